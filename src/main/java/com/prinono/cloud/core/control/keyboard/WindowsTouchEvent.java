/*
 * Translates finger touches into mouse actions sent through a WindowsTouchListener. One finger
 * scrolls, a held finger presses a button after a 200 ms delay, taps and double taps click, and
 * two fingers give a right click or a drag. Two- and three-finger gestures are forwarded to a
 * scroll callback. onTouchEvent is the entry point: it records velocity, runs handlePointerEvent
 * to update the shared gesture flags, then feeds the same event to the gesture and scale
 * detectors, whose callbacks read those flags. Last it clears per-gesture state on up or cancel.
 * init and the setters for the sender, swipe listener and multi-touch listener must all run before
 * the first event.
 */
package com.prinono.cloud.core.control.keyboard;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import app.cloud.CloudLog;

import app.prefs.DpUtil;

import com.prinono.cloud.core.control.keyboard.gesture.GestureListeners;

import gamekey.input.KeyEventsUtils;

import gesture.motion.ScaleGestureDetector2;

import gesture.motion.ScrollEvent;

public class WindowsTouchEvent implements ScaleGestureDetector2.ScaleGestureListener, GestureListeners.ScrollCallback, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener{

    /**
     * Squared pixel distance a single finger must exceed before a scroll starts. 25 means more
     * than 5 px: a move of (3,4) gives 25 and does not start a scroll, while (4,4) gives 32 and
     * does.
     */
    public int moveThresholdSq = 25;
    public boolean longPressDisabled;
    public boolean rightButtonMode;
    /**
     * When not empty, every touch presses this button at once and keeps it down while moving.
     * Long-press scheduling, taps and double taps are bypassed.
     */
    public MouseEvent forcedButton = MouseEvent.empty;
    public boolean touchLocked;

    /**
     * Positions of the first and second finger at the moment the second one landed. They feed the
     * slop check, the right-click cursor placement and the two-finger drag.
     */
    public float firstDownX;
    public float firstDownY;

    public boolean secondFingerDown;
    public boolean movedBeyondSlop;

    /**
     * Per-gesture flags set in handlePointerEvent and cleared by resetTouchState on up or cancel.
     * The gesture callbacks and onTouchEvent consult them to decide what gets forwarded.
     */
    public boolean pinchChanged;
    public boolean threeFingerScrolled;
    public boolean threeFingerActive;
    public boolean pressHeldLong;


    /**
     * Three-finger centroid at the start of the gesture and at the last move, used to measure how
     * far the group has travelled.
     */
    public float lastCentroidX;
    public float prevX;
    public float startCentroidY;
    public float lastCentroidY;
    public float startCentroidX;
    public float prevY;
    /**
     * Button held by a long press, or pressed at once when the long-press delay is not used. It is
     * empty when no button is held.
     */
    public MouseEvent pressedButton = MouseEvent.empty;

    public float lastTapX;

    /**
     * True from the first dispatched single-finger scroll until cancelScroll. It decides whether
     * dispatchScroll also sends a start.
     */
    public boolean scrolling;
    public long secondDownTime;
    public float secondDownY;
    public float secondDownX;

    public long centroidTime;

    public float downX;
    public float downY;


    public int primaryPointerId;
    public long lastDownTime;

    public float lastTapY;

    /**
     * Set by onSingleTapUp and cleared when a long press sets a button. It lets onDoubleTap send
     * only the second click, at lastTapX/lastTapY.
     */
    public boolean hasLastTap;

    public Handler handler;
    public float lastY;

    public float lastX;
    /**
     * Copy of the latest ACTION_DOWN, owned and recycled by this class. It is the start event of
     * every single-finger scroll and the event the delayed long press acts on.
     */
    public MotionEvent lastDownEvent;
    public Runnable longPressRunnable;
    public ScrollEvent lastScrollGesture;

    /**
     * Horizontal and vertical finger separation when the second finger landed, the baseline for
     * pinch detection.
     */
    public float spanY;
    public float spanX;



    public WindowsTouchListener mouseSender;
    public ScaleGestureDetector2 multiTouchDetector;
    public ScaleGestureDetector2.ScaleGestureListener multiTouchListener;


    /**
     * Pixel thresholds set by init from 10 dp (touchSlop), 7 dp (moveSlop) and 27 dp
     * (doubleTapSlopSq, stored squared).
     */
    public int touchSlop;
    public GestureListeners swipeDetector;

    public int doubleTapSlopSq;

    public int moveSlop;

    public GestureListeners.ScrollCallback swipeListener;
    public VelocityTracker velocityTracker;


    /**
     * Fling limits read from ViewConfiguration. The maximum caps the velocities computed in
     * dispatchScroll.
     */
    public int minFlingVelocity;
    public int maxFlingVelocity;

    /**
     * The runnable is built once so the same instance can be posted to and removed from the
     * handler. It acts on whatever lastDownEvent holds when it fires.
     */
    public WindowsTouchEvent() {
        this.longPressRunnable = new Runnable() {
            @Override
            public void run() {
                dispatchLongPress(WindowsTouchEvent.this, WindowsTouchEvent.this.lastDownEvent);
            }
        };
    }

    public static void dispatchLongPress(WindowsTouchEvent windowsTouchEvent, MotionEvent lastDownEvent) {
        windowsTouchEvent.sendPendingPress(lastDownEvent);
    }

    /**
     * Updates the shared gesture state from each event and sends the direct mouse actions.
     * onTouchEvent calls it before the detectors, so their callbacks see the updated flags.
     */
    public final void handlePointerEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = ev.getX();
                this.lastY = ev.getY();
                this.downX = this.lastX;
                this.downY = this.lastY;
                this.prevX = this.downX;
                this.prevY = this.downY;
                this.primaryPointerId = ev.getPointerId(0);
                this.lastDownTime = System.currentTimeMillis();
                // The framework reuses the event passed in, so a copy is kept and the previous
                // copy is recycled rather than leaked.
                MotionEvent motionEvent = this.lastDownEvent;
                if (motionEvent != null) {
                    motionEvent.recycle();
                }
                this.lastDownEvent = MotionEvent.obtain(ev);

                // With a forced button the press starts at the touch point right away. Otherwise
                // scheduleLongPress either defers the press to the long-press timer or sends it at
                // once. A locked touch does neither.
                if (!this.touchLocked && this.forcedButton != MouseEvent.empty) {
                    this.mouseSender.sendButtonDown(this.forcedButton, this.lastX, this.lastY);
                    MouseEvent cursorButtonEvent;
                    // Button codes follow one pattern: 2xx for left, 3xx for right and 4xx for
                    // middle. The last digits differ by call site: 01 when a press begins, 02 on
                    // tap, 03 on double tap, 04 on moving while pressed.
                    if (this.pressedButton == MouseEvent.left) {
                        this.mouseSender.sendButtonCode(201);
                    } else if ((cursorButtonEvent = this.pressedButton) == MouseEvent.right) {
                        this.mouseSender.sendButtonCode(301);
                    } else if (cursorButtonEvent == MouseEvent.middle) {
                        this.mouseSender.sendButtonCode(401);
                    }
                } else if (!touchLocked) {
                    scheduleLongPress(ev);
                }

                break;

            case MotionEvent.ACTION_MOVE:
                int pointerCount = ev.getPointerCount();
                if (pointerCount == 1) {
                    // A forced button repeats button-down at each new position, so the held button
                    // follows the finger.
                    if (forcedButton != MouseEvent.empty) {
                        this.lastX = ev.getX();
                        this.lastY = ev.getY();
                        this.mouseSender.sendButtonDown(this.forcedButton, this.lastX, this.lastY);
                    } else if (pressedButton != MouseEvent.empty) {
                        this.lastX = ev.getX();
                        this.lastY = ev.getY();
                        this.mouseSender.sendButtonDown(this.pressedButton, this.lastX, this.lastY);
                        // Once the finger is 10 px or more from the down point on either axis
                        // (isWithin is strict), the 04 code is sent on every further move, not
                        // just once.
                        if (!isWithin(this.downX, this.downY, this.lastX, this.lastY , 10.0f)) {
                            if (this.pressedButton == MouseEvent.left) {
                                this.mouseSender.sendButtonCode(204);
                            } else if (this.pressedButton == MouseEvent.right) {
                                this.mouseSender.sendButtonCode(304);
                            } else if (this.pressedButton == MouseEvent.middle) {
                                this.mouseSender.sendButtonCode(404);
                            }
                        }
                    } else if (!secondFingerDown) {
                        float curX = ev.getX(0);
                        float curY = ev.getY(0);

                        float scrollX = this.prevX - curX;
                        float scrollY = this.prevY - curY;
                        // Integer-truncated deltas are tested against moveThresholdSq. Crossing
                        // the threshold cancels the pending long press, which is not rescheduled
                        // until the next down.
                        if (!this.scrolling) {
                            int dx = (int) (curX - this.prevX);
                            int dy = (int) (curY - this.prevY);
                            float distSq = dx * dx + dy * dy;
                            if (distSq > this.moveThresholdSq) {
                                handler.removeCallbacks(longPressRunnable);
                                dispatchScroll(lastDownEvent, ev, scrollX, scrollY);
                                this.prevX = curX;
                                this.prevY = curY;
                                // scrolling is set after dispatchScroll, so that first call sends
                                // onGestureStart as well as onGestureChange.
                                this.scrolling = true;
                            }
                        } else if (Math.abs(scrollX) >= 1.0f || Math.abs(scrollY) >= 1.0f) {
                            dispatchScroll(lastDownEvent, ev, scrollX, scrollY);
                            this.prevX = curX;
                            this.prevY = curY;
                        }
                    }
                }else if(pointerCount == 2) {
                    // For two fingers nothing is tracked if the first finger was held over 3 s
                    // before the second landed, or if a three-finger gesture is active.
                    if (pressHeldLong) {
                    }else if (threeFingerActive) {
                    }else {
                        if (!movedBeyondSlop) {
                            float dx = ev.getX(0) - firstDownX;
                            float dy = ev.getY(0) - firstDownY;
                            float dx2 = ev.getX(1) - secondDownX;
                            float dy2 = ev.getY(1) - secondDownY;

                            // Math.hypot of the first finger's x+y offset and the second finger's
                            // x+y offset. Exceeding touchSlop, or 150 ms passing since the second
                            // finger landed, sets movedBeyondSlop, which lets two-finger gestures
                            // reach the swipe listener and the scale detector.
                            float totalMove = (float) Math.hypot(dx + dy, dx2 + dy2);

                            float duration = System.currentTimeMillis() - secondDownTime;
                            if (totalMove > touchSlop || duration > 150.0f) {
                                movedBeyondSlop = true;

                            }
                        }

                        if (!pinchChanged) {
                            float currentSpanX = Math.abs(ev.getX(1) - ev.getX(0));
                            float currentSpanY = Math.abs(ev.getY(1) - ev.getY(0));

                            // Compares the current finger distance with the distance at
                            // second-finger down. For example, spans (30,40) then (60,80) give 50
                            // and 100, a 50 px change, which sets pinchChanged when above
                            // moveSlop.
                            float initialSpan = (float) Math.hypot(spanX, spanY);
                            float currentSpan = (float) Math.hypot(currentSpanX, currentSpanY);

                            if (Math.abs(currentSpan - initialSpan) > moveSlop) {
                                pinchChanged = true;
                            }
                        }
                    }
                }

                // For three fingers the centroid is averaged on each move until it lies more than
                // 100 px from where the gesture started. For example, start (500,500) and now
                // (560,580) gives exactly 100, which is not enough.
                if (pointerCount == 3) {
                    if (threeFingerScrolled) {
                    } else {
                        float centreX = 0;
                        float centreY = 0;
                        for (int i = 0; i < pointerCount; i++) {
                            centreX += ev.getX(i);
                            centreY += ev.getY(i);
                        }
                        centreX /= pointerCount;

                        centreY /= pointerCount;

                        float moveX = lastCentroidX - centreX;
                        float moveY = lastCentroidY - centreY;
                        int centerX = (int) (centreX - startCentroidX);
                        int centerY = (int) (centreY - startCentroidY);
                        lastCentroidX = centreX;
                        lastCentroidY = centreY;

                        float span = (float) Math.hypot(centerX, centerY);

                        Log.d("Preview--", "onTouchEvent mIsInThirdScroll span:" + span);
                        if (span > 100.0f) {
                            Log.d("Preview--", "onTouchEvent mIsInThirdScroll 1, scrollX:" + moveX + " scrollY:" + moveY);
                            threeFingerScrolled = true;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Any additional finger cancels the pending long press.
                handler.removeCallbacks(this.longPressRunnable);

                // When the second finger lands, a held long-press button is released, and the
                // times and positions needed by the right-click, drag, slop and pinch checks are
                // recorded.
                if (ev.getPointerCount() == 2 && !this.threeFingerActive) {
                    this.secondDownTime = System.currentTimeMillis();
                    if (this.pressedButton != MouseEvent.empty) {
                        this.pressedButton = MouseEvent.empty;
                        this.mouseSender.sendButtonUp(this.lastX, this.lastY);
                    }
                    this.secondFingerDown = true;
                    firstDownX = ev.getX(0);
                    firstDownY = ev.getY(0);
                    secondDownX = ev.getX(1);
                    secondDownY = ev.getY(1);
                    spanX = Math.abs(ev.getX(1) - ev.getX(0));
                    spanY = Math.abs(ev.getY(1) - ev.getY(0));

                    // A second finger more than 3000 ms after the first sets pressHeldLong. That
                    // blocks two-finger right click, drag and scale-detector input for this
                    // gesture.
                    long elapsed = secondDownTime - lastDownTime;
                    if (elapsed > 3000) {
                        pressHeldLong = true;
                    }
                }

                // A third finger switches to three-finger mode, ends two-finger tracking and sets
                // the centroid baseline.
                if (ev.getPointerCount() == 3) {
                    secondFingerDown = false;
                    threeFingerActive = true;
                    threeFingerScrolled = false;
                    pointerCount = ev.getPointerCount();
                    float centreX = 0;
                    float centreY = 0;
                    for (int i = 0; i < pointerCount; i++) {
                        centreX += ev.getX(i);
                        centreY += ev.getY(i);
                    }
                    centreX /= pointerCount;
                    centreY /= pointerCount;

                    startCentroidX = centreX;
                    startCentroidY = centreY;
                    lastCentroidX = startCentroidX;
                    lastCentroidY = startCentroidY;
                    centroidTime = System.currentTimeMillis();
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // A pointer count of 2 here means one of two fingers is lifting. If
                // isRightPressAllowed agrees, the cursor moves to the first finger's position and
                // code 301 is sent.
                if (ev.getPointerCount() == 2 && this.isRightPressAllowed()) {
                    CloudLog.info("Preview--WindowsKeyboard::WindowsTouchEvent SecondFingerDown isRightPressUp 2");
                    this.mouseSender.moveCursorTo(this.firstDownX, this.firstDownY);
                    this.mouseSender.sendButtonCode(301);
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                CloudLog.info("Preview--WindowsKeyboard::WindowsTouchEvent ACTION_CANCEL");
                // Cancel releases a forced button, ends any scroll and signals pinch end with a
                // null detector, so the multi-touch listener must accept null.
                handler.removeCallbacks(this.longPressRunnable);
                if (this.forcedButton != MouseEvent.empty) {
                    this.mouseSender.sendButtonUp(this.lastX, this.lastY);
                }
                if (this.scrolling) {
                    cancelScroll();
                }
                this.secondFingerDown = false;
                this.multiTouchListener.onPinchEnd(null);
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(this.longPressRunnable);
                if (this.forcedButton != MouseEvent.empty) {
                    this.lastX = ev.getX();
                    this.lastY = ev.getY();
                    this.mouseSender.sendButtonUp(this.lastX, this.lastY);
                }
                if (this.scrolling) {
                    cancelScroll();
                }
                // A drag from the first finger's start point to the second finger's is sent if
                // isShowPressValid passes. That needs both fingers to have landed within 50 ms of
                // each other and the last finger to lift within 150 ms of the second landing, with
                // no slop movement.
                if (this.secondFingerDown) {
                    this.secondFingerDown = false;
                    if (this.isShowPressValid(Math.abs(this.secondDownX - this.firstDownX), Math.abs(this.secondDownY - this.firstDownY))) {
                        CloudLog.info("Preview--WindowsKeyboard::WindowsTouchEvent SecondFingerDown isShowPressUp 1");
                        this.mouseSender.sendDrag(this.firstDownX, this.firstDownY, this.secondDownX, this.secondDownY);
                    }
                }
                this.multiTouchListener.onPinchEnd(null);
            default:
                break;
        }
    }


    /**
     * Runs after the detectors for every event. On up or cancel it releases a held button and
     * clears the per-gesture flags so the next touch starts fresh. It always returns true, and
     * onTouchEvent returns that value.
     */
    public final boolean resetTouchState(MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (this.pressedButton != MouseEvent.empty) {
                this.mouseSender.sendButtonUp(this.lastX, this.lastY);
            }
            this.pressedButton = MouseEvent.empty;
            this.threeFingerActive = false;
            this.threeFingerScrolled = false;
            this.movedBeyondSlop = false;
            this.pressHeldLong = false;
            this.pinchChanged = false;
        }
        return true;
    }



    @Override
    public boolean onGestureChange(ScrollEvent scrollEvent) {
        int pointerCount = scrollEvent.pointerCount;
        if(pointerCount == 1){
            return false;

        }else if(pointerCount == 2) {
            if (pinchChanged) {
                return this.swipeListener.onGestureChange(scrollEvent);
            } else if (movedBeyondSlop) {
                return this.swipeListener.onGestureChange(scrollEvent);
            } else {
                return false;
            }
        }else if(pointerCount == 3){
            return this.swipeListener.onGestureChange(scrollEvent);
        }else {
            return false;
        }
    }

    @Override
    public boolean onPinchBegin(ScaleGestureDetector2 p0) {
        return this.multiTouchListener.onPinchBegin(p0);
    }

    @Override
    public boolean onGestureEnd(ScrollEvent scroll) {
        int count = scroll.pointerCount;
        if (count == 1) {
            return false;
        }

        if (count == 2) {
            return this.swipeListener.onGestureEnd(scroll);
        }
        if (count == 3) {
            return this.swipeListener.onGestureEnd(scroll);
        }
        return false;
    }

    @Override
    public void onPinchEnd(ScaleGestureDetector2 scaleGestureDetector2) {

    }

    @Override
    public boolean onPinchScale(ScaleGestureDetector2 p0) {
        return this.multiTouchListener.onPinchScale(p0);
    }

    @Override
    public boolean onGestureStart(ScrollEvent scroll) {
        int count = scroll.pointerCount;
        if(count == 1){
            return  false;
        }
        if (count == 2) {
            if (pinchChanged) {
                return this.swipeListener.onGestureStart(scroll);
            } else if (movedBeyondSlop) {
                return this.swipeListener.onGestureStart(scroll);
            } else {
                return false;
            }
        }
        if (count == 3) {
            return this.swipeListener.onGestureStart(scroll);
        }
        return false;
    }


    /**
     * For a single touch not from a mouse, and only when no forced or pressed button is active,
     * presses right in right-button mode and left otherwise, at the last known position. It clears
     * hasLastTap, so a later double tap sends both clicks itself.
     */
    public final void sendPendingPress(MotionEvent lastDownEvent) {
        MouseEvent me;
        if (KeyEventsUtils.isMouseSource(lastDownEvent)) {
            return;
        }

        if (lastDownEvent.getPointerCount() == 1) {
            if (this.forcedButton == MouseEvent.empty && this.pressedButton == MouseEvent.empty) {
                this.hasLastTap = false;

                if (this.rightButtonMode) {
                    me = MouseEvent.right;
                } else {
                    me = MouseEvent.left;
                }
                this.pressedButton = me;

                this.mouseSender.sendButtonDown(this.pressedButton, this.lastX, this.lastY);

                MouseEvent mouseEvent = this.pressedButton;
                if (mouseEvent == MouseEvent.left) {
                    this.mouseSender.sendButtonCode(201);
                } else if (mouseEvent == MouseEvent.right) {
                    this.mouseSender.sendButtonCode(301);
                } else if (mouseEvent == MouseEvent.middle) {
                    this.mouseSender.sendButtonCode(401);
                }
            }
        }
    }

    /**
     * With long press enabled, left-button mode and the sender in cursor mode, the press waits 200
     * ms and is cancelled by movement, a second finger, up or cancel. Otherwise it is sent at
     * once. Mouse input and multi-touch events do nothing, and the result is always false.
     */
    public final boolean scheduleLongPress(MotionEvent motionEvent) {

        if (KeyEventsUtils.isMouseSource(motionEvent)) {
            return false;
        }

        if (motionEvent.getPointerCount() == 1) {
            if (!this.longPressDisabled && !this.rightButtonMode && this.mouseSender.isCursorMode()) {
                this.handler.removeCallbacks(this.longPressRunnable);
                this.handler.postDelayed(this.longPressRunnable, 200);
            } else {
                sendPendingPress(this.lastDownEvent);
            }
        }
        return false;
    }

    public MouseEvent getForcedButton() {
        return forcedButton;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. The detectors are built here with this object as their listener.
     */
    public void init(Context context) {
        handler = new Handler();
        this.touchSlop = (int) DpUtil.dpToPxWithContext(context, 10);
        this.moveSlop = (int) DpUtil.dpToPxWithContext(context, 7);
        int tapSlop = (int) DpUtil.dpToPxWithContext(context, 27);
        this.doubleTapSlopSq = tapSlop * tapSlop;

        this.multiTouchDetector = new ScaleGestureDetector2(context, this);
        this.multiTouchDetector.setEnabled(true);

        this.swipeDetector = new GestureListeners(context, this, this);
        this.swipeDetector.setDoubleTapListener(this);

        ViewConfiguration vc = ViewConfiguration.get(context);
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }


    /**
     * True only when both axis differences are strictly below the threshold, which tests a square
     * rather than a circle.
     */
    public boolean isWithin(float x1, float y1, float x2, float y2, float threshold) {
        return Math.abs(x1 - x2) < threshold && Math.abs(y1 - y2) < threshold;
    }

    /**
     * Allows a two-finger right click when no three-finger, held or slop-moved state is set and
     * the second finger came at least 60 ms after the first. For example, downs 40 ms apart are
     * refused.
     */
    public final boolean isRightPressAllowed() {
        if (this.threeFingerActive) {
            return false;
        }
        if (this.pressHeldLong) {
            return false;
        }

        if (this.movedBeyondSlop) {
            return false;
        }

        long downDelay = this.secondDownTime - this.lastDownTime;
        long now = System.currentTimeMillis();
        if (downDelay >= 60) {
            return true;
        }
        return false;
    }

    /**
     * Counts as a fling when the dominant axis travel reaches 300 px horizontally or 200 px
     * vertically, and timeMillis minus the given time is at most 500 ms. For example, dx 350 with
     * dy 100 in 400 ms passes, while dx 250 fails.
     */
    public final boolean isFlingSwipe(ScrollEvent swipe, long elapsed) {
        float dx = Math.abs(swipe.endEvent.getX() - swipe.startEvent.getX());
        float dy = Math.abs(swipe.endEvent.getY() - swipe.startEvent.getY());


        long duration = swipe.timeMillis - elapsed;

        if (dx > dy) {
            if (dx < 300.0f) {
                return false;
            }
        } else if (dy < 200.0f) {
            return false;
        }

        if (duration > 500) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent p0) {
        return false;
    }

    /**
     * For a single-finger, non-mouse double tap within doubleTapSlopSq of lastX/lastY and without
     * a forced button, clicks twice at the last position. If onSingleTapUp already clicked once,
     * only one more click is sent, at that tap's position.
     */
    @Override
    public boolean onDoubleTap(MotionEvent p0) {
        MouseEvent me;
        if (KeyEventsUtils.isMouseSource(p0)) {
            return false;
        }

        if (p0.getPointerCount() == 1) {
            float deltaX = p0.getX() - this.lastX;
            float deltaY = p0.getY() - this.lastY;
            float distanceSq = (deltaX * deltaX) + (deltaY * deltaY);
            if (distanceSq > this.doubleTapSlopSq) {
                return false;
            }

            if (this.forcedButton != MouseEvent.empty) {
                return false;
            }

            if (this.rightButtonMode) {
                me = MouseEvent.right;
            } else {
                me = MouseEvent.left;
            }

            if (this.hasLastTap) {
                this.mouseSender.sendButtonDown(me, this.lastTapX, this.lastTapY);
                this.mouseSender.sendButtonUp(this.lastTapX, this.lastTapY);
            } else {
                this.mouseSender.sendButtonDown(me, this.lastX, this.lastY);
                this.mouseSender.sendButtonUp(this.lastX, this.lastY);
                this.mouseSender.sendButtonDown(me, this.lastX, this.lastY);
                this.mouseSender.sendButtonUp(this.lastX, this.lastY);
            }

            if (me == MouseEvent.left) {
                this.mouseSender.sendButtonCode(203);
            } else if (me == MouseEvent.right) {
                this.mouseSender.sendButtonCode(303);
            } else if (me == MouseEvent.middle) {
                this.mouseSender.sendButtonCode(403);
            }

        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent p0) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        MouseEvent me;
        if (KeyEventsUtils.isMouseSource(motionEvent)) {
            return false;
        }
        if (motionEvent.getPointerCount() == 1) {
            if (this.forcedButton != MouseEvent.empty) {
                return false;
            }
            if (this.pressedButton == MouseEvent.empty) {
                if (this.rightButtonMode) {
                    me = MouseEvent.right;
                } else {
                    me = MouseEvent.left;
                }
                this.mouseSender.sendButtonClick(me, this.lastX, this.lastY);
            } else {
                this.mouseSender.sendButtonUp(this.lastX, this.lastY);
                this.pressedButton = MouseEvent.empty;
            }

            this.hasLastTap = true;
            this.lastTapX = this.lastX;
            this.lastTapY = this.lastY;

            MouseEvent mouseEvent = this.pressedButton;
            if (mouseEvent == MouseEvent.left) {
                this.mouseSender.sendButtonCode(202);
            } else if (mouseEvent == MouseEvent.right) {
                this.mouseSender.sendButtonCode(302);
            } else if (mouseEvent == MouseEvent.middle) {
                this.mouseSender.sendButtonCode(402);
            }
        }
        return false;
    }

    /**
     * Valid only when no three-finger, held or slop-moved state is set, the second finger came
     * within 50 ms of the first, and no more than 150 ms have passed since then. For example,
     * downs 30 ms apart released 100 ms later pass.
     */
    public final boolean isShowPressValid(float moveX, float moveY) {
        if (this.threeFingerActive) {
            return false;
        }
        if (this.pressHeldLong) {
            return false;
        }

        if (this.movedBeyondSlop) {
            return false;
        }

        long downDelay = this.secondDownTime - this.lastDownTime;
        long now = System.currentTimeMillis();
        long duration = now - this.secondDownTime;
        if (downDelay > 50) {
            return false;
        }
        if (duration > 150) {
            return false;
        }
        return true;
    }

    /**
     * Ends a single-finger scroll by sending the last ScrollEvent built by dispatchScroll as the
     * end event.
     */
    public final void cancelScroll() {
        this.scrolling = false;
        this.swipeListener.onGestureEnd(this.lastScrollGesture);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * The VelocityTracker is created lazily and sees every event, so dispatchScroll can read
     * velocities. The scale detector is fed only during a two-finger pinch or slop move, and only
     * while neither pressHeldLong nor three-finger mode is set.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        handlePointerEvent(event);
        this.swipeDetector.onTouchEvent(event);
        if (!this.pressHeldLong && !this.threeFingerActive) {
            if (this.pinchChanged || this.movedBeyondSlop) {
                this.multiTouchDetector.onTouchEvent(event);
            }
            return resetTouchState(event);
        }
        return resetTouchState(event);
    }

    /**
     * Builds a ScrollEvent from the saved down event and the current event, with velocities in
     * pixels per second capped at maxFlingVelocity. onGestureStart is sent only while scrolling is
     * still false, and the event is kept for cancelScroll.
     */
    public final void dispatchScroll(MotionEvent lastDownEvent, MotionEvent ev, float scrollX, float scrollY) {
        ScrollEvent swipe = new ScrollEvent();
        swipe.startEvent = lastDownEvent;
        swipe.endEvent = ev;
        swipe.pointerCount = ev.getPointerCount();
        swipe.timeMillis = System.currentTimeMillis();
        swipe.distanceX = scrollX;
        swipe.distanceY = scrollY;
        VelocityTracker vt = this.velocityTracker;
        vt.computeCurrentVelocity(1000, this.maxFlingVelocity);
        swipe.velocityX = vt.getXVelocity();
        swipe.velocityY = vt.getYVelocity();
        if (!this.scrolling) {
            this.swipeListener.onGestureStart(swipe);
        }
        this.swipeListener.onGestureChange(swipe);
        this.lastScrollGesture = swipe;
    }

    public void setRightButtonMode(boolean rightButtonMode) {
        this.rightButtonMode = rightButtonMode;
    }

    public void setForcedButton(MouseEvent forcedButton) {
        this.forcedButton = forcedButton;
    }

    public void setLongPressDisabled(boolean longPressDisabled) {
        this.longPressDisabled = longPressDisabled;
    }

    public void setMouseSender(WindowsTouchListener mouseSender) {
        this.mouseSender = mouseSender;
    }

    public void setMultiTouchListener(ScaleGestureDetector2.ScaleGestureListener multiTouchListener) {
        this.multiTouchListener = multiTouchListener;
    }

    public void setSwipeListener(GestureListeners.ScrollCallback swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setTouchLocked(boolean touchLocked) {
        this.touchLocked = touchLocked;
    }

    /**
     * Receives every mouse action this class produces. isCursorMode decides whether a single touch
     * waits for the long-press delay.
     */
    public interface WindowsTouchListener {
        void moveCursorTo(float x, float y);

        void sendButtonUp(float x, float y);

        void sendMove(float x, float y);

        void sendButtonCode(int keyCode);

        void sendButtonDown(MouseEvent forcedButton, float x, float y);

        void sendButtonClick(MouseEvent forcedButton, float x, float y);

        void sendDrag(float sX, float sY, float eX, float eY);

        boolean isCursorMode();
    }

    /**
     * empty means no button is forced or held.
     */
    public enum MouseEvent {
        empty, left, right, middle, cursor
    }
}
