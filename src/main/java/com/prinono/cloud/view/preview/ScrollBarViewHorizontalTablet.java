package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The horizontal (tablet bar) scroll track of the Windows screen's virtual bar; the thumb inside it is driven by
 * ScrollBarMenuView*. The layout gives its look; no code calls into it.
 */
public class ScrollBarViewHorizontalTablet extends FrameLayout {

    public ScrollBarViewHorizontalTablet(@NonNull Context context) {
        super(context);
    }

    public ScrollBarViewHorizontalTablet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBarViewHorizontalTablet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
