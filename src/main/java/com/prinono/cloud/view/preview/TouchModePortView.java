/*
 * Shows a side tab that sits mostly off the left edge and comes out either through a rightward
 * swipe fed to onMotionEvent or through a press on the tab. show hides 60% of the layout's width
 * past the left edge, while dragToEdge brings the tab fully in at the finger's height.
 * onPressStart, run from onTouchEvent on a press, vibrates, moves the tab to just past the nearer
 * side edge unless it is already docked, and tells the listener; onPressEnd reports the release.
 * docked and pressed are shared by these paths and decide whether a touch elsewhere retracts the
 * tab.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ld.playstream.R;

import app.prefs.ScreenUtils;
import app.prefs.DpUtil;

import app.misc.DragHelper;

public class TouchModePortView extends FrameLayout {
    public DragHelper dragHelper;
    public View layout;
    public View titleLayout;
    public float downX;
    public float downY;
    public boolean touchStarted;
    public boolean dragging;
    public boolean dragMoved;
    /**
     * True after dragToEdge or a press has moved the view to an edge; show sets it back to false.
     */
    public boolean docked;
    public boolean pressed;
    /**
     * Makes the first show set y to screenHeight / 5; later calls keep the current y.
     */
    public boolean shownOnce;
    public int screenHeight;
    public int screenWidth;
    /**
     * 18dp in px. It is how far the view hangs past the screen edge after onPressStart moves it,
     * and it is used on both sides of the DragHelper bounds.
     */
    public int edgeMargin;

    public TouchModePortView(Context context) {
        super(context);
        initView();
    }

    public TouchModePortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TouchModePortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_drag_touch_mode_item, this, true);
        layout = findViewById(R.id.layout);
        titleLayout = findViewById(R.id.titleLayout);
        edgeMargin = (int) DpUtil.dpToPxWithContext(getContext(),18);
        dragHelper = new DragHelper(getContext(), 0, 0);
        dragHelper.setBounds(new Rect(-edgeMargin, 0, -edgeMargin, 0));
        dragHelper.setNoEdgeAttach(true);
        dragHelper.setListener(new DragHelper.FloatActionListener() {
            @Override
            public void onFloatAction(View view, int action) {
            }
        });
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        // The first show runs 1000 ms after construction. layout.getWidth(), which show uses for
        // its offset, is 0 until the layout has been measured.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        },1000);
    }

    public final void onPressStart() {
        pressed = true;
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // A 1 ms vibration. Vibrator.vibrate needs the VIBRATE permission.
        vibrator.vibrate(1);
        // Example with screenWidth 1080, edgeMargin 54 and a layout width of 200: x = 300 is left
        // of 540, so x becomes −54; x = 800 gives 1080 + 54 − 200 = 934, which puts 54 px past the
        // right edge.
        if (!docked) {
            // snap to the nearer horizontal edge
            int offset = (int) getX() < screenWidth / 2 ? -edgeMargin : (screenWidth + edgeMargin - layout.getWidth());
            setX(offset);
            this.docked = true;
        }
        if (listener!=null){
            listener.onPressChanged(true);
        }
    }

    public final void onPressEnd() {
        pressed = false;
        if (listener!=null){
            listener.onPressChanged(false);
        }
    }

    public void onMotionEvent(MotionEvent ev) {
        // Events with more than one pointer return early, so a touchStarted set by a down is
        // cleared only by a later single-pointer ACTION_UP.
        int pointCount = ev.getPointerCount();
        if (pointCount != 1) {
            return;
        }
        float x = ev.getX();
        float y = ev.getY();
        // The 100 threshold is in raw px of the caller's event, so the width of the start strip in
        // dp depends on screen density.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // a touch near the left edge may start a swipe that pulls the view out
            if (x < 100) {
                touchStarted = true;
                downX = x;
                downY = y;
            } else if (docked) {
                if (!pressed) {
                    show();
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchStarted) {
                if (!dragging) {
                    float disX = x - downX;
                    float disY = y - downY;
                    // Example: a down at (40, 500) and a move to (90, 520) give disX 50 > disY 20,
                    // and disX is positive, so dragging begins. dragToEdge runs once per gesture,
                    // because dragging stays true until ACTION_UP.
                    if (Math.abs(disX) > Math.abs(disY) && disX > 0) {
                        dragging = true;
                        dragToEdge(x, y);
                    }
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchStarted = false;
            dragMoved = false;
            dragging = false;
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Example: a layout width of 200 gives x = −120, leaving 80 px on screen. Clearing docked
        // makes the next press move the view to an edge again.
        float offset = -layout.getWidth() * 0.6f;
        setX(offset);
        docked = false;
        if (!shownOnce) {
            shownOnce = true;
            setY(screenHeight / 5);
        }
    }

    public final void dragToEdge(float x, float y) {
        setX(0);
        // Puts the view fully on screen at the left edge, centred vertically on the finger's y.
        setY(y - getHeight() / 2);
        docked = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DragHelper sees the event first, then the press callbacks run. An ACTION_UP that ends a
        // drag still calls onPressEnd.
        dragHelper.onTouchEvent(this, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onPressStart();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            onPressEnd();
        }
        return true;
    }

    public TouchModePortListener listener;

    public void setOnTouchModePortListener(TouchModePortListener listener) {
        this.listener = listener;
    }

    public interface TouchModePortListener {
        void onPressChanged(boolean pressed);
    }
}
