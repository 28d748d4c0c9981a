/*
 * Turns raw touch events into scroll-gesture notifications that carry velocity. onTouchEvent first
 * passes each event to a VelocityTracker, then to an Android GestureDetector, and then checks
 * whether the gesture has ended. The detector forwards down, show-press and tap-up callbacks to an
 * optional listener. It routes scrolls with one or two pointers into onScrollEvent. That method
 * opens a gesture on its first scroll, builds a ScrollEvent for each scroll with angle and
 * velocity, and reports start, change and end through ScrollCallback. gestureActive, startGesture
 * and currentGesture hold the state carried between calls.
 */
package com.prinono.cloud.core.control.keyboard.gesture;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import gesture.motion.AngleUtils;
import gesture.motion.ScrollEvent;

public class GestureListeners {

    public static final String TAG = "TouchGesture";
    public ScrollCallback callback;
    public VelocityTracker velocityTracker;
    public GestureDetector.OnGestureListener listener;
    public GestureDetector.OnDoubleTapListener doubleTapListener;
    public TapDetector tapDetector;
    /**
     * Reused for every gesture: each start overwrites its fields. onGestureStart receives this
     * object, and its pointer count locks the gesture.
     */
    public ScrollEvent startGesture = new ScrollEvent();
    public ScrollEvent currentGesture;
    /**
     * True from the first accepted scroll until an up or cancel event. It guards both the
     * pointer-count lock and the end callback.
     */
    public boolean gestureActive;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public GestureDetector gestureDetector;

    public GestureListeners(Context context, ScrollCallback callback, GestureDetector.OnGestureListener listener) {

        this.callback = callback;
        this.listener = listener;

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // Every touch event reaches this detector through onTouchEvent. Each listener call is
        // skipped when no listener is set.
        gestureDetector = new GestureDetector(context,
                new GestureDetector.OnGestureListener() {

                    @Override
                    public boolean onDown(MotionEvent e) {
                        if (GestureListeners.this.listener != null) {
                            GestureListeners.this.listener.onDown(e);
                        }
                        return true;
                    }


                    @Override
                    public void onShowPress(MotionEvent e) {
                        if (GestureListeners.this.listener != null) {
                            GestureListeners.this.listener.onShowPress(e);
                        }

                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (GestureListeners.this.listener != null) {
                            GestureListeners.this.listener.onSingleTapUp(e);
                        }
                        return false;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // Scrolls with three or more pointers never reach onScrollEvent, so they
                        // neither start nor extend a gesture.
                        if (e2.getPointerCount() < 3) {
                            onScrollEvent(e1, e2, distanceX, distanceY);
                        }
                        return false;
                    }


                    @Override
                    public void onLongPress(MotionEvent e) {
                        if (GestureListeners.this.listener != null) {
                            GestureListeners.this.listener.onLongPress(e);
                        }
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        Log.d(TAG, "TouchGesture::onFling,velocityX=" + velocityX + " velocityY=" + velocityY);
                        return false;
                    }

                });

        // With long press off, a finger that rests before moving still produces onScroll calls
        // instead of being held in a long-press state.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Does nothing while tapDetector is null; the callback is not kept here for later.
     */
    public void setTapCallback(TapDetector.TapCallback tapCallback) {
        if (tapDetector != null) {
            tapDetector.setTapCallback(tapCallback);
        }
    }

    /**
     * The listener is stored and passed to each detector that exists at call time.
     */
    public void setDoubleTapListener(GestureDetector.OnDoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
        if (gestureDetector != null) {
            gestureDetector.setOnDoubleTapListener(this.doubleTapListener);
        }
        if (tapDetector != null) {
            tapDetector.setOnDoubleTapListener(this.doubleTapListener);
        }
    }

    /**
     * Measures the direction from start to end counterclockwise from the positive x axis. The y
     * difference is negated because screen y grows downward, and negative results are shifted into
     * 0..359. Example: start (0,0) and end (10,-10) give atan2(10,10) = 45; end (0,10) gives -90,
     * returned as 270. The cast truncates fractions.
     */
    public final int computeAngleDegrees(float startX, float endX, float startY, float endY) {
        double rad = Math.atan2(startY - endY, endX - startX);
        double deg = Math.toDegrees(rad);
        if (deg < 0) {
            deg += 360;
        }
        return (int) deg;
    }

    public final void checkGestureEnd(MotionEvent event) {

        // Only a full release or a cancel ends the gesture, and only if one was started.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && gestureActive) {
            gestureActive = false;
            callback.onGestureEnd(currentGesture);
        }

    }

    /**
     * The tracker gets the event before the detector runs, so velocity read in onScrollEvent
     * includes this event. The end check runs last, so this event's scroll callbacks come before
     * onGestureEnd. Always returns true, so the caller treats every event as consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        gestureDetector.onTouchEvent(event);
        checkGestureEnd(event);
        return true;
    }

    public final void onScrollEvent(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {


        // Without both events no ScrollEvent can be built, so the scroll is ignored.
        if (e1 == null || e2 == null) {
            return;
        }

        // While a gesture is active, events with a different pointer count are dropped. The
        // gesture stays locked to its starting count until ACTION_UP or ACTION_CANCEL.
        if (gestureActive && startGesture.pointerCount != e2.getPointerCount()) {
            return;
        }

        // The first accepted scroll opens the gesture: its values are copied into startGesture and
        // onGestureStart fires. The same scroll is then reported again as the first change.
        if (!gestureActive) {
            gestureActive = true;
            startGesture.startEvent = e1;
            startGesture.endEvent = e2;
            startGesture.pointerCount = e2.getPointerCount();
            startGesture.distanceX = distanceX;
            startGesture.distanceY = distanceY;
            startGesture.timeMillis = System.currentTimeMillis();
            currentGesture = startGesture;
            callback.onGestureStart(currentGesture);
        }

        ScrollEvent event = new ScrollEvent();
        event.startEvent = e1;
        event.endEvent = e2;
        event.pointerCount = e2.getPointerCount();
        event.timeMillis = System.currentTimeMillis();
        event.distanceX = distanceX;
        event.distanceY = distanceY;
        event.angle = AngleUtils.getAngle(e1.getX(), event.endEvent.getX(), e1.getY(), event.endEvent.getY());

        // Relies on onTouchEvent having created the tracker; calling this method before any touch
        // event would find it null.
        VelocityTracker velocityTracker = this.velocityTracker;
        // Units of 1000 give pixels per second, and each axis is capped in magnitude at the
        // platform's maximum fling velocity.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        event.velocityX = velocityTracker.getXVelocity();
        event.velocityY = velocityTracker.getYVelocity();

        currentGesture = event;
        callback.onGestureChange(currentGesture);


    }

    /**
     * For one gesture the callbacks arrive as one start, one or more changes, then one end. The
     * boolean results are not read by this class.
     */
    public interface ScrollCallback {
        boolean onGestureStart(ScrollEvent event);

        boolean onGestureChange(ScrollEvent event);

        boolean onGestureEnd(ScrollEvent event);
    }
}
