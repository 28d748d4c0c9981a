/*
 * A FrameLayout whose onInterceptTouchEvent always returns true. Each touch gesture is taken away
 * from its children at ACTION_DOWN and given to this view's own onTouchEvent.
 */
package com.ld.projectcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * description: 拦截点击事件，子控件无法响应点击事件
 */
public class InterceptTouchEventView extends FrameLayout {


    public InterceptTouchEventView(@NonNull Context context) {
        super(context);
    }

    public InterceptTouchEventView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchEventView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptTouchEventView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Unconditional, so no child ever receives a touch event from this layout.
        return true;
    }
}
