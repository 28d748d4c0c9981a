/*
 * Lets the user drag any child of this FrameLayout around inside its padded bounds, using
 * ViewDragHelper. On ACTION_DOWN, onInterceptTouchEvent checks in screen coordinates whether the
 * touch lands on a child. Only then are the interception and onTouchEvent calls passed to the
 * helper. DragCallback clamps each proposed position into the padding box and stores the result in
 * leftPosition and topPosition. When autoSettle is true, a released child slides to the nearer
 * side edge, and computeScroll keeps invalidating until that animation finishes.
 */
package com.ld.projectcore.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

public class DraggableLayout extends FrameLayout {
    /**
     * Created by initDragHelper in every constructor, so it is non-null once construction returns.
     */
    public ViewDragHelper dragHelper;
    /**
     * Last clamped left and top written by DragCallback. onViewReleased settles the child at
     * topPosition and picks a side from leftPosition, so both must hold the latest drag values.
     */
    public int leftPosition;
    public int topPosition;

    /**
     * Child position recorded in tryCaptureView at the moment a drag starts.
     */
    public int capturedLeft;
    public int capturedTop;

    /*  当触摸事件落在子控件内部时为 true，
        此时才交给 ViewDragHelper 处理拖动
    */
    public boolean touchInside = false;

    /**
     * False by default, which leaves a released child where it was dropped. True snaps it to the
     * left or right padded edge.
     */
    public boolean autoSettle = false;

    public DraggableLayout(Context context) {
        super(context);
        initDragHelper();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) advances the settle animation by one step. invalidate brings
        // another computeScroll, until it returns false.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public DraggableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    public ViewDragHelper getViewDragHelper() {
        return dragHelper;
    }

    public final void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            capturedLeft = child.getLeft();
            capturedTop = child.getTop();
            return true;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps top within [paddingTop, height - childHeight - paddingBottom]. Example with
            // parent 1000, child 200 and zero padding: 950 becomes 800 and -30 becomes 0. If the
            // child is taller than the space, maxTop is below minTop and maxTop wins.
            int minTop = getPaddingTop();
            int maxTop = getHeight() - child.getHeight() - getPaddingBottom();
            int newTop = Math.min(Math.max(top, minTop), maxTop);
            topPosition = newTop;
            return newTop;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Same clamp on the horizontal axis. Example with width 1080, child 200 and padding
            // 16: max is 864, so 900 becomes 864.
            int minLeft = getPaddingLeft();
            int maxLeft = getWidth() - child.getWidth() - getPaddingRight();
            int newLeft = Math.min(Math.max(left, minLeft), maxLeft);
            leftPosition = newLeft;
            return newLeft;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Range is parent size minus child size. It is zero or negative when the child fills
            // the parent along that axis.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            if (autoSettle) {
                int child_width = releasedChild.getWidth();
                int parent_width = getWidth();
                int min_left = getPaddingLeft();
                int max_left = getWidth() - releasedChild.getWidth() - getPaddingRight();
                // Compares the child's center with the parent's center using integer halves.
                // Example with parent 1080 and child 200: at left 300, 100 + 300 = 400 < 540, so
                // it settles at the left padding. At left 500, 600 ≥ 540, so it goes to the right
                // edge.
                if (child_width / 2 + leftPosition < parent_width / 2) {
                    dragHelper.settleCapturedViewAt(min_left, topPosition);
                } else {
                    dragHelper.settleCapturedViewAt(max_left, topPosition);
                }
                // Starts the computeScroll loop that animates the settle.
                invalidate();
            }
        }
    }

    /**
     * 判断触摸部位是否落在 child 的区域内
     */
    public final boolean isPointInView(int x, int y, View child) {
        int[] location = new int[2];
        // Compares against screen coordinates, so callers must pass raw screen x/y. The edges
        // count as inside.
        child.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int width = child.getWidth();
        int height = child.getHeight();
        return (x >= left && x <= (left + width) && y >= top && y <= (top + height));
    }

    /**
     * 判断触摸的位置是否落在子控件内
     */
    public final boolean isTouchInChildren(MotionEvent ev) {
        // getRawX and getRawY are screen coordinates, matching what isPointInView expects.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        int childCount = getChildCount();
        // Returns on the first child that contains the point. With no children the result is false
        // and the gesture is ignored.
        for (int i = 0; i < childCount; i++) {
            View currentChild = getChildAt(i);
            if (isPointInView(x, y, currentChild)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // touchInside is recomputed only on ACTION_DOWN, so the whole gesture keeps the decision
        // made at its start.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchInside = isTouchInChildren(ev);
        }
        if (touchInside) {
            // The helper decides whether movement has become a drag. Until it intercepts, children
            // still receive the events.
            return dragHelper.shouldInterceptTouchEvent(ev);
        } else
            return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchInside) {
            dragHelper.processTouchEvent(ev);
        }
        // Returning true for a gesture that started on a child keeps the later MOVE and UP events
        // coming here for the helper.
        return touchInside;
    }


    /**
     * Static accessors over the public fields. The setters change only the stored numbers and do
     * not move any child.
     */
    public static boolean isAutoSettle(DraggableLayout draggableLayout) {
        return draggableLayout.autoSettle;
    }

    public static int getLeftPosition(DraggableLayout draggableLayout) {
        return draggableLayout.leftPosition;
    }

    public static int getTopPosition(DraggableLayout draggableLayout) {
        return draggableLayout.topPosition;
    }

    public static ViewDragHelper getDragHelper(DraggableLayout draggableLayout) {
        return draggableLayout.dragHelper;
    }

    public static void setLeftPosition(DraggableLayout draggableLayout, int leftPosition) {
        draggableLayout.leftPosition = leftPosition;
    }

    public static void setTopPosition(DraggableLayout draggableLayout, int topPosition) {
        draggableLayout.topPosition = topPosition;
    }

    public static void setCapturedLeft(DraggableLayout draggableLayout, int capturedLeft) {
        draggableLayout.capturedLeft = capturedLeft;
    }

    public static void setCapturedTop(DraggableLayout draggableLayout, int capturedTop) {
        draggableLayout.capturedTop = capturedTop;
    }


}
