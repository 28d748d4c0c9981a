package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The horizontal scroll track of the Windows screen's virtual bar; the thumb inside it is driven by
 * ScrollBarMenuView*. The layout gives its look; no code calls into it.
 */
public class ScrollBarViewHorizontal extends FrameLayout {

    public ScrollBarViewHorizontal(@NonNull Context context) {
        super(context);
    }

    public ScrollBarViewHorizontal(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBarViewHorizontal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
