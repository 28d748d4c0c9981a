/*
 * Supplies the preview_virtual_bar_port_tablet layout to VirtualMenu. The constructors add nothing
 * beyond forwarding to the matching super constructor, so lookup, lists and touch handling come
 * from the base class.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;

public class VirtualMenuPortTablet extends VirtualMenu {

    /**
     * Called before this subclass finishes constructing, so the id must not depend on instance
     * state.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.preview_virtual_bar_port_tablet;
    }

    public VirtualMenuPortTablet(@NonNull Context context) {
        super(context);
    }

    public VirtualMenuPortTablet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VirtualMenuPortTablet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VirtualMenuPortTablet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



}
