/*
 * Turns touches on a zoomable video TextureView into remote mouse input, and keeps the remote
 * video's region of interest matched to the part of the zoomed video that is on screen.
 * handleTouch first passes each event through handleMotionEvent (held presses, drag moves,
 * two-finger taps), then a GestureDetector (taps, long press, scroll, fling), then a
 * ScaleGestureDetector backed by the renderer. Mouse actions go through sendKeyEvent, which
 * converts view points into points relative to scaleRect and sends key lists through
 * KeyboardCommands, while notifyEvent reports event codes to the listener. A floating mouse view
 * reports its presses, moves, scrolls and cursor rectangle through mouseViewListener, which also
 * pans the video when that rectangle reaches an edge. resetMatrix creates the rectangles and
 * textureView that everything else reads, and every later matrix change re-maps scaleRect and
 * schedules an ROI update.
 */
package com.prinono.cloud.core.control.keyboard;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.ld.cloud.core.LdMessage;

import app.cloud.CloudLog;

import app.prefs.DpUtil;

import geometry.RectUtils;

import account.UserSession;

import gamekey.input.KeyEventsUtils;

import control.keyboard.KeyboardCommands;
import control.keyboard.TouchHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Public fields are shared freely between the outer class and its inner listeners, so gesture
 * state such as currentEvent and lastX is written from several callbacks.
 */
public class WindowsKeyboardPreview extends TouchHandler {

    /**
     * deviceId and uniIndex address every outgoing input and ROI message; streamId is used only in
     * the ROI request.
     */
    public String streamId;
    public String deviceId;
    public int uniIndex;
    public KeyEventListener listener;
    /**
     * Created in the constructor with no Looper, so it posts to the thread that built this object;
     * the render task and control-message posts run there.
     */
    public Handler handler;

    /**
     * onEvent receives the event codes below through notifyEvent; onClose is called whenever the
     * floating mouse view's selection changes.
     */
    public interface KeyEventListener {

        void onEvent(int event);
        void onClose();
    }

    /**
     * Zoom and pan engine; it is also the ScaleGestureDetector listener (see initGestures) and
     * reports each new matrix back through applyTransform.
     */
    public VideoTouchScaleHandler renderer = new VideoTouchScaleHandler();
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener();
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public DragFloatMouseView dragMouseView;
    public CursorFloatMouseView cursorMouseView;
    public TextureView textureView;
    /**
     * Video content rectangle in view coordinates, i.e. viewRect mapped through the current
     * matrix; left and top go negative when the zoomed video is panned past the view's top-left
     * corner.
     */
    public RectF scaleRect;
    /**
     * The view's own bounds at origin 0,0, rebuilt from the TextureView size in resetMatrix.
     */
    public RectF viewRect;
    /**
     * Parent border passed to resetMatrix and forwarded to the drag mouse view.
     */
    public RectF boundsRect;
    /**
     * Part of the content that is on screen: the intersection of scaleRect and viewRect, updated
     * in applyTransform.
     */
    public RectF visibleRect;
    public int touchSlop;
    public float lastX;
    public float lastY;
    /**
     * LEFT_DOWN or RIGHT_DOWN while a held press is active, RIGHT_CLICK after a two-finger tap,
     * and NO_EVENT otherwise; ACTION_UP sends a release and resets it only when it is not
     * NO_EVENT.
     */
    public int currentEvent = NO_EVENT;

    /**
     * The hundreds digit groups the codes by button: 2 for left, 3 for right, 4 for middle, 5 for
     * cursor movement. NO_EVENT also serves as the release action in sendKeyEvent.
     */
    public static final int NO_EVENT = 100;
    public static final int LEFT_DOWN = 201;
    public static final int LEFT_CLICK = 202;
    public static final int LEFT_DOUBLE_CLICK = 203;
    public static final int LEFT_DRAG = 204;

    public static final int RIGHT_DOWN = 301;
    public static final int RIGHT_CLICK = 302;
    public static final int RIGHT_DOUBLE_CLICK = 303;
    public static final int RIGHT_DRAG = 304;

    public static final int MIDDLE_DOWN = 401;
    public static final int MIDDLE_CLICK = 402;
    public static final int MIDDLE_DOUBLE_CLICK = 403;
    public static final int MIDDLE_DRAG = 404;
    public static final int MIDDLE_UP = 405;

    public static final int CURSOR_MOVE = 501;


    /**
     * Only reported to the listener; sendKeyEvent has no case for it.
     */
    public static final int SCROLL = 1000;
    /**
     * True once an ROI for a zoomed view has been sent, so that zooming back out sends exactly one
     * full-frame reset.
     */
    public boolean roiActive;
    public int maxFlingVelocity;
    public int minFlingVelocity;
    /**
     * Obtained lazily in handleMotionEvent and fed every event.
     */
    public VelocityTracker velocityTracker;

    /**
     * Time and finger gaps recorded when the second finger lands, compared when a finger lifts to
     * detect a two-finger tap.
     */
    public long pinchStartTime;
    public float pinchStartX;
    public float pinchStartY;

    /**
     * Result of computeEdgeOffset: how far to pan on each axis, and whether any edge was touched
     * at all.
     */
    public class EdgeOffset {
        public float offsetX;
        public float offsetY;
        public boolean hasOverflow;

    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public long lastScrollTime;

        @Override
        public boolean onDown(MotionEvent ev) {
            return true;
        }

        /**
         * 系统级长按左键
         */
        @Override
        public void onLongPress(MotionEvent event) {

            // Events from a mouse device are ignored, so only a finger long press starts a held
            // left button.
            if (KeyEventsUtils.isMouseSource(event))
                return;
            // Recording the point and setting LEFT_DOWN makes later ACTION_MOVE events in
            // handleMotionEvent send drag updates, and the next ACTION_UP send the release.
            lastX = event.getX();
            lastY = event.getY();
            currentEvent = LEFT_DOWN;
            sendKeyEvent(LEFT_DOWN, lastX, lastY);
        }

        /**
         * 单击左键
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            if (KeyEventsUtils.isMouseSource(ev))
                return false;
            CloudLog.info("Preview--WindowsKeyboard onSingleTapConfirmed");
            // LEFT_CLICK is sent as a press followed by an empty-key release at the same point.
            sendKeyEvent(LEFT_CLICK, ev.getX(), ev.getY());
            notifyEvent(LEFT_CLICK);
            return true;
        }

        @Override
        public boolean onContextClick(MotionEvent e) {
            CloudLog.info("Preview--WindowsKeyboard onContextClick");
            return super.onContextClick(e);
        }

        /**
         * 双击左键
         */
        @Override
        public boolean onDoubleTap(MotionEvent ev) {

            if (KeyEventsUtils.isMouseSource(ev))
                return false;

            CloudLog.info("Preview--WindowsKeyboard onDoubleTap");
            // Sent as two press and release pairs; super.onDoubleTap returns false, so that is
            // what this method reports.
            sendKeyEvent(LEFT_DOUBLE_CLICK, ev.getX(), ev.getY());
            notifyEvent(LEFT_DOUBLE_CLICK);
            return super.onDoubleTap(ev);
        }

        public Runnable scrollEndTask = new ScrollEndTask(this);

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // While a long-press button is held, the finger is dragging the remote cursor, so
            // scrolling is not consumed and the video does not pan. Otherwise the scroll distances
            // pan the zoomed video through renderer.onFling.
            if (!(currentEvent == LEFT_DOWN || currentEvent == RIGHT_DOWN)) {
                CloudLog.info("Preview--WindowsKeyboard onScroll, e1x=" + e1.getX() + " e1y=" + e1.getY() + " e2x=" + e2.getX() + " e2y=" + e2.getY());
                return renderer.onFling(e1, e2, distanceX, distanceY) ;
            }

                return false;
        }

        @Override
        public void onShowPress(MotionEvent ev) {
            if (KeyEventsUtils.isMouseSource(ev))
                return;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            CloudLog.info("Preview--WindowsKeyboard onFling, e1x=" + e1.getX() + " e1y=" + e1.getY() + " e2x=" + e2.getX() + " e2y=" + e2.getY() +
                    " velocityX=" + velocityX + " velocityY=" + velocityY);


            // The fling velocity goes to the renderer together with the current content and view
            // rectangles; the fling is always reported as consumed.
            renderer.settleFlingBounds(5000, velocityX,velocityY, scaleRect, viewRect);
            return true;
        }
    }

    /**
     * downX and downY hold the press point used by the drag-slop test; mIsMouseViewMove is true
     * while an edge pan animation started here is in progress.
     */
    public DragFloatMouseView.MouseActionListener mouseViewListener = new DragFloatMouseView.MouseActionListener() {
        public float downX;
        public float downY;
        public int lastButton;
        public boolean mIsMouseViewMove = false;

        @Override
        public void onShow() {
        }

        @Override
        public void onCursorMove(DragFloatMouseView.CursorType type, float x, float y) {

        }

        @Override
        public void onDragging(boolean isDragging) {

        }

        @Override
        public void onDragStart() { }

        @Override
        public void onSelectedChanged(boolean selected) {

            {
                // onClose is called on every selection change, whatever the value of selected,
                // before the renderer snaps back to its bounds.
                if (listener != null)
                    listener.onClose();
            }

            renderer.snapToBounds();
        }


        @Override
        public void onActionDown(int button, float x, float y) {

            CloudLog.info("Preview--WindowsKeyboard clickDown, mouse=" + button + " x=" + x + " y=" + y);
            // Buttons 1, 2 and 3 map to LEFT, RIGHT and MIDDLE_DOWN. Any other number sends
            // nothing, but the down point is still recorded.
            int button1 = toMouseAction(button);
            if (button1 != NO_EVENT) {
                sendKeyEvent(button1, x, y);
                notifyEvent(button1);
            }
            downX = x;
            downY = y;
        }

        @Override
        public void onActionUp(int button, float x, float y) {

            CloudLog.info("Preview--WindowsKeyboard clickUp, mouse=" + button + " x=" + x + " y=" + y);
            // Only the middle button reports an extra MIDDLE_UP. Every button's release is the
            // same empty key list, sent at the lift point.
            if (button == 3)
            {
                notifyEvent(MIDDLE_UP);
            }
            sendKeyEvent(NO_EVENT, x, y);
            // A release also ends any edge pan animation that the cursor started.
            stopMouseViewMove();

        }

        @Override
        public void onActionMove(int button, float x, float y) {
            CloudLog.info("Preview--WindowsKeyboard clickMove, mouse=" + button + " x=" + x + " y=" + y);
            // toMouseAction yields only DOWN codes or NO_EVENT, so each move resends the held
            // button at the new point.
            int button1 = toMouseAction(button);
            if (button1 == NO_EVENT)
                return;
            sendKeyEvent(button1, x, y);

            // The reported code turns into a drag once the pointer leaves the slop square around
            // the down point. With touchSlop 30 and a down at (100,100), a move to (125,140) has
            // dy 40 > 30 and gives LEFT_DRAG, while (120,110) stays LEFT_DOWN.
            int newEvent = button1;
            if (button1 == LEFT_DOWN || button1 == LEFT_CLICK) {
                if (isBeyondSlop(x, y)) {
                    newEvent = LEFT_DRAG;
                }
            } else if (button1 == RIGHT_DOWN || button1 == RIGHT_CLICK) {
                if (isBeyondSlop(x, y)) {
                    newEvent = RIGHT_DRAG;
                }
            } else if (button1 == MIDDLE_DOWN || button1 == MIDDLE_CLICK) {
                if (isBeyondSlop(x, y)) {
                    newEvent = MIDDLE_DRAG;
                }
            }

            notifyEvent(newEvent);

        }

        @Override
        public void onScrollEnd() {
            // The release is sent at (0,0) in view space; sendKeyEvent still offsets this by
            // scaleRect before normalizing.
            sendKeyEvent(NO_EVENT, 0, 0);
        }

        @Override
        public void onScrollX(float distance) {

            CloudLog.info("Preview--WindowsKeyboard onScrollHorizontal, distance=" + distance);
            // Scroll amounts are sent raw, without normalization: the horizontal distance fills
            // the x slot and the y slot is zero. onScrollY does the opposite.
            List<LdMessage.KeyEvent> keys = new ArrayList<>();
            keys.add(LdMessage.KeyEvent.LD_SCROLL_HORIZONTAL);
            KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, keys, 0, distance, 0);
            WindowsKeyboardPreview.this.notifyEvent(SCROLL);
        }

        @Override
        public void onScrollY(float distance) {

            CloudLog.info("Preview--WindowsKeyboard onScrollVertical, distance=" + distance);
            List<LdMessage.KeyEvent> keys = new ArrayList<>();
            keys.add(LdMessage.KeyEvent.LD_SCROLL_VERTICAL);
            KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, keys, 0, 0, distance);
            WindowsKeyboardPreview.this.notifyEvent(SCROLL);
        }

        @Override
        public void onScrollCancel() {

        }

        @Override
        public void onCursorRect(RectF rectF) {

            // Each cursor rectangle report may start, switch or stop an edge pan animation in
            // updateEdgeAnimation.
            startMouseViewMove(rectF);
        }

        public final int toMouseAction(int button) {
            if (button == 3)
                return MIDDLE_DOWN;

            if (button == 1)
                return LEFT_DOWN;

            if (button == 2)
                return RIGHT_DOWN;

            return NO_EVENT;
        }

        public final boolean isBeyondSlop(float x, float y) {
            // Uses a square test rather than a radius: exceeding touchSlop on either axis alone
            // counts.
            return Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop;
        }

        // True only when the rectangle's right and bottom are at least 100 px inside those of
        // bounds; left and top are not checked. For a bounds right of 1080, rect.right must be at
        // most 980.
        public final boolean isInsideBounds(RectF rect, RectF bounds) {
            float rightBorder = bounds.right - 100;
            float bottomBorder = bounds.bottom - 100;
            return rect.right <= rightBorder && rect.bottom <= bottomBorder;
        }

        // Returns zero offsets unless rect reaches the bottom or right of bounds. It then builds
        // strips as tall as rect along the bottom and as wide as rect along the right. Overlap
        // with a strip sets that axis's offset to rect's own height or width. Example: bounds
        // 1080x1920 and rect (1000,500,1080,560) overlap the right strip 1000..1080 and give
        // offsetX 80; the bottom strip 1860..1920 misses rect, so offsetY stays 0.
        public final EdgeOffset computeEdgeOffset(RectF rect, RectF viewRect, RectF bounds) {
            EdgeOffset offset = new EdgeOffset();
            offset.offsetX = 0;
            offset.offsetY = 0;
            offset.hasOverflow = false;

            if (rect.bottom < bounds.bottom && rect.right < bounds.right) {
                return offset;
            }
            RectF bottomPerimeter = RectUtils.obtain();
            bottomPerimeter.set(bounds.left, bounds.bottom - rect.height(), bounds.right, bounds.bottom);

            RectF rightPerimeter = RectUtils.obtain();
            rightPerimeter.set(bounds.right - rect.width(), bounds.top, bounds.right, bounds.bottom);

            RectF rectF = RectUtils.obtain();
            boolean isIntersect = rectF.setIntersect(rect, bottomPerimeter);
            if (isIntersect) {
                offset.hasOverflow = true;
                offset.offsetY = rect.height();
            }

            rectF = RectUtils.obtain();
            isIntersect = rectF.setIntersect(rect, rightPerimeter);
            if (isIntersect) {
                offset.hasOverflow = true;
                offset.offsetX = rect.width();
            }

            return offset;

        }
        public final void moveIntoBounds(RectF rightFloat) {
            // Here visibleRect fills the viewRect argument and viewRect is used as bounds.
            EdgeOffset res = computeEdgeOffset(rightFloat, WindowsKeyboardPreview.this.visibleRect, WindowsKeyboardPreview.this.viewRect);
            if (res != null && res.hasOverflow) {
                // Negative offsets pan the content by the cursor's size toward the top-left. With
                // no overflow, the renderer snaps back whenever the rectangle is not 100 px clear
                // of visibleRect's right and bottom.
                if (renderer.onScroll(-res.offsetX, -res.offsetY)) {
                    CloudLog.info("Preview--WindowsKeyboard DragFloatMouseView::clickMove FloatX=" + res.offsetX +  " FloatY=" +
                            res.offsetY + " result=" + res.hasOverflow);
                }
            } else {
                if (!isInsideBounds(rightFloat, WindowsKeyboardPreview.this.visibleRect)) {
                    renderer.snapToBounds();
                }
            }
        }

        // Chooses at most one axis to animate. The checks run top, bottom, left, right, and each
        // later match overwrites the earlier ones, so a right-edge hit wins over all others and a
        // left hit wins over a vertical one. Returns whether an animation was wanted.
        public final boolean updateEdgeAnimation(RectF dstRect) {
            boolean isMoving = false;
            boolean vertical = false;
            float start = 0;
            float end = 0;

            float borderBottom = WindowsKeyboardPreview.this.viewRect.bottom;

            float visiableBottom = WindowsKeyboardPreview.this.visibleRect.bottom;

            float borderRight = WindowsKeyboardPreview.this.viewRect.right;
            float visiableRight = WindowsKeyboardPreview.this.visibleRect.right;

            float borderLeft = WindowsKeyboardPreview.this.viewRect.left;

            float borderTop = WindowsKeyboardPreview.this.viewRect.top;

            // Top edge: the cursor is at or above the view top and content lies above the view
            // (scaleRect.top < 0), so scaleRect.top is animated toward viewRect.top.
            if (dstRect.top <= borderTop && WindowsKeyboardPreview.this.scaleRect.top < 0) {

                vertical = true;
                isMoving = true;
                start = WindowsKeyboardPreview.this.scaleRect.top;
                end = WindowsKeyboardPreview.this.viewRect.top;

            }

            // Bottom edge: the cursor touches the view bottom and the visible bottom lies below
            // borderBottom minus the cursor height. The right-edge test below follows the same
            // pattern.
            if (dstRect.bottom >= borderBottom && visiableBottom > borderBottom - dstRect.height()) {

                vertical = true;
                isMoving = true;
                start = WindowsKeyboardPreview.this.scaleRect.bottom;
                end = borderBottom - dstRect.height();

            }

            if (dstRect.left <= borderLeft && WindowsKeyboardPreview.this.scaleRect.left < 0 ) {

                vertical = false;
                isMoving = true;
                start = WindowsKeyboardPreview.this.scaleRect.left;
                end = WindowsKeyboardPreview.this.viewRect.left;
            }


            if (dstRect.right >= borderRight ) {
                if (visiableRight > borderRight - dstRect.width()) {
                    vertical = false;
                    isMoving = true;
                    start = WindowsKeyboardPreview.this.scaleRect.right;
                    end = borderRight - dstRect.width();
                }
            }



            if (isMoving) {
                // The distance in pixels is passed as the time value. For example, scaleRect.left
                // -300 moving to 0 passes 300, so speed stays constant whatever the distance.
                long delay = (long) Math.abs(end - start);
                if (vertical) {
                    // If an animation is already running, a new one starts only when the other
                    // axis is running; it cancels that axis first. A same-axis animation is left
                    // to continue rather than restarted on every move.
                    if (mIsMouseViewMove) {
                        if (renderer.isScrollXRunning()) {
                            renderer.cancelScrollX();
                            renderer.animateScrollY(start, end, delay, new LinearInterpolator());
                            mIsMouseViewMove = true;
                        }
                    } else {
                        renderer.animateScrollY(start, end, delay, new LinearInterpolator());
                        mIsMouseViewMove = true;
                    }
                } else {

                    if (mIsMouseViewMove) {
                        if (renderer.isScrollYRunning()) {
                            renderer.cancelScrollY();
                            renderer.animateScrollX(start, end, delay, new LinearInterpolator());
                            mIsMouseViewMove = true;
                        }
                    } else {

                        renderer.animateScrollX(start, end, delay, new LinearInterpolator());
                        mIsMouseViewMove = true;
                    }
                }
            }
            else {

                // With the cursor away from every edge, both axes are cancelled and the flag is
                // cleared, so the next edge hit starts fresh.
                renderer.cancelScrollY();
                renderer.cancelScrollX();
                mIsMouseViewMove = false;

            }

            return isMoving;
        }

        public final void startMouseViewMove(RectF rightFloat) {

            updateEdgeAnimation(rightFloat);
            CloudLog.info("Preview--WindowsKeyboard DragFloatMouseView::startMouseViewMove, mIsMouseViewMove=" + mIsMouseViewMove);
        }

        public final void stopMouseViewMove() {

            CloudLog.info("Preview--WindowsKeyboard DragFloatMouseView::stopMouseViewMove, mIsMouseViewMove=" + mIsMouseViewMove);
            // The cancels run only when this listener started an animation; the flag is cleared
            // either way.
            if (mIsMouseViewMove) {
                renderer.cancelScrollY();
                renderer.cancelScrollX();
            }
            mIsMouseViewMove = false;
        }
    };

    public WindowsKeyboardPreview(String name, String streamID, String device, int uniGameIndex) {

        streamId = streamID;
        deviceId = device;
        uniIndex = uniGameIndex;
        // Requires a Looper on the constructing thread.
        handler = new Handler();
    }

    public void setListener(KeyEventListener listener) {
        this.listener = listener;
    }

    public void notifyEvent(int event) {
        if (listener != null) {
            listener.onEvent(event);
        }
    }

    /**
     * Points within 5 px on both axes count as the same. With lastX 100, ex 104 matches but 105
     * does not.
     */
    public boolean isSameTouchPoint(float lastX, float lastY, float ex, float ey) {
        return Math.abs(lastX - ex) < 5 && Math.abs(lastY - ey) < 5;
    }

    /**
     * Adds the x,y offset to point, then divides by mcLeft and mcTop as the two extents; width and
     * height serve only to pick the branch. Landscape input (width > height) swaps axes for 90 or
     * 270, portrait only for 90, and the swapped first axis is flipped. Example: point (50,20),
     * offset 0, mcLeft 200, mcTop 100, rotation 90 gives res[1] = 0.25 and res[0] = 1 - 0.2 = 0.8.
     */
    public static float[] normalizePoint(float[] point, int width, int height, int rotation, float mcLeft, float mcTop, float x, float y) {
        float[] res = new float[2];
        float t = point[0] + x;
        float  k = point[1] + y;

        if (width > height) {
            if (rotation == 270 || rotation == 90) {
                res[1] = t / mcLeft;
                res[0] = k / mcTop;
                res[0] = 1.0f - res[0];
            } else {
                res[0] = t / mcLeft;
                res[1] = k / mcTop;
            }
        } else {
            if (rotation == 90) {
                res[1] = t / mcLeft;
                res[0] = k / mcTop;
                res[0] = 1.0f - res[0];
            } else {
                res[0] = t / mcLeft;
                res[1] = k / mcTop;
            }
        }
        return res;
    }

    /**
     * Each message carries the list of keys held at that moment, so an empty list is the release.
     * A click is the button followed by an empty list at the same point. Codes with no case here
     * (the drags, MIDDLE_CLICK, the right and middle double clicks, SCROLL, MIDDLE_UP) send
     * nothing.
     */
    public void sendKeyEvent(int event, float ex, float ey) {

        List<LdMessage.KeyEvent> virtualKeys = new ArrayList<>();
        // Converts into content coordinates. When zoomed and panned so that scaleRect.left is
        // -200, a touch at x 100 becomes 300 inside the video. This requires scaleRect, which
        // resetMatrix creates.
        float x = ex - scaleRect.left;
        float y = ey - scaleRect.top;
        float[] points = normalizeCoordinates(new float[]{x,y}, (int) scaleRect.width(), (int) scaleRect.height());
        CloudLog.info("Preview--WindowsKeyboard sendMessage, event=" + event + " touchX=" + ex + " touchY=" + ey + " px=" + x + " py=" + y + " scaleLeft=" + scaleRect.left + " scaleTop=" + scaleRect.top);
        switch (event) {
            case LEFT_DOWN:
                virtualKeys.add(LdMessage.KeyEvent.LD_LBUTTON);
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                break;
            case LEFT_CLICK:
                virtualKeys.add(LdMessage.KeyEvent.LD_LBUTTON);
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                virtualKeys.clear();
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                break;
            case LEFT_DOUBLE_CLICK:
                LdMessage.KeyEvent lmbKey = LdMessage.KeyEvent.LD_LBUTTON;
                virtualKeys.add(lmbKey);
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                virtualKeys.clear();
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                virtualKeys.add(lmbKey);
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                virtualKeys.clear();
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                break;

            case RIGHT_DOWN:
                virtualKeys.add(LdMessage.KeyEvent.LD_RBUTTON);
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                break;
            case RIGHT_CLICK:
                virtualKeys.add(LdMessage.KeyEvent.LD_RBUTTON);
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                virtualKeys.clear();
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                break;

            case MIDDLE_DOWN:
                virtualKeys.add(LdMessage.KeyEvent.LD_MBUTTON);
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                break;

            case CURSOR_MOVE:
                virtualKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                break;
            case NO_EVENT:
                KeyboardCommands.sendVirtualKeys(deviceId, uniIndex, virtualKeys, 0, points[0], points[1]);
                break;
        }
    }

    /**
     * Coordinates and size are passed as they come; the shown callers pass fractions of the
     * content, with strength 4 for a zoomed region and 3 for the full frame. The message carries
     * this user's id and own device id, targets dstUniGamId, and is sent to dstDevice.
     */
    public void sendRoiRequest(String dstDevice, int dstUniGamId, String streamId, float pixelX, float pixelY, float width, float height, int strength) {

        LdMessage.RoiRect.Builder roiRect = LdMessage.RoiRect.newBuilder();
        roiRect.setX(pixelX);
        roiRect.setY(pixelY);
        roiRect.setWidth(width);
        roiRect.setHeight(height);
        roiRect.setStrength(strength);
        LdMessage.SetVideoCaptureROIReq.Builder setVideoCaptureROIReqBuilder = LdMessage.SetVideoCaptureROIReq.newBuilder();
        setVideoCaptureROIReqBuilder.addRoiRect(roiRect);
        setVideoCaptureROIReqBuilder.setStreamID(streamId);

        LdMessage.Msg.Builder msgBuilder = LdMessage.Msg.newBuilder().setUid(UserSession.getUserId())
                .setType(LdMessage.Msg.Type.SetVideoCaptureROIReq)
                .setSetVideoCaptureROIReq(setVideoCaptureROIReqBuilder.build())
                .setUniIndexEmu(dstUniGamId)
                .setDeviceID(UserSession.getDeviceId());

        LdMessage.Msg pbMsg = msgBuilder.build();
        KeyboardCommands.sendMessage3(dstDevice, pbMsg);
    }

    public Runnable renderTask = new Runnable() {
        @Override
        public void run() {

            updateRenderer();
        }
    };

    /**
     * Debounce: each matrix change removes the pending task and reposts it, so an ROI is sent only
     * once the matrix has been still for 2000 ms.
     */
    public final void scheduleRender() {

        handler.removeCallbacks(renderTask);

        handler.postDelayed(renderTask, 2000);

    }

    public final void updateRenderer() {

        if (renderer.isZoomed()) {

            roiActive = true;

            // Offsetting the view rect to (-scaleRect.left, -scaleRect.top) expresses the
            // on-screen area in content coordinates.
            RectF rectF = RectUtils.copy(viewRect);
            rectF.offsetTo(-scaleRect.left, -scaleRect.top);

            CloudLog.info("Preview--WindowsKeyboard updateRenderer, viewWidth:" + textureView.getWidth() + " viewHeight:" + textureView.getHeight() +
                    " viewRect1 left:" + rectF.left + " top:" + rectF.top + " right:" + rectF.right + "  bottom:" + rectF.bottom + " width:" + rectF.width() + " height:" + rectF.height());


            // Clipping to the content bounds and dividing by the content size gives fractions.
            // With content 2160x3840 at (-540,-960) in a 1080x1920 view, the region is
            // (540,960)-(1620,2880), giving pixelX = pixelY = 0.25 and visibleW = visibleH = 0.5.
            RectF inter = RectUtils.create(0, 0, scaleRect.width(), scaleRect.height());
            RectF rectF1 = RectUtils.obtain();
            if (rectF1.setIntersect(inter, rectF)) {
                CloudLog.info("Preview--WindowsKeyboard updateRenderer, viewWidth:" + textureView.getWidth() + " viewHeight:" + textureView.getHeight() +
                        " rectF left:" + rectF1.left + " top:" + rectF1.top + " right:" + rectF1.right + "  bottom:" + rectF1.bottom + " width:" + rectF1.width() + " height:" + rectF1.height());

                float pixelX = Math.max(0, rectF1.left) / scaleRect.width();
                float pixelY = Math.max(0, rectF1.top) / scaleRect.height();

                float visibleW = rectF1.width() / scaleRect.width();
                float visibleH = rectF1.height() / scaleRect.height();

                CloudLog.info("Preview--WindowsKeyboard updateRenderer setVideoCaptureROIReq pixelX=" + pixelX + " pixelY=" + pixelY
                        + " visibleW=" + visibleW + " visibleH=" + visibleH);
                sendRoiRequest(deviceId, uniIndex, streamId, pixelX, pixelY, visibleW, visibleH, 4);

            } else {

                // With no overlap, the whole frame is requested at strength 3.
                sendRoiRequest(deviceId, uniIndex, streamId, 0, 0, 1, 1, 3);
            }

        } else {

            // When not zoomed, a full-frame reset is sent only on the first update after a zoomed
            // ROI; later updates send nothing.
            if (roiActive) {

                roiActive = false;
                sendRoiRequest(deviceId, uniIndex, streamId, 0, 0, 1, 1, 3);
            }
        }


    }

    public final void applyTransform(Matrix matrix) {

        // scaleRect must be recomputed before visibleRect and the scheduled ROI read it.
        matrix.mapRect(scaleRect, viewRect);

        CloudLog.info("Preview--WindowsKeyboard updateRenderer, viewWidth:" + textureView.getWidth() + " viewHeight:" + textureView.getHeight() +
                " mScaleRect left:" + scaleRect.left + " top:" + scaleRect.top + " right:" + scaleRect.right + "  bottom:" + scaleRect.bottom + " width:" + scaleRect.width() + " height:" + scaleRect.height());

        textureView.setTransform(matrix);
        textureView.invalidate();


        // If the content no longer overlaps the view, setIntersect returns false and leaves
        // visibleRect at its previous value.
        visibleRect.setIntersect(scaleRect, viewRect);
        scheduleRender();

    }

    public void onViewSizeChanged(int w, int h) {

    }

    /**
     * The raw handler runs first so held-press state is current before the detectors fire their
     * callbacks. Always returns false, and any exception, including those from detectors not yet
     * created by initGestures, is printed and swallowed.
     */
    public boolean handleTouch(MotionEvent event, int w, int h) {

        try {


            handleMotionEvent(event);

            gestureDetector.onTouchEvent(event);

            scaleDetector.onTouchEvent(event);

            return false;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return false;
    }

    public final void handleMotionEvent(MotionEvent ev) {

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        float ex = ev.getX();
        float ey = ev.getY();
        switch (ev.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:

                CloudLog.info("Preview--WindowsKeyboard ACTION_DOWN, ex=" + ex + " ey=" + ey);
                lastX = ex;
                lastY = ey;
                renderer.onDown();
                break;
            case MotionEvent.ACTION_UP:

                CloudLog.info("Preview--WindowsKeyboard ACTION_UP");
                // A release is sent only if a held press or two-finger click state exists, at the
                // point where the finger lifts.
                if (currentEvent != NO_EVENT) {
                    lastX = ex;
                    lastY = ey;
                    currentEvent = NO_EVENT;
                    sendKeyEvent(NO_EVENT, lastX, lastY);
                }


                break;
            case MotionEvent.ACTION_MOVE:

                // Moves are forwarded only while a long press holds a button. Jitter under 5 px is
                // dropped without updating lastX and lastY, so small moves add up until they pass
                // 5 px.
                if (currentEvent == LEFT_DOWN) {

                    if (isSameTouchPoint(lastX, lastY, ex, ey))
                        return;
                    lastX = ex;
                    lastY = ey;
                    sendKeyEvent(currentEvent, lastX, lastY);
                    notifyEvent(LEFT_DRAG);
                } else if (currentEvent == RIGHT_DOWN) {

                    if (isSameTouchPoint(lastX, lastY, ex, ey))
                        return;
                    lastX = ex;
                    lastY = ey;
                    sendKeyEvent(currentEvent, lastX, lastY);
                    notifyEvent(RIGHT_DRAG);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                CloudLog.info("Preview--WindowsKeyboard ACTION_CANCEL");
                break;
            //同时按下两根手指触发
            case MotionEvent.ACTION_POINTER_DOWN:
                // Records the time and the finger gaps on each axis at the moment the second
                // finger lands.
                if (ev.getPointerCount() == 2) {
                    CloudLog.info("Preview--WindowsKeyboard ACTION_POINTER_DOWN  e1x=" + ev.getX(0)
                            + " e1y=" + ev.getY(0)
                            + " e2x=" + ev.getX(1)
                            + " e2y=" + ev.getY(1));
                    pinchStartTime = System.currentTimeMillis();
                    pinchStartX = Math.abs(ev.getX(1) - ev.getX(0));
                    pinchStartY = Math.abs(ev.getY(1) - ev.getY(0));

                }
                break;
            //一触即分触发
            case MotionEvent.ACTION_POINTER_UP:

                // A pointer count of 2 here means one of two fingers is lifting. It counts as a
                // right click if this happens within 1000 ms and neither gap changed by more than
                // 100 px. Start gaps (300,50) and end gaps (360,40) give 60 and 10, a click; an
                // end gap of 450 on x gives 150, no click.
                if (ev.getPointerCount() == 2) {
                    CloudLog.info("Preview--WindowsKeyboard ACTION_POINTER_UP  e1x=" + ev.getX(0)
                            + " e1y=" + ev.getY(0)
                            + " e2x=" + ev.getX(1)
                            + " e2y=" + ev.getY(1));
                    if (System.currentTimeMillis() - pinchStartTime < 1000) {
                        float x = Math.abs(ev.getX(1) - ev.getX(0)) ;
                        float y = Math.abs(ev.getY(1) - ev.getY(0));
                        float k = Math.abs(x - pinchStartX);
                        float m = Math.abs(y - pinchStartY);
                        if (!(k > 100 || m > 100)) {
                            // Setting RIGHT_CLICK makes the final ACTION_UP send one more
                            // empty-key release.
                            currentEvent = RIGHT_CLICK;
                            sendKeyEvent(RIGHT_CLICK, ev.getX(0), ev.getY(0));
                            notifyEvent(RIGHT_CLICK);
                        }
                    }

                    // The scale is ended on every two-finger lift, tap or not.
                    renderer.doScaleEnd();

                }
                break;
        }
    }

    public void hideDragMouseView() {
        if (dragMouseView != null)
            dragMouseView.hideCursor();
    }

    public void setCursorMouseView(CursorFloatMouseView view) {
        cursorMouseView = view;
    }

    public void setDragMouseView(DragFloatMouseView view, boolean needDrawCursor) {
        dragMouseView = view;
        // This must run before resetMatrix for the drag view to receive the parent border there.
        dragMouseView.setListener(mouseViewListener, needDrawCursor);
    }

    public void initGestures(Context context) {
        // The renderer doubles as the scale listener, which is how pinches reach it.
        scaleDetector = new ScaleGestureDetector(context, renderer);
        gestureDetector = new GestureDetector(context, gestureListener);

        maxFlingVelocity= ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity= ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

        // Drag slop uses the paging touch slop, falling back to 30 px when that is not positive.
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        if (touchSlop <= 0)
            touchSlop = 30;
    }

    public void onControlMessage(final LdMessage.Msg msg) {
        // Null messages and messages with any error code are dropped; only WindowInfoNotify is
        // read, for its cursor position, which is logged.
        if (msg == null || msg.getErrorCode() != LdMessage.ErrorCode.ERR_NoError)
            return;
        switch (msg.getType()) {
            case WindowInfoNotify:
                LdMessage.Position position = msg.getWindowInfoNotify().getCursorPos();
                float x = position.getX();
                float y = position.getY();

                CloudLog.info("Preview--WindowsKeyboard controlCommandHandler, x:" + position.getX() + " y:" + position.getY());
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                break;
        }
    }

    /**
     * Removes pending posts of the gesture listener's scrollEndTask from the handler, but only
     * while no long-press button is held.
     */
    public class ScrollEndTask implements Runnable {

        public final GestureListener gesture;

        public ScrollEndTask(GestureListener gestureListener) {this.gesture = gestureListener; }

        @Override
        public void run() {

            if (!(currentEvent == LEFT_DOWN || currentEvent == RIGHT_DOWN)) {

                CloudLog.info("Preview--WindowsKeyboard onScroll end.");

                handler.removeCallbacks(gesture.scrollEndTask);
            }
        }
    }

    /**
     * Returns the live scaleRect object, so changes a caller makes to it alter this object's
     * state.
     */
    public RectF getRenderRect() {
        return scaleRect;
    }

    /**
     * Sizes come from the TextureView as it is now, so calling this before layout gives zero-sized
     * rectangles. View.getMatrix is the view's own transform. maxScale is 128 dp converted to
     * pixels. The final applyTransform fills scaleRect and visibleRect and schedules the first ROI
     * check. ow and oh are passed only to the drag view.
     */
    public void resetMatrix(Context context, TextureView textureView, int ow, int oh, RectF rectF, int w, int h) {

        CloudLog.info("Preview--WindowsKeyboard resetMatrix, viewWidth=" + textureView.getWidth() + " viewHeight=" + textureView.getHeight()   + " viewTop=" + textureView.getTop()  + " viewLeft=" + textureView.getLeft());

        this.textureView = textureView;
        viewRect = RectUtils.create(0, 0, textureView.getWidth(), this.textureView.getHeight());
        visibleRect = RectUtils.create(0, 0, this.textureView.getWidth(), this.textureView.getHeight());
        scaleRect = RectUtils.obtain();
        Matrix matrix = textureView.getMatrix();
        matrix.mapRect(scaleRect, viewRect);
        boundsRect = rectF;

        if (dragMouseView != null) {
            dragMouseView.setParentBorder(rectF, ow, oh);
        }

        float maxScale = DpUtil.dpToPxWithContext(context, 128);
        renderer.setup(context, textureView, (int) maxScale);
        renderer.setListener(new VideoTouchScaleHandler.OnMatrixChangeListener() {
            @Override
            public void onMatrixChanged(Matrix m, float scaleFactor) {

                applyTransform(m);
            }
        });

        applyTransform(textureView.getMatrix());
    }

}
