/*
 * Turns raw touch events into drag, fling and pinch-scale calls on a DragScaleListener.
 * onTouchEvent passes multi-pointer events to a platform ScaleGestureDetector, whose onScale
 * forwards finite, non-negative factors, and then hands every event to processTouchEvent, which
 * follows one active pointer through down, move, up, cancel and pointer-up actions. The active
 * pointer id, its index in the latest event, the last touch position, the drag flag and the
 * VelocityTracker are shared between calls, so events must arrive in order, starting with a down.
 * A drag starts only once movement reaches the touch slop, and a fling is reported on up only when
 * the velocity reaches the minimum fling velocity.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class ScaleDragDetector {
    public static final int INVALID_POINTER_ID = -1;
    public VelocityTracker velocityTracker;
    public boolean isDragging;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * -1 means no pointer is being followed, and processTouchEvent then looks up pointer id 0
     * instead.
     */
    public int activePointerId = -1;
    /**
     * Index of the active pointer in the most recent event, recomputed at the end of each
     * processTouchEvent and read by getActiveX and getActiveY.
     */
    public int activePointerIndex = 0;
    /**
     * Both thresholds come from ViewConfiguration scaled for screen density: minVelocity in pixels
     * per second, touchSlop in pixels.
     */
    public final float minVelocity;
    public final float touchSlop;
    public DragScaleListener listener;
    public final ScaleGestureDetector scaleDetector;

    public ScaleDragDetector(Context context, DragScaleListener dragScaleListener) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.minVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.listener = dragScaleListener;
        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // A NaN or infinite factor returns false, so the platform detector keeps
                // accumulating movement. A negative factor is dropped but still counts as handled.
                if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                    if (scaleFactor >= 0.0f) {
                        ScaleDragDetector.this.listener.onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                // Returning true lets the detector go on to deliver onScale for this gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            }
        };
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    /**
     * If the stored index is not valid for this event, for example -1 from findPointerIndex, getX
     * throws and the first pointer's x is used instead.
     */
    public final float getActiveX(MotionEvent motionEvent) {
        try {
            return motionEvent.getX(this.activePointerIndex);
        } catch (Exception unused) {
            return motionEvent.getX();
        }
    }

    public final float getActiveY(MotionEvent motionEvent) {
        try {
            return motionEvent.getY(this.activePointerIndex);
        } catch (Exception unused) {
            return motionEvent.getY();
        }
    }

    public final boolean processTouchEvent(MotionEvent motionEvent) {
        // Masking with 255 strips the pointer-index bits, leaving the action: 0 down, 1 up, 2
        // move, 3 cancel, 6 pointer up.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            if (action == 1) {
                // Clearing the id first makes the index lookup at the end fall back to pointer id
                // 0.
                this.activePointerId = -1;
                if (this.isDragging && this.velocityTracker != null) {
                    this.lastTouchX = getActiveX(motionEvent);
                    this.lastTouchY = getActiveY(motionEvent);
                    this.velocityTracker.addMovement(motionEvent);
                    // The unit 1000 gives pixels per second, which matches minVelocity.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = this.velocityTracker.getXVelocity();
                    float yVelocity = this.velocityTracker.getYVelocity();
                    // Example: velocities (-300, 1200) with minVelocity 150 give a larger
                    // magnitude of 1200, which is at least 150, so onFling gets (300, -1200), with
                    // the signs negated.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minVelocity) {
                        this.listener.onFling(this.lastTouchX, this.lastTouchY, -xVelocity, -yVelocity);
                    }
                }
                // The tracker is recycled on every up, with or without a fling, and nulled so
                // later moves skip addMovement until the next down.
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                }
            } else if (action == 2) {
                float activeX = getActiveX(motionEvent);
                float activeY = getActiveY(motionEvent);
                float dx = activeX - this.lastTouchX;
                float dy = activeY - this.lastTouchY;
                if (!this.isDragging) {
                    // Example: with slop 8, a move of dx 6, dy 6 is about 8.49 from the last
                    // position, so dragging starts and this same delta is delivered. Below the
                    // slop, lastTouch stays put, so small moves add up.
                    this.isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= this.touchSlop;
                }
                if (this.isDragging) {
                    this.listener.onDrag(dx, dy);
                    // The position advances only while dragging, so each delta is measured from
                    // the last delivered point.
                    this.lastTouchX = activeX;
                    this.lastTouchY = activeY;
                    VelocityTracker velocityTracker2 = this.velocityTracker;
                    if (velocityTracker2 != null) {
                        velocityTracker2.addMovement(motionEvent);
                    }
                }
            } else if (action == 3) {
                // Cancel ends tracking like up but never reports a fling.
                this.activePointerId = -1;
                VelocityTracker velocityTracker3 = this.velocityTracker;
                if (velocityTracker3 != null) {
                    velocityTracker3.recycle();
                    this.velocityTracker = null;
                }
            } else if (action == 6) {
                // A secondary pointer went up: if it was the active one, switch to the other pointer
                int pointerIndex = TlsConfig.getPointerIndex(motionEvent.getAction());
                if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                    // Only indices 0 and 1 are considered, so the replacement is whichever of the
                    // first two pointers did not lift.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                    this.lastTouchX = motionEvent.getX(newPointerIndex);
                    this.lastTouchY = motionEvent.getY(newPointerIndex);
                }
            }
        } else {
            // A down resets all tracking: the first pointer becomes active, a new tracker is
            // obtained and the drag flag is cleared.
            this.activePointerId = motionEvent.getPointerId(0);
            VelocityTracker tracker = VelocityTracker.obtain();
            this.velocityTracker = tracker;
            if (tracker != null) {
                tracker.addMovement(motionEvent);
            }
            this.lastTouchX = getActiveX(motionEvent);
            this.lastTouchY = getActiveY(motionEvent);
            this.isDragging = false;
        }
        // Pointer indices can change between events, so the index is looked up again from the id
        // each time.
        int pointerId = this.activePointerId;
        if (pointerId == -1) {
            pointerId = 0;
        }
        this.activePointerIndex = motionEvent.findPointerIndex(pointerId);
        return true;
    }

    public boolean isDragging() {
        return this.isDragging;
    }

    public boolean isScaleInProgress() {
        return this.scaleDetector.isInProgress();
    }

    /**
     * The scale detector sees events only while more than one pointer is down, but every event
     * also goes through processTouchEvent, so a pinch can produce drag deltas too. An
     * IllegalArgumentException from a pointer lookup is swallowed and the event is still reported
     * as handled.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            if (motionEvent.getPointerCount() > 1) {
                this.scaleDetector.onTouchEvent(motionEvent);
            }
            return processTouchEvent(motionEvent);
        } catch (IllegalArgumentException unused) {
            return true;
        }
    }
}
