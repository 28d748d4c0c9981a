/*
 * Shows a draggable floating control whose icon switches a locked state on and off. initView
 * inflates the layout, finds the child views and creates a DragHelper, which receives touches
 * through onTouchEvent. A click on iconView flips locked, redraws through applyLockState and
 * reports the new value to the listener. show places the view at the top centre only the first
 * time; hide clears the lock without notifying anyone.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ld.playstream.R;
import com.ruffian.library.widget.RFrameLayout;

import app.prefs.ScreenUtils;
import app.prefs.DpUtil;

import app.misc.DragHelper;

public class TouchModeLockView extends FrameLayout {
    public DragHelper dragHelper;
    public View layout;
    public View titleLayout;
    public ImageView iconView;
    public View unlockLine;
    public RFrameLayout unlockLayout;
    /**
     * Distance from the top in px, converted from 12dp, used when show places the view the first
     * time.
     */
    public int topMargin;
    /**
     * Read once in initView, so the centring in show uses the screen width from construction time.
     */
    public int screenWidth;
    /**
     * Set on the first show, so later calls leave the view wherever it was dragged.
     */
    public boolean positioned;
    public boolean locked;

    public TouchModeLockView(Context context) {
        super(context);
        initView();
    }

    public TouchModeLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TouchModeLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Resets to unlocked and redraws, but the listener is not called. A caller that tracks the
     * lock state must reset its own copy when hiding the view.
     */
    public void hide() {
        locked = false;
        applyLockState();
        setVisibility(View.INVISIBLE);
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_drag_touch_mode_lock_item, this, true);
        layout = findViewById(R.id.layout);
        titleLayout = findViewById(R.id.titleLayout);
        iconView = findViewById(R.id.iconView);
        topMargin = (int) DpUtil.dpToPxWithContext(getContext(),12);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        dragHelper = new DragHelper(getContext(), 0, 0);
        dragHelper.setNoEdgeAttach(true);
        dragHelper.setListener(new DragHelper.FloatActionListener() {
            @Override
            public void onFloatAction(View view, int action) {
            }
        });
        unlockLine = findViewById(R.id.unlockLineView);
        unlockLayout = findViewById(R.id.unlockLayoutView);
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state, redraws, then passes the new value to the listener, which stays
                // null until setOnTouchModeLockListener is called.
                locked = !locked;
                applyLockState();
                if (listener != null) {
                    listener.onLockChanged(locked);
                }
            }
        });
    }

    /**
     * All lock visuals follow locked: the line's visibility, the colour passed to the helper's i0
     * call, and the icon. Call this after any change to locked.
     */
    public final void applyLockState() {
        if (locked) {
            unlockLine.setVisibility(INVISIBLE);
            unlockLayout.getHelper().i0(Color.parseColor("#7F333237"));
            iconView.setImageResource(R.mipmap.ic_touch_mode_lock);
        } else {
            unlockLine.setVisibility(VISIBLE);
            unlockLayout.getHelper().i0(Color.parseColor("#00000000"));
            iconView.setImageResource(R.mipmap.ic_touch_mode_unlock);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
        if (!positioned) {
            positioned = true;
            // Example: a screen width of 1080 px and a view width of 200 px give x = 540 − 100 =
            // 440. If the view has not been laid out yet, getWidth() is 0 and x is 540.
            int x = screenWidth / 2 - getWidth() / 2;
            setX(x);
            setY(topMargin);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture, so DragHelper sees every move and up event.
        // Clicks that iconView consumes are not dispatched here.
        dragHelper.onTouchEvent(this, event);
        return true;
    }

    public TouchModeLockListener listener;

    public void setOnTouchModeLockListener(TouchModeLockListener listener) {
        this.listener = listener;
    }

    public interface TouchModeLockListener {
        void onLockChanged(boolean isLock);
    }
}
