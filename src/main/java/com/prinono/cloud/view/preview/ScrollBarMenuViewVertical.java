package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cloud.CloudLog;

/**
 * Lays over the Windows screen and turns a drag on the virtual bar's scroll thumb into scroll
 * gestures: the thumb (an ImageView handed in with setScrollView) follows the finger along Y and
 * is centred vertically when released; every touch of a drag goes to the listener. Interception
 * begins only on mostly vertical drags. ScrollBarMenuViewHorizontal is the X variant.
 */
public class ScrollBarMenuViewVertical extends FrameLayout {

    public static final String TAG = "ScrollBar--ScrollBarMenuViewVertical:";

    public interface OnScrollBarMenuListener {
        void onTouchEvent(MotionEvent event);

        void onScrollBarShowChange(boolean isShow);

        /** Whether the listener's own screen currently shows its scroll bar. */
        boolean isShowingScrollBar();
    }

    public ImageView scrollView;
    public OnScrollBarMenuListener listener;
    public boolean showingScrollBar;
    public boolean pressed;
    public boolean dragging;
    public float downX;
    public float downY;
    public MotionEvent downEvent;
    public int touchSlop;

    public ScrollBarMenuViewVertical(@NonNull Context context) {
        this(context, null);
    }

    public ScrollBarMenuViewVertical(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBarMenuViewVertical(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScrollBarMenuViewVertical(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The thumb to move; null turns the view off and lets touches pass through. */
    public void setScrollView(ImageView scrollView) {
        this.scrollView = scrollView;
        if (scrollView != null) {
            resetView();
        }
    }

    public void setOnScrollBarMenuListener(OnScrollBarMenuListener listener) {
        this.listener = listener;
    }

    public void setScrollBarShowing(boolean isShowing) {
        if (scrollView == null) {
            return;
        }
        CloudLog.infoSafe(TAG, "onScrollBarChange ==> isShowingScrollBar: %s", isShowing);
        this.showingScrollBar = isShowing;
        if (isShowing) {
            if (!pressed) {
                scrollView.setVisibility(VISIBLE);
                scrollView.setY((getHeight() - scrollView.getHeight()) / 2);
            }
        } else {
            scrollView.setVisibility(INVISIBLE);
        }
        if (listener != null) {
            listener.onScrollBarShowChange(isShowing);
        }
    }

    public void resetView() {
        if (showingScrollBar) {
            scrollView.setPressed(false);
            scrollView.setVisibility(VISIBLE);
            scrollView.post(() -> scrollView.setY((getHeight() - scrollView.getHeight()) / 2));
        } else {
            scrollView.setVisibility(INVISIBLE);
        }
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
                downEvent = MotionEvent.obtain(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float horizontalDist = Math.abs(ev.getX() - downX);
                float verticalDist = Math.abs(ev.getY() - downY);
                if (verticalDist > touchSlop && verticalDist > horizontalDist) {
                    onTouchEvent(downEvent);
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollView == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!pressed) {
                pressed = true;
                scrollView.setVisibility(VISIBLE);
                scrollView.setPressed(true);
            }
            scrollView.setY(event.getY() - scrollView.getHeight() / 2f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            resetView();
            pressed = false;
        }
        if (listener != null) {
            listener.onTouchEvent(event);
        }
        return dragging;
    }
}
