package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The vertical scroll track of the Windows screen's virtual bar; the thumb inside it is driven by
 * ScrollBarMenuView*. The layout gives its look; no code calls into it.
 */
public class ScrollBarViewVertical extends FrameLayout {

    public ScrollBarViewVertical(@NonNull Context context) {
        super(context);
    }

    public ScrollBarViewVertical(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBarViewVertical(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
