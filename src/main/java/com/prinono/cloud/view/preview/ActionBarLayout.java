package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The drag handle of the quick-switch bar. Every touch on it, children included, goes to the
 * listener set with setOnMyTouchListener before normal dispatch; a listener returning true
 * consumes it.
 */
public class ActionBarLayout extends FrameLayout {

    public OnTouchListener myTouchListener;

    public ActionBarLayout(@NonNull Context context) {
        super(context);
    }

    public ActionBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMyTouchListener(OnTouchListener listener) {
        this.myTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (myTouchListener != null && myTouchListener.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
