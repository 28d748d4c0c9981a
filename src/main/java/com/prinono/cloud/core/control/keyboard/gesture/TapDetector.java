/*
 * Recognizes multi-finger taps and scrolls from raw touch events. Tracking starts when a second
 * finger lands. onTouchEvent computes the focus point of the active pointers, keeps copies of down
 * and up events, and schedules show-press, long-press and single-tap-confirm messages that
 * GestureHandler delivers later on its looper. Two-finger taps and double taps are reported to the
 * OnGestureListener and the OnDoubleTapListener. A three-finger drag past the touch slop becomes a
 * stream of onScroll calls. The state flags are shared between onTouchEvent, the handler callbacks
 * and cancel.
 */
package com.prinono.cloud.core.control.keyboard.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TapDetector {
    public static final int STATE_NONE = 0;
    public static final int STATE_DOWN = 1;
    public static final int STATE_TAP = 2;
    public static final int STATE_SCROLL = 3;
    public static final int STATE_FLING = 4;
    public static final int STATE_LONG_PRESS = 5;
    public static final String TAG = "a";
    /**
     * Read once when the class loads, using the unscaled platform defaults.
     */
    public static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * A second down sooner than this many milliseconds after the first lift is not treated as a
     * double tap.
     */
    public static final int MIN_DOUBLE_TAP_TIME = 40;
    public static final int DEFAULT_DOUBLE_TAP_SLOP = 100;
    public static final float DEFAULT_SCALE = 2.0F;
    public static final int DEFAULT_TOUCH_SLOP = 8;
    public static final int DEFAULT_TAP_SLOP = 8;
    /**
     * Every delayed message is posted here. With no Handler given, it uses the creating thread's
     * looper.
     */
    public final Handler mHandler;
    public final GestureDetector.OnGestureListener mListener;
    /**
     * Slops are kept squared so distance checks compare squared lengths without a square root.
     */
    public int mTouchSlopSquare;
    public int mDoubleTapTouchSlopSquare;
    public int mDoubleTapSlopSquare;
    public int mMinimumFlingVelocity;
    public int mMaximumFlingVelocity;
    public boolean mStillDown;
    public boolean mDeferConfirmSingleTap;
    public boolean mInLongPress;
    public boolean mInContextClick;
    public boolean mAlwaysInTapRegion;
    public boolean mAlwaysInBiggerTapRegion;
    public boolean mIsDoubleTapping;
    /**
     * Focus where the current tap began; moving away from it past the slop leaves the tap region.
     * mLastFocusX/Y instead follow the fingers and supply scroll deltas.
     */
    public float downFocusX;
    public float downFocusY;
    /**
     * Owned copy of the last accepted pointer-down, recycled when replaced.
     */
    public MotionEvent currentDownEvent;
    public boolean isLongpressEnabled;
    /**
     * Owned copy of the latest lift, recycled when replaced. It holds either a two-pointer
     * ACTION_POINTER_UP or the final ACTION_UP, and its time starts the double-tap window.
     */
    public MotionEvent previousUpEvent;
    /**
     * Set once a three-finger drag passes the slop, so later moves scroll without checking
     * distance again; cleared on ACTION_UP.
     */
    public boolean mInMultiTouchScroll;
    public GestureDetector.OnDoubleTapListener mDoubleTapListener;
    public MotionEvent mLastEvent;
    public VelocityTracker mVelocityTracker;
    public float mLastFocusX;
    public float mLastFocusY;
    public float mScaleFactor;
    /**
     * Message codes read by GestureHandler; cancel and cancelTaps remove 11, 12 and 13 by these
     * numbers.
     */
    public static final int MSG_SHOW_PRESS = 11;
    public static final int MSG_LONG_PRESS = 12;
    public static final int MSG_CONFIRM_SINGLE_TAP = 13;
    public static final int MSG_UNCONFIRMED_TAP = 14;
    public TapCallback tapCallback;

    /**
     * A null context makes init fall back to the unscaled ViewConfiguration values.
     */
    @Deprecated
    public TapDetector(GestureDetector.OnGestureListener listener) {
        this(null, listener, null);
    }

    @Deprecated
    public TapDetector(GestureDetector.OnGestureListener listener, Handler handler) {
        this(null, listener, handler);
    }

    public TapDetector(Context context, GestureDetector.OnGestureListener listener) {
        this(context, listener, null);
    }

    /**
     * A listener that also implements OnDoubleTapListener is adopted as the double-tap listener.
     * init then throws if the listener is null.
     */
    public TapDetector(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
        if (handler != null) {
            mHandler = new GestureHandler(handler);
        } else {
            mHandler = new GestureHandler();
        }

        mListener = listener;
        if (listener instanceof GestureDetector.OnDoubleTapListener) {
            setOnDoubleTapListener((GestureDetector.OnDoubleTapListener) listener);
        }

        init(context);
    }

    public TapDetector(Context context, GestureDetector.OnGestureListener listener, Handler handler, boolean unused) {
        this(context, listener, handler);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener onDoubleTapListener) {
        mDoubleTapListener = onDoubleTapListener;
    }

    public static interface TapCallback {
        void onPendingTap(MotionEvent event);
    }

    /**
     * Full reset, run on ACTION_CANCEL and when a three-finger scroll starts. It drops pending
     * show-press, long-press and confirm messages, clears the tap flags and releases the velocity
     * tracker, which the next onTouchEvent obtains again. The tracker must exist here, which holds
     * whenever this runs from onTouchEvent.
     */
    public final void cancel() {
        mHandler.removeMessages(11);
        mHandler.removeMessages(12);
        mHandler.removeMessages(13);
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        mIsDoubleTapping = false;
        mStillDown = false;
        mAlwaysInTapRegion = false;
        mAlwaysInBiggerTapRegion = false;
        mDeferConfirmSingleTap = false;
        mInLongPress = false;
        mInContextClick = false;
    }

    /**
     * Like cancel, but keeps the velocity tracker and mStillDown.
     */
    public final void cancelTaps() {
        mHandler.removeMessages(11);
        mHandler.removeMessages(12);
        mHandler.removeMessages(13);
        mIsDoubleTapping = false;
        mAlwaysInTapRegion = false;
        mAlwaysInBiggerTapRegion = false;
        mDeferConfirmSingleTap = false;
        mInLongPress = false;
        mInContextClick = false;
    }

    /**
     * Throws NullPointerException for a null listener. Without a context, the unscaled values are
     * used, the double-tap slop is 100 and the double-tap touch slop equals the touch slop. With a
     * context, the scaled values are used but the double-tap touch slop is fixed at 8. Example: a
     * touch slop of 8 is stored as 64.
     */
    public final void init(Context context) {
        if (mListener == null) {
            throw new NullPointerException("OnGestureListener must not be null");
        } else {
            int touchSlop;
            int doubleTapSlop;
            int doubleTapTouchSlop;
            isLongpressEnabled = true;
            if (context == null) {
                touchSlop = ViewConfiguration.getTouchSlop();
                doubleTapTouchSlop = touchSlop;
                doubleTapSlop = DEFAULT_DOUBLE_TAP_SLOP;
                mMinimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
                mMaximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
                mScaleFactor = DEFAULT_SCALE;
            } else {
                ViewConfiguration configuration = ViewConfiguration.get(context);
                touchSlop = configuration.getScaledTouchSlop();
                doubleTapSlop = configuration.getScaledDoubleTapSlop();
                mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
                mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
                mScaleFactor = DEFAULT_SCALE;
                doubleTapTouchSlop = DEFAULT_TAP_SLOP;
            }

            mTouchSlopSquare = touchSlop * touchSlop;
            mDoubleTapTouchSlopSquare = doubleTapTouchSlop * doubleTapTouchSlop;
            mDoubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
        }
    }

    /**
     * Runs from MSG_LONG_PRESS. Removing the pending confirm and setting mInLongPress means the
     * next lift is not reported as a tap, and two-finger moves are ignored until then.
     */
    public final void dispatchLongPress() {
        mHandler.removeMessages(MSG_CONFIRM_SINGLE_TAP);
        mDeferConfirmSingleTap = false;
        mInLongPress = true;
        mListener.onLongPress(currentDownEvent);
    }

    public void setIsLongpressEnabled(boolean isLongpressEnabled) {
        this.isLongpressEnabled = isLongpressEnabled;
    }

    public boolean isLongpressEnabled() {
        return isLongpressEnabled;
    }

    public void setTapCallback(TapCallback tapCallback) {
        this.tapCallback = tapCallback;
    }

    /**
     * Compares the two-finger midpoints of two pointer-down events, so both must carry at least
     * two pointers. The gap from the first lift to the second down must lie between 40 ms and
     * DOUBLE_TAP_TIMEOUT, both inclusive. Example: midpoints (100,200) and (130,240) give 30²+40²
     * = 2500, which is under 10000 for a slop of 100, so this counts.
     */
    public final boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp,
                                               MotionEvent secondDown) {
        if (!mAlwaysInBiggerTapRegion) {
            return false;
        }

        long deltaTime = secondDown.getEventTime() - firstUp.getEventTime();
        if (deltaTime > DOUBLE_TAP_TIMEOUT || deltaTime < MIN_DOUBLE_TAP_TIME) {
            return false;
        }

        float firstXSum = (firstDown.getX(0) + firstDown.getX(1)) / 2;
        float firstYSum = (firstDown.getY(0) + firstDown.getY(1)) / 2;
        float secondXSum = (secondDown.getX(0) + secondDown.getX(1)) / 2;
        float secondYSum = (secondDown.getY(0) + secondDown.getY(1)) / 2;

        int deltaX = ((int) firstXSum) - (int) secondXSum;
        int deltaY = ((int) firstYSum) - (int) secondYSum;
        // flag 0x8 marks a generated gesture
        int slopSquare = ((firstDown.getFlags() & 8) != 0)
                ? 0 : mDoubleTapSlopSquare;
        return (deltaX * deltaX + deltaY * deltaY < slopSquare);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        final int motionAction = ev.getAction();
        if (mLastEvent != null) {
            mLastEvent.recycle();
        }
        // A private copy of each event is kept and the previous copy recycled, because the caller
        // may recycle ev.
        mLastEvent = MotionEvent.obtain(ev);
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        // On a pointer-up, the lifting pointer is left out of the focus average.
        final boolean pointerUp =
                (motionAction & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
        final int skipIndex = pointerUp ? ev.getActionIndex() : -1;
        // flag 0x8 marks a generated gesture
        final boolean isGeneratedGesture = (ev.getFlags() & 8) != 0;
        float sumX = 0;
        float sumY = 0;
        final int count = ev.getPointerCount();
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) {
                continue;
            }
            sumX += ev.getX(i);
            sumY += ev.getY(i);
        }
        // Example: pointers at x = 100 and x = 200 with index 1 lifting give sumX = 100 and div =
        // 1, so focusX = 100. ACTION_POINTER_UP carries at least two pointers, so div is never
        // zero.
        final int div = pointerUp ? count - 1 : count;
        final float focusX = sumX / div;
        final float focusY = sumY / div;
        boolean handled = false;
        switch (motionAction & MotionEvent.ACTION_MASK) {
            // Only the second finger starts tracking. A single-finger ACTION_DOWN has no case, and
            // a third finger's down is skipped, leaving the two-finger state in place.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (count < 3) {
                    boolean hadTapMessage = false;
                    if (mDoubleTapListener != null) {
                        // A pending confirm means an earlier two-finger tap is still inside the
                        // double-tap window. It is removed either way, so that tap gets no confirm
                        // message. If this down is not its double tap, a fresh confirm is
                        // scheduled for this one.
                        hadTapMessage = mHandler.hasMessages(MSG_CONFIRM_SINGLE_TAP);
                        if (hadTapMessage) {
                            mHandler.removeMessages(MSG_CONFIRM_SINGLE_TAP);
                        }

                        if ((currentDownEvent != null) && (previousUpEvent != null)
                                && hadTapMessage
                                && isConsideredDoubleTap(currentDownEvent, previousUpEvent, ev)) {
                            mIsDoubleTapping = true;

                            handled |= mDoubleTapListener.onDoubleTap(currentDownEvent);

                            handled |= mDoubleTapListener.onDoubleTapEvent(ev);
                        } else {
                            mHandler.sendEmptyMessageDelayed(MSG_CONFIRM_SINGLE_TAP, DOUBLE_TAP_TIMEOUT);
                        }
                    }

                    mLastFocusX = focusX;
                    downFocusX = focusX;
                    mLastFocusY = focusY;
                    downFocusY = focusY;
                    if (currentDownEvent != null) {
                        currentDownEvent.recycle();
                    }
                    // downTime on this copy is when the first finger touched, so the timers below
                    // count from the first finger, not the second.
                    currentDownEvent = MotionEvent.obtain(ev);
                    mAlwaysInTapRegion = true;
                    mAlwaysInBiggerTapRegion = true;

                    mStillDown = true;
                    mInLongPress = false;
                    mDeferConfirmSingleTap = false;
                    if (isLongpressEnabled) {
                        mHandler.removeMessages(MSG_LONG_PRESS);

                        // Fires at twice the long-press timeout; with a 500 ms timeout, that is
                        // 1000 ms after the first finger went down.
                        mHandler.sendMessageAtTime(
                                mHandler.obtainMessage(MSG_LONG_PRESS, 3, 0),
                                currentDownEvent.getDownTime()
                                        + ViewConfiguration.getLongPressTimeout() * 2);
                    }

                    mHandler.sendEmptyMessageAtTime(MSG_SHOW_PRESS, currentDownEvent.getDownTime() + TAP_TIMEOUT);
                    handled |= mListener.onDown(ev);
                }
                break;
            // The last finger has lifted. Only a touch that stayed in the tap region and was
            // neither a double tap nor a long press reaches onSingleTapUp.
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "onTouchEvent ACTION_UP, mIsDoubleTapping:" + mIsDoubleTapping
                        + " mInLongPress:" + mInLongPress
                        + " mAlwaysInTapRegion:" + mAlwaysInTapRegion
                        + " hadUpMessage:" + mHandler.hasMessages(MSG_UNCONFIRMED_TAP));
                mStillDown = false;
                if (mIsDoubleTapping) {
                    handled |= mDoubleTapListener.onDoubleTapEvent(ev);
                } else if (mInLongPress) {
                    mHandler.removeMessages(MSG_CONFIRM_SINGLE_TAP);
                    mInLongPress = false;
                } else if (mAlwaysInTapRegion) {
                    // previousUpEvent here is the ACTION_POINTER_UP saved when the second finger
                    // lifted, so the tap is reported with that two-pointer event. A confirm that
                    // fired while fingers were down is delivered now.
                    handled = mListener.onSingleTapUp(previousUpEvent);
                    if (mDeferConfirmSingleTap && mDoubleTapListener != null) {
                        mDoubleTapListener.onSingleTapConfirmed(previousUpEvent);
                    }
                }
                MotionEvent currentUpEvent = MotionEvent.obtain(ev);
                if (previousUpEvent != null) {
                    previousUpEvent.recycle();
                }
                previousUpEvent = currentUpEvent;
                mIsDoubleTapping = false;
                mDeferConfirmSingleTap = false;
                mAlwaysInTapRegion = false;
                mHandler.removeMessages(MSG_SHOW_PRESS);
                mHandler.removeMessages(MSG_LONG_PRESS);
                mLastFocusX = focusX;
                downFocusX = focusX;
                mLastFocusY = focusY;
                downFocusY = focusY;
                // Ends any three-finger scroll, so the next touch must pass the slop again.
                mInMultiTouchScroll = false;
                break;

            // Handles the lift that takes two fingers to one. mAlwaysInTapRegion is kept so the
            // final ACTION_UP can still report the tap, and the saved up event starts the
            // double-tap window.
            case MotionEvent.ACTION_POINTER_UP:
                if (count < 3) {
                    if (mIsDoubleTapping) {
                        handled |= mDoubleTapListener.onDoubleTapEvent(ev);
                    } else if (mInLongPress) {
                        mHandler.removeMessages(MSG_CONFIRM_SINGLE_TAP);
                        mInLongPress = false;
                    }
                    MotionEvent pUp = MotionEvent.obtain(ev);
                    if (previousUpEvent != null) {
                        previousUpEvent.recycle();
                    }
                    previousUpEvent = pUp;
                    mIsDoubleTapping = false;
                    mDeferConfirmSingleTap = false;
                    mHandler.removeMessages(MSG_SHOW_PRESS);
                    mHandler.removeMessages(MSG_LONG_PRESS);

                    mLastFocusX = focusX;
                    downFocusX = focusX;
                    mLastFocusY = focusY;
                    downFocusY = focusY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Two fingers never scroll: their moves only feed the double-tap listener or
                // decide whether the touch has left the tap region.
                if (count == 2) {
                    if (mInLongPress || mInContextClick) {
                        break;
                    }
                    final float scrollX = mLastFocusX - focusX;
                    final float scrollY = mLastFocusY - focusY;
                    if (mIsDoubleTapping) {
                        handled |= mDoubleTapListener.onDoubleTapEvent(ev);
                    } else if (mAlwaysInTapRegion) {
                        final int deltaX = (int) (focusX - downFocusX);
                        final int deltaY = (int) (focusY - downFocusY);
                        int distance = (deltaX * deltaX) + (deltaY * deltaY);
                        int slopSquare = isGeneratedGesture ? 0 : mTouchSlopSquare;
                        // Example: with a touch slop of 8, the squared limit is 64. A focus shift
                        // of (6,6) gives 72, which leaves the tap region and cancels the confirm,
                        // show-press and long-press timers; (5,5) gives 50 and stays.
                        if (distance > slopSquare) {
                            mLastFocusX = focusX;
                            mLastFocusY = focusY;
                            mAlwaysInTapRegion = false;
                            mHandler.removeMessages(MSG_CONFIRM_SINGLE_TAP);
                            mHandler.removeMessages(MSG_SHOW_PRESS);
                            mHandler.removeMessages(MSG_LONG_PRESS);
                        }
                    } else if ((Math.abs(scrollX) >= 1) || (Math.abs(scrollY) >= 1)) {
                        mLastFocusX = focusX;
                        mLastFocusY = focusY;
                    }
                } else if (count == 3) {
                    final float scrollX = mLastFocusX - focusX;
                    final float scrollY = mLastFocusY - focusY;
                    if (!mInMultiTouchScroll) {
                        final int deltaX = (int) (focusX - downFocusX);
                        final int deltaY = (int) (focusY - downFocusY);
                        int distance = (deltaX * deltaX) + (deltaY * deltaY);
                        int slopSquare = isGeneratedGesture ? 0 : mTouchSlopSquare;
                        if (distance > slopSquare) {
                            // Deltas are last focus minus current, so fingers moving left or up
                            // give positive values; for example, focus x going from 300 to 290
                            // gives scrollX 10.
                            handled = mListener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                            mInMultiTouchScroll = true;
                            mLastFocusX = focusX;
                            mLastFocusY = focusY;
                            // cancel removes the tap, show-press and long-press timers, so the
                            // touch cannot also end as a tap or a long press. mInMultiTouchScroll
                            // is set first and survives the reset.
                            cancel();
                        }
                    } else {
                        // Sub-pixel moves are skipped without updating the last focus, so they add
                        // up until one axis reaches a pixel.
                        if ((Math.abs(scrollX) >= 1) || (Math.abs(scrollY) >= 1)) {
                            handled = mListener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                            mLastFocusX = focusX;
                            mLastFocusY = focusY;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
        }

        return handled;
    }

    /**
     * Runs on the looper it was built with and reads the detector's fields directly.
     */
    public class GestureHandler extends Handler {

        public GestureHandler() {
            super();
        }

        public GestureHandler(Handler handler) {
            super(handler.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PRESS:
                    mListener.onShowPress(currentDownEvent);
                    break;

                case MSG_LONG_PRESS:
                    dispatchLongPress();
                    break;

                case MSG_CONFIRM_SINGLE_TAP:
                    if (mDoubleTapListener != null) {
                        // While fingers are still down the confirm is deferred, and ACTION_UP
                        // delivers it if the touch still ends as a tap.
                        if (!mStillDown) {
                            mDoubleTapListener.onSingleTapConfirmed(currentDownEvent);
                        } else {
                            mDeferConfirmSingleTap = true;
                        }
                    }
                    break;
                case MSG_UNCONFIRMED_TAP:
                    if (tapCallback != null) {
                        tapCallback.onPendingTap(previousUpEvent);
                    }
                    break;
                default:
                    // Only the four MSG_ codes are expected; any other message is rejected with an
                    // exception.
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }
}
