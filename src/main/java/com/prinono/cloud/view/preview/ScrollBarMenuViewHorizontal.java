/*
 * A horizontal variant of ScrollBarMenuViewVertical. It reuses the parent's thumb view, flags and
 * listener, but uses horizontal thumb images and centres the thumb along x. onInterceptTouchEvent
 * claims a gesture once it moves sideways farther than both touchSlop and its vertical distance.
 * onTouchEvent then moves the thumb under the finger and forwards every event to the listener, and
 * a release or cancel resets the thumb through resetView.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;

import app.cloud.CloudLog;

public class ScrollBarMenuViewHorizontal extends ScrollBarMenuViewVertical {

    public static final String TAG2 = "ScrollBar--ScrollBarMenuViewHorizontal:";

    public ScrollBarMenuViewHorizontal(@NonNull Context context) {
        super(context);
    }

    public ScrollBarMenuViewHorizontal(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBarMenuViewHorizontal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollBarMenuViewHorizontal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Showing is skipped while pressed, so a drag in progress keeps its pressed image and
     * position. Hiding applies in either case.
     */
    @Override
    public void setScrollBarShowing(boolean isShowing) {
        if (scrollView == null) {
            return;
        }
        CloudLog.infoSafe(TAG2, "onScrollBarChange ==> isShowingScrollBar: %s", isShowing);
        this.showingScrollBar = isShowing;
        if (isShowing) {
            if (!pressed) {
                scrollView.setImageResource(R.mipmap.scroll_bar_dragging_thumb_h);
                scrollView.setVisibility(VISIBLE);
                // Centres the thumb: in a 1000 px wide view, a 200 px thumb goes to x = 400.
                scrollView.setX((getWidth() - scrollView.getWidth()) / 2);
            }
        } else {
            scrollView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void resetView() {
        CloudLog.infoSafe(TAG2, "resetView ==> isShowingScrollBar: %s", showingScrollBar);
        if (showingScrollBar) {
            scrollView.setImageResource(R.mipmap.scroll_bar_dragging_thumb_h);
            scrollView.setVisibility(VISIBLE);
            // Posting defers the centring until after the current work on the UI thread.
            scrollView.post(() -> centerThumb());
        } else {
            scrollView.setVisibility(INVISIBLE);
        }
    }

    private void centerThumb() {
        // 让滑块居中显示
        scrollView.setX((getWidth() - scrollView.getWidth()) / 2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Keeps a copy of the down event so it can be replayed into onTouchEvent once a
                // drag is recognised.
                downEvent = MotionEvent.obtain(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float horizontalDist = Math.abs(ev.getX() - downX);
                float verticalDist = Math.abs(ev.getY() - downY);
                // For example, with touchSlop 8, a move of 12 px sideways and 5 px down starts a
                // drag, while 12 px sideways and 15 px down does not.
                if (horizontalDist > touchSlop && horizontalDist > verticalDist) {
                    // Replays the stored down event into onTouchEvent on each qualifying move,
                    // which forwards it to the listener.
                    onTouchEvent(downEvent);
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once this returns true, the rest of the gesture is delivered to onTouchEvent.
        return dragging;
    }

    /**
     * 处理拖动滑块
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollView == null) {
            return super.onTouchEvent(event);
        }
        // The first move sets pressed and switches to the pressed image. Each move then centres
        // the thumb on the finger's x, so x = 300 with a 200 px thumb gives 200.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!pressed) {
                pressed = true;
                scrollView.setVisibility(VISIBLE);
                scrollView.setImageResource(R.mipmap.scroll_bar_dragging_thumb_h_press);
            }
            // 更新滑块位置
            scrollView.setX(event.getX() - scrollView.getWidth() / 2);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // On release or cancel, the thumb is centred again or hidden according to
            // showingScrollBar.
            resetView();
            pressed = false;
        }
        if (listener != null) {
            listener.onTouchEvent(event);
        }
        // Returns dragging, which this class sets only in onInterceptTouchEvent.
        return dragging;
    }


}
