/*
 * Lets a nested RecyclerView decide, gesture by gesture, whether its parent may intercept touches.
 * On down it records the start point and clears the latch. On each move it compares the offsets
 * and, once either passes the system touch slop, tells the parent whether to keep out. The return
 * value is always left to super.onInterceptTouchEvent.
 */
package com.prinono.cloud.view.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class InterceptRecyclerView extends RecyclerView {
    public float downX;
    public float downY;

    public boolean intercepted;

    public boolean disallowIntercept;

    /**
     * Scaled system touch slop in pixels, read once in every constructor.
     */
    public int touchSlop;

    public InterceptRecyclerView(@NonNull Context context) {
        super(context);
        initTouchSlop();
    }

    public InterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public InterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    public final void initTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - downX;
                float moveY = ev.getY() - downY;

                // once a vertical drag is seen, keep the parent from intercepting until the next down
                if (!this.disallowIntercept && Math.abs(moveY) > Math.abs(moveX)) {
                    this.disallowIntercept = true;
                }

                // Example with slop 8: down at (0,0) then a move to (3,20) latches vertical and,
                // since 20 > 8, blocks the parent. A move to (20,3) instead leaves the latch false
                // and explicitly allows the parent to intercept.
                if (Math.abs(moveY) > touchSlop || Math.abs(moveX) > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(this.disallowIntercept);
                }

                break;

            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                this.disallowIntercept = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
