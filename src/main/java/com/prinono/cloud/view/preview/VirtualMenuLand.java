/*
 * Supplies the preview_virtual_bar_land layout to VirtualMenu. Each constructor only forwards to
 * the matching super constructor, which inflates that layout, so all button handling comes from
 * the base class.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;

public class VirtualMenuLand extends VirtualMenu {

    /**
     * Runs during the super constructor, so it returns a constant and reads no field of this
     * class.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.preview_virtual_bar_land;
    }

    public VirtualMenuLand(@NonNull Context context) {
        super(context);
    }

    public VirtualMenuLand(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VirtualMenuLand(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VirtualMenuLand(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



}
