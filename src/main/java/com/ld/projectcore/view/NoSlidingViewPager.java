/*
 * A ViewPager that ignores swipe gestures unless scrollable is true. Both touch hooks return false
 * when it is disabled, so the pager neither takes touches from its pages nor consumes them itself.
 */
package com.ld.projectcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * description: 阻止viewpager滑动
 */
public class NoSlidingViewPager extends ViewPager {
    /**
     * False by default, so after construction pages change only through calls such as
     * setCurrentItem.
     */
    public boolean scrollable = false;

    public NoSlidingViewPager(@NonNull Context context) {
        super(context);
    }

    public NoSlidingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so ViewPager's own interception logic runs only while scrolling is
        // allowed.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    /**
     * scrollable 为 true 时交给 ViewPager 处理滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    /**
     * @param scrollable 传入为布尔值 false，ViewPager禁滑动
     */
    public void setScrollable(boolean scrollable) {

        this.scrollable = scrollable;
    }
}
