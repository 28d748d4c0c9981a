/*
 * Turns touches on a streamed desktop preview into remote mouse, wheel and key messages, and keeps
 * the local zoom and pan, the cursor overlays and the video region-of-interest requests in step
 * with them. Touches enter through dispatchTouch, which offers each event to the drag cursor view
 * first and then to a WindowsTouchEvent; the listeners installed in initTouchEvents call
 * sendMouseEvent, sendArrowSwipe or the VideoTouchHandler zoom methods. sendMouseEvent measures
 * every point against the display rectangle held by previewState and sends normalized coordinates
 * through KeyboardCommands.sendVirtualKeys. attachRenderer sets the view size, the transform
 * listener and the ready flag, so it must run before handleWindowInfo takes effect. Window info
 * messages then move the cursor overlay and update the renderer's clip and crop and the mapper's
 * remote rectangle.
 */
package com.prinono.cloud.core.control.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;

import app.cloud.CloudLog;
import app.prefs.DpUtil;
import account.UserSession;
import gamekey.input.GameKeyInput;
import geometry.RectUtils;
import video.region.VideoRegionEncoder;
import video.render.SurfaceLayer;
import video.render.ViewRenderer;
import gesture.motion.GestureDispatcher;
import gesture.motion.ScaleGestureDetector2;
import gesture.motion.ScrollEvent;
import gesture.motion.ScrollGestureListener;
import control.keyboard.ImeHeightListener;
import control.keyboard.KeyboardCommands;
import control.keyboard.TouchHandler;
import com.prinono.cloud.core.control.keyboard.gesture.GestureListeners;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps all of its state in public fields. The listeners below are anonymous classes that read
 * those fields back through this instance, so each field must be set before an event that reads it
 * arrives.
 */
public class WindowsKeyboardController extends TouchHandler {
    /**
     * Action codes passed to sendMouseEvent and to KeyboardControlListener.onAction. The hundreds
     * digit groups them by button (2 left, 3 right, 4 middle, 5 cursor). 100 means no button is
     * held, which sendMouseEvent turns into a release with an empty key list.
     */
    public static final int ACTION_NONE = 100;
    public static final int ACTION_LEFT_DOWN = 201;
    public static final int ACTION_LEFT_CLICK = 202;
    public static final int ACTION_LEFT_DOUBLE_CLICK = 203;
    public static final int ACTION_LEFT_MOVE = 204;
    public static final int ACTION_RIGHT_DOWN = 301;
    public static final int ACTION_RIGHT_CLICK = 302;
    public static final int ACTION_RIGHT_DOUBLE_CLICK = 303;
    public static final int ACTION_RIGHT_MOVE = 304;
    public static final int ACTION_MIDDLE_DOWN = 401;
    public static final int ACTION_MIDDLE_CLICK = 402;
    public static final int ACTION_MIDDLE_DOUBLE_CLICK = 403;
    public static final int ACTION_MIDDLE_MOVE = 404;
    public static final int ACTION_MIDDLE_RELEASE = 405;
    public static final int ACTION_CURSOR_MOVE = 501;
    /**
     * Codes of 1000 and above are only reported to the listener through notifyKeyAction;
     * sendMouseEvent has no case for them and sends nothing for them.
     */
    public static final int ACTION_DRAG_START = 1000;
    public static final int ACTION_SCROLL_START = 1001;
    public static final int ACTION_SCROLL_END = 1002;
    /**
     * Scroll state values. initGestureHandler forwards horizontal deltas when scrollState is 1 or
     * 3 and vertical deltas when it is 2 or 4, so SCROLL_NONE lets no delta through.
     */
    public static final int SCROLL_NONE = 0;
    public static final int SCROLL_HORIZONTAL = 1;
    public static final int SCROLL_VERTICAL = 2;
    public static final int DEFAULT_DURATION = 1000;
    /**
     * Last clip rectangle accepted by handleWindowInfo. It is null until the first message, so the
     * first message always counts as a change.
     */
    public RectF monitorRect;
    /**
     * displayIndex, displayWidth and displayHeight are set by setRotation and passed to
     * KeyboardCommands.onTouchEvent in forwardMotionEvent.
     */
    public int displayIndex;
    public int rotation;
    public boolean mouseMovedFlag;
    public int lastDispatch = 0;
    public int displayWidth;
    public int displayHeight;
    public WinFloatMouseView winMouseView;
    public DragFloatMouseView dragMouseView;
    public TouchResumeView touchResumeView;
    public Handler handler;
    public int mouseAction = 100;
    public int touchSlop;
    public int touchCount;
    public float lastTouchX;
    public float lastTouchY;
    public boolean scrollStarted;
    public boolean dragStarted;
    public boolean scaleStarted;
    public boolean longPressStarted;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector2 scaleDetector;
    /**
     * Owns the preview's zoom and pan. Its display rectangle is the on-screen area of the remote
     * desktop, and every coordinate conversion in this class is measured against it.
     */
    public VideoTouchHandler previewState = new VideoTouchHandler();
    /**
     * Receives events from the draggable floating mouse view and turns them into remote mouse
     * messages. downX and downY hold the last reported point so that a move event can be classed
     * as a hold or a drag.
     */
    public DragFloatMouseView.MouseActionListener dragListener = new DragFloatMouseView.MouseActionListener() {

        private float downX;
        private float downY;

        // The boolean result of adjustDragBounds is dropped here; only its side effect of starting
        // or cancelling a settle animation is used.
        private void clampCursorRect(RectF rectF) {
            WindowsKeyboardController.this.adjustDragBounds(rectF);
        }

        @Override
        public void onCursorRect(RectF rectF) {
            this.clampCursorRect(rectF);
        }

        @Override
        public void onShow() {
            if (WindowsKeyboardController.this.keyboardListener != null) {
                WindowsKeyboardController.this.keyboardListener.onOpen();
            }
        }

        // Maps the view's current cursor type to an action. empty releases all buttons, cursor
        // sends a plain move, and left and right send that button held at the point. Any other
        // type sends nothing.
        @Override
        public void onCursorMove(DragFloatMouseView.CursorType type, float x, float y) {
            if (type == DragFloatMouseView.CursorType.empty) {
               WindowsKeyboardController.this.sendMouseEvent(100, x, y);
            } else if (type == DragFloatMouseView.CursorType.cursor) {
                WindowsKeyboardController.this.sendMouseEvent(501, x, y);
            } else if (type == DragFloatMouseView.CursorType.left) {
                WindowsKeyboardController.this. sendMouseEvent(201, x, y);
            } else if (type == DragFloatMouseView.CursorType.right) {
                WindowsKeyboardController.this. sendMouseEvent(301, x, y);
            }
        }

        // true hides the window cursor before the listener hears of it; false only notifies the
        // listener.
        @Override
        public void onDragging(boolean isDragging) {
            WindowsKeyboardController.this.applyVisibility(isDragging);
        }

        // Converts a drag view button number to an action code: 1 to left, 2 to right, 3 to middle
        // and 5 to cursor move. Any other value, including 4, maps to ACTION_NONE.
        private int mapButtonEvent(int button) {
            if (button == 1) {
                return 201;
            } else if (button == 2) {
                return 301;
            } else if (button == 3) {
                return 401;
            } else if (button == 5) {
                return 501;
            }
            return 100;
        }

        // True when the point has moved more than 5 units on either axis from the stored point.
        // For example, (10,10) to (14,16) counts as a move because 6 > 5, while (10,10) to (14,14)
        // does not.
        private boolean isBeyondThreshold(float x, float y) {
            float ex = 5.0f;
            return Math.abs(downX - x) > ex || Math.abs(downY - y) > ex;
        }

        // Button 5 is ignored entirely, so it does not even record a down point. A mapped button
        // is pressed remotely and reported to the listener. The down point is stored even for
        // unmapped buttons, so the next move compares against it.
        @Override
        public void onActionDown(int mouseButton, float x, float y) {
            CloudLog.info("Preview--WindowsKeyboard clickDown, mouse=" + mouseButton + " x=" + x + " y=" + y);
            if (mouseButton == 5) return;
            int dataButton = this.mapButtonEvent(mouseButton);
            if (dataButton != 100) {
                WindowsKeyboardController.this.sendMouseEvent(dataButton, x, y);
                WindowsKeyboardController.this.notifyKeyAction(dataButton);
            }
            this.downX = x;
            this.downY = y;
            // Button 2 also notifies onSecondaryPress. Button 4 maps to no remote action and only
            // notifies onTertiaryPress.
            if (mouseButton == 2) {
                if (WindowsKeyboardController.this.keyboardListener != null) {
                    WindowsKeyboardController.this.keyboardListener.onSecondaryPress();
                }
            } else if (mouseButton == 4 && WindowsKeyboardController.this.keyboardListener != null) {
                WindowsKeyboardController.this.keyboardListener.onTertiaryPress();
            }
            // After a left or right press, the visible drag view's position is passed to the
            // position listener.
            if (dataButton == 201 || dataButton == 301) {
                if (WindowsKeyboardController.this.positionListener != null && WindowsKeyboardController.this.dragMouseView != null && WindowsKeyboardController.this.dragMouseView.getVisibility() == View.VISIBLE) {
                    WindowsKeyboardController.this.positionListener.onPositionChanged(WindowsKeyboardController.this.dragMouseView.getX(), WindowsKeyboardController.this.dragMouseView.getY());
                }
            }
        }

        // Resends the held button at the new point, then reports whether it is still a hold or has
        // become a move. Button 5 has already returned, so mapButtonEvent only yields the three
        // DOWN codes at this point.
        @Override
        public void onActionMove(int mouseButton, float x, float y) {
            if (mouseButton == 5) return;
            int dataButton = this.mapButtonEvent(mouseButton);
            if (dataButton == 100) return;
            WindowsKeyboardController.this.sendMouseEvent(dataButton, x, y);
            int action = ACTION_NONE;
            switch (dataButton) {
                case ACTION_LEFT_DOWN:
                case ACTION_LEFT_CLICK:
                    action = this.isBeyondThreshold(x, y) ? ACTION_LEFT_MOVE : ACTION_LEFT_DOWN;
                    break;
                case ACTION_RIGHT_DOWN:
                case ACTION_RIGHT_CLICK:
                    action = this.isBeyondThreshold(x, y) ? ACTION_RIGHT_MOVE : ACTION_RIGHT_DOWN;
                    break;
                case ACTION_MIDDLE_DOWN:
                case ACTION_MIDDLE_CLICK:
                    action = this.isBeyondThreshold(x, y) ? ACTION_MIDDLE_MOVE : ACTION_MIDDLE_DOWN;
                    break;
            }
            WindowsKeyboardController.this.notifyKeyAction(action);
            // The stored point moves with every event, so the threshold applies per step, not from
            // the original press. A slow drag of 3 units per event keeps reporting a hold.
            this.downX = x;
            this.downY = y;
        }

        // Sends ACTION_NONE, which releases every button at the point, then stops any edge settle
        // animation that adjustDragBounds started.
        @Override
        public void onActionUp(int mouseButton, float x, float y) {
            CloudLog.info("Preview--WindowsKeyboard clickUp, mouse=" + mouseButton + " x=" + x + " y=" + y);
            if (mouseButton == 5) return;
            WindowsKeyboardController.this.sendMouseEvent(100, x, y);
            this.finishMouseMove();
        }

        // Cancels both settle axes only while a settle is marked running, and always clears the
        // flag afterwards.
        private void finishMouseMove() {
            if (WindowsKeyboardController.this.mouseViewMoving) {
                WindowsKeyboardController.this.previewState.cancelVerticalSettle();
                WindowsKeyboardController.this.previewState.cancelHorizontalSettle();
            }
            WindowsKeyboardController.this.mouseViewMoving = false;
        }

        // Sends a horizontal wheel key with the distance in the x slot and 0 for y. onScrollY
        // below sends the vertical key with the distance in the y slot.
        @Override
        public void onScrollX(float offsetX) {
            CloudLog.info("Preview--WindowsKeyboard onScroll Horizontal, distance=" + offsetX);
            List<LdMessage.KeyEvent> keyList = new ArrayList<>();
            keyList.add(LdMessage.KeyEvent.LD_SCROLL_HORIZONTAL);
            KeyboardCommands.sendVirtualKeys(WindowsKeyboardController.this.deviceId,WindowsKeyboardController.this.uniIndex,
                    keyList, 0, offsetX, 0);
        }

        @Override
        public void onScrollY(float offsetY) {
            CloudLog.info("Preview--WindowsKeyboard onScroll Vertical, distance=" + offsetY);
            List<LdMessage.KeyEvent> keyList = new ArrayList<LdMessage.KeyEvent>();
            keyList.add(LdMessage.KeyEvent.LD_SCROLL_VERTICAL);
            KeyboardCommands.sendVirtualKeys(WindowsKeyboardController.this.deviceId, WindowsKeyboardController.this.uniIndex,
                    keyList, 0, 0, offsetY);
        }

        // Reports ACTION_SCROLL_END, then sends a release through sendMouseEvent for view point
        // (0,0). That point is offset by the display rectangle like any other point.
        @Override
        public void onScrollEnd() {
            CloudLog.info("Preview--WindowsKeyboard onScroll End");
            WindowsKeyboardController.this.notifyKeyAction(ACTION_SCROLL_END);
            WindowsKeyboardController.this.sendMouseEvent(100, 0, 0);
        }

        // Closes the listener, hides the drag cursor and shows the window cursor. It then passes
        // the top-left corner of cursorBounds to settleToBounds, or (0,0) when cursorBounds is
        // null.
        @Override public void onSelectedChanged(boolean selected) {
            if (WindowsKeyboardController.this.keyboardListener != null) {
                WindowsKeyboardController.this.keyboardListener.onClose();
            }
            WindowsKeyboardController.this.refreshDragView(selected);
            float centerX = 0;
            float centerY = 0;
            if (WindowsKeyboardController.this.cursorBounds != null) {
                centerX = WindowsKeyboardController.this.cursorBounds.left;
                centerY = WindowsKeyboardController.this.cursorBounds.top;
            }
            WindowsKeyboardController.this.previewState.settleToBounds(centerX, centerY);
        }

        @Override public void onDragStart() {
            int dataButton = WindowsKeyboardController.ACTION_DRAG_START;
            WindowsKeyboardController.this.notifyKeyAction(dataButton);
        }

        // Only releases buttons; unlike onScrollEnd, it reports no action to the listener.
        @Override
        public void onScrollCancel() {
            WindowsKeyboardController.this.sendMouseEvent(100, 0, 0);
        }
    };
    public CursorFloatMouseView cursorMouseView;
    /**
     * When this is non-null at attach time, computeMatrix scales the preview to this rectangle and
     * the two background layers are skipped. computeMatrix may also reset it to null.
     */
    public RectF cursorBounds;
    public boolean needsUpdate;
    public PositionListener positionListener;
    /**
     * Posted by scheduleRoiUpdate, which removes it before each post, so only the latest pending
     * update runs.
     */
    public Runnable roiRunnable = new Runnable() {
        @Override
        public void run() {
            WindowsKeyboardController.this.updateRoi();
        }
    };
    public Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            WindowsKeyboardController.this.sendRelease();
        }
    };
    /**
     * Set when a zoomed region is sent, so that updateRoi sends a single full-frame reset once
     * zoom ends rather than one on every idle.
     */
    public boolean roiSent;
    public int scrollState = 0;
    public GestureDispatcher gestureHandler = new GestureDispatcher();
    public RectF viewRect;
    public SurfaceLayer backgroundDrawView;
    /**
     * Set by markPendingRelease. handleScale and sendRelease each consume it once, clearing it
     * before they send.
     */
    public boolean pendingRelease;
    public boolean cursorOpen;
    public boolean autoShow;
    public KeyboardControlListener keyboardListener;
    public boolean dualCursor;
    /**
     * When true, button down and up go to GameKeyInput as touch-mode left button events instead of
     * remote mouse messages.
     */
    public boolean directTouch = false;
    /**
     * Last remote cursor position as fractions of the display rectangle. applyCursorInfo uses it
     * to skip moving the overlay when the position has not changed.
     */
    public float lastCursorX, lastCursorY;
    public String streamId;
    public String deviceId;
    public int uniIndex;
    /**
     * Also installed as the swipe listener of touchEvent at the end of initTouchEvents.
     */
    public GestureListeners.ScrollCallback gestureCallback = new WindowsKeyboardScrollCallback(this);

    /**
     * Callbacks to the hosting UI. applyVisibility, updateTouchState and handleTouchEnd call it
     * without a null check, so it must be set before touches or drag events arrive.
     */
    public interface KeyboardControlListener {
        void onClose();

        void onOpen();

        void onVisibilityChange(boolean visible);

        void onAction(int action);

        void onTouchStart(boolean active);

        void onTouchEnd();

        void onSecondaryPress();

        void onTertiaryPress();

        void onKeyCode(int keyCode);

        void onPinToggle(boolean z);

        void onModeChange(int mode);
    }

    /**
     * Receives the drag view's position after a left or right press.
     */
    public interface PositionListener {
        void onPositionChanged(float x, float y);
    }


    /**
     * userId is not stored. The no-argument Handler binds to the calling thread's Looper, so the
     * controller must be built on a thread that has one, and the ROI and gesture runnables run on
     * that thread.
     */
    public WindowsKeyboardController(String userId,
                                    String streamId,
                                    String deviceId,
                                    int uniIndex) {
        this.streamId = streamId;
        this.deviceId = deviceId;
        this.uniIndex = uniIndex;
        this.handler = new Handler();
    }

    @Override
    public void setRotation(int displayIndex, int width, int height) {
        this.displayIndex = displayIndex;
        this.rotation = displayIndex;
        this.displayWidth = width;
        this.displayHeight = height;
    }

    /**
     * Must run before touches are dispatched, because it installs the touch listeners. When the
     * paging touch slop is not positive, 30 is used instead.
     */
    public void init(Context context) {
        this.initTouchEvents(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        if (this.touchSlop <= 0) {
            this.touchSlop = 30;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
    }

    public void markNeedsUpdate() {
        this.needsUpdate = true;
    }

    /**
     * Re-initialises the mapper with the current view size. Call it after attachRenderer has set
     * viewWidth and viewHeight, or the mapper gets zero sizes.
     */
    public void setRenderMode(boolean fullscreen) {
        this.mouseMapper.setEnabled(fullscreen);
        this.mouseMapper.init(this.viewWidth, this.viewHeight);
    }

    /**
     * Forwards the flag to the gesture layer's right-button mode.
     */
    public void setTouchMode(boolean blocked) {
        this.touchEvent.setRightButtonMode(blocked);
    }

    /**
     * A non-null renderer is flushed and replaces the current one. A null renderer keeps the
     * previous one, and if there is none the method returns before ready is set. flag records
     * whether a new renderer was supplied, and only then are the background layers built.
     */
    public void attachRenderer(Context context,
                               ViewRenderer renderer,
                               TextureView textureView,
                               int width,
                               int height,
                               RectF targetRect,
                               int screenWidth,
                               int screenHeight) {
        boolean flag = false;
        if (renderer != null) {
            renderer.flush();
            this.renderer = renderer;
            flag = true;
        }
        this.mouseMapper.setCallback(this.renderer);
        // Cleared here and refilled from the pending view by selectWinView. On the early return
        // below it stays null.
        this.winMouseView = null;
        if (this.renderer == null) {
            return;
        }
        TextureView surfaceView = this.renderer.getTextureView();
        this.viewWidth = surfaceView.getWidth();
        this.viewHeight = surfaceView.getHeight();
        this.textureView = surfaceView;
        this.viewRect = targetRect;
        this.selectWinView(flag);
        // Full-view background layer drawn behind the content; updateBackground later swaps its
        // bitmap between light and dark.
        if (flag && this.cursorBounds == null) {
            this.backgroundDrawView = new SurfaceLayer();
            this.backgroundDrawView.setVisible(true);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.video_switch_win_bg, options);
            this.backgroundDrawView.setBitmap(bitmap);
            this.backgroundDrawView.setReady(false);
            this.backgroundDrawView.setBounds(0.0f, 0.0f, this.viewWidth, this.viewHeight);
            this.renderer.render(this.backgroundDrawView);
        }
        // Shadow layer whose bounds start at (-17, -17) and use the view size plus 34 on each
        // axis, so it reaches past the view on every side.
        if (flag && this.cursorBounds == null) {
            this.showAdaptWindow = new SurfaceLayer();
            this.showAdaptWindow.setVisible(true);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.video_win_bg_shadow, options);
            this.showAdaptWindow.setBitmap(bitmap);
            this.showAdaptWindow.setReady(false);
            this.showAdaptWindow.setBounds(-17.0f, -17.0f, this.viewWidth+34, this.viewHeight+34);
            this.renderer.renderImmediate(this.showAdaptWindow);
        }
        CloudLog.info("Preview--WindowsKeyboard resetMatrix, viewWidth=" + this.viewWidth + " viewHeight=" + this.viewHeight + " viewTop=" + surfaceView.getTop() + " viewLeft=" + surfaceView.getLeft());
        if (this.dragMouseView != null) {
            this.dragMouseView.setParentBorder(new RectF(0.0f, 0.0f, (float) this.viewWidth, (float) this.viewHeight), this.viewWidth, this.viewHeight);
        }
        // 128 dp in pixels is passed to previewState.initialize along with the starting matrix.
        // computeMatrix needs the renderer set above.
        int threshold = (int) DpUtil.dpToPxWithContext(context, 128.0f);
        this.previewState.initialize(surfaceView.getWidth(), surfaceView.getHeight(), this.computeMatrix(), threshold);
        // onMatrixChanged pushes the new transform to the renderer and gives the mapper the new
        // display and view rectangles. onIdle resumes rendering, reports the final rectangles and
        // schedules a delayed ROI update.
        this.previewState.setListener(new VideoTouchHandler.TransformListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onMatrixChanged(Matrix matrix) {
                if (WindowsKeyboardController.this.renderer != null) {
                    WindowsKeyboardController.this.mouseMapper.onTouchStart(WindowsKeyboardController.this.previewState.getDisplayRect(), WindowsKeyboardController.this.previewState.getViewRect());
                    WindowsKeyboardController.this.renderer.setExtraMatrix(matrix);
                    WindowsKeyboardController.this.renderer.reset();
                }
            }

            @Override
            public void onScale(float ratio, float toX, float toY) {

            }

            @Override
            public void onScrollStep(float dx, float dy) {

            }

            @Override
            public void onIdle() {
                if (WindowsKeyboardController.this.renderer != null) {
                    WindowsKeyboardController.this.renderer.resume();
                }
                WindowsKeyboardController.this.mouseMapper.onTouchEnd(WindowsKeyboardController.this.previewState.getDisplayRect(), WindowsKeyboardController.this.previewState.getViewRect());
                WindowsKeyboardController.this.scheduleRoiUpdate();
            }
        });
        // handleWindowInfo acts on messages only after this is set.
        this.ready = true;
    }

    /**
     * Builds a single ROI rectangle from the given fractions and strength and sends it with the
     * session uid. The deviceId argument goes to sendMessage3, while the message's own DeviceID
     * field comes from UserSession. An empty or null streamId only logs.
     */
    public void sendRoiRequest(String deviceId,
                               int uniIndex,
                               String streamId,
                               float x,
                               float y,
                               float width,
                               float height,
                               int strength) {
        if (TextUtils.isEmpty(streamId)) {
            CloudLog.infoSafe("ROI", "setVideoCaptureROIReq streamId == null");
            return;
        }
        LdMessage.RoiRect.Builder roiBuilder = LdMessage.RoiRect.newBuilder();
        roiBuilder.setX(x);
        roiBuilder.setY(y);
        roiBuilder.setWidth(width);
        roiBuilder.setHeight(height);
        roiBuilder.setStrength(strength);
        LdMessage.SetVideoCaptureROIReq.Builder builder = LdMessage.SetVideoCaptureROIReq.newBuilder();
        builder.addRoiRect(roiBuilder);
        builder.setStreamID(streamId);
        KeyboardCommands.sendMessage3(deviceId,
                LdMessage.Msg.newBuilder()
                        .setType(LdMessage.Msg.Type.SetVideoCaptureROIReq)
                        .setSetVideoCaptureROIReq(builder.build())
                        .setUid(UserSession.getUid())
                        .setUniIndexEmu(uniIndex)
                        .setDeviceID(UserSession.getDeviceId())
                        .build());
    }

    /**
     * When zoomed, sends the visible part of the content as fractions of the display size with
     * strength 10. For example, a 2000x1000 display and a normalized view rectangle of
     * (500,250)-(1500,750) give left 0.25, top 0.25, width 0.5 and height 0.5.
     */
    public final void updateRoi() {
        float left;
        float top;
        if (this.previewState.isZoomed()) {
            this.roiSent = true;
            RectF displayRect = this.previewState.getDisplayRect();
            RectF viewRect = RectUtils.normalizeRect(this.previewState.getViewRect());
            RectF tmpRect = RectUtils.makeRect(0.0f, 0.0f, displayRect.width(), displayRect.height());
            RectF resultRect = RectUtils.emptyRect();

            // setIntersect writes the overlap into resultRect only when the two rectangles
            // intersect. Otherwise the full frame (0,0,1,1) is sent with strength 0, and roiSent
            // stays true.
            if (resultRect.setIntersect(tmpRect, viewRect)) {
                // A negative overlap edge is clamped to 0 before being divided by the display
                // size.
                left = Math.max(0.0f, resultRect.left) / tmpRect.width();
                top = Math.max(0.0f, resultRect.top) / tmpRect.height();
                float width = resultRect.width() / tmpRect.width();
                float height = resultRect.height() / tmpRect.height();
                CloudLog.info("Preview--WindowsKeyboard updateRenderer setVideoCaptureROIReq pixelX=" + left + " pixelY=" + top + " visibleW=" + width + " visibleH=" + height);
                this.sendRoiRequest(this.deviceId, this.uniIndex, this.streamId, left, top, width, height, 10);

            } else {
                this.sendRoiRequest(this.deviceId, this.uniIndex, this.streamId, 0.0f, 0.0f, 1.0f, 1.0f, 0);
            }
        } else if (this.roiSent) {
            this.roiSent = false;
            this.sendRoiRequest(this.deviceId, this.uniIndex, this.streamId, 0.0f, 0.0f, 1.0f, 1.0f, 0);
        }
    }

    /**
     * Debounces the update: each call restarts a 2000 ms delay, so a burst of idle events within 2
     * seconds sends only one ROI update.
     */
    public final void scheduleRoiUpdate() {
        this.handler.removeCallbacks(this.roiRunnable);
        this.handler.postDelayed(this.roiRunnable, 2000L);
    }

    public void setModeListener(ImeHeightListener listener) {
        this.modeListener = listener;
    }

    public void setCursorBounds(RectF bounds) {
        this.cursorBounds = bounds;
    }

    /**
     * Mode values sent in this class are 1 after a right press, 2 at the end of a pinch, 3 when a
     * pinch begins while touchActive, and 9 once per press while a button is forced.
     */
    public final void notifyModeChange(int mode) {
        if (this.modeListener != null) this.modeListener.onHeightChanged(mode);
    }

    public final void notifyKeyAction(int action) {
        if (this.keyboardListener != null) {
            this.keyboardListener.onAction(action);
        }
    }

    /**
     * Returns 0 when no window cursor view is attached; getCursorTop below does the same.
     */
    public float getCursorLeft() {
        return this.winMouseView != null ? this.winMouseView.getLeft() : 0;
    }

    public float getCursorTop() {
        return this.winMouseView != null ? this.winMouseView.getTop() : 0;
    }

    public void setPendingMouseView(WinFloatMouseView view) {
        this.pendingWinMouseView = view;
    }

    /**
     * selectWinView copies this into winMouseView during attachRenderer, so setPendingMouseView
     * must come before attachRenderer to take effect.
     */
    public WinFloatMouseView pendingWinMouseView;

    /**
     * Ignored until attachRenderer sets ready. Cursor info is applied for every message once
     * ready. The layout is updated only when clipRect differs from the last one, with a null
     * clipRect counting as changed, and when the message lists at least one monitor.
     */
    public void handleWindowInfo(LdMessage.WindowInfoNotify message,
                                 boolean hasAudioDevice,
                                 RectF textureBounds,
                                 RectF clipRect) {
        if (!this.ready) {
            Log.d("WindowsKeyboard", "ignore controlCommandHandler!");
            return;
        }
        this.applyCursorInfo(message);
        boolean hasChanged = false;
        // Float.compare treats two NaN values as equal and 0.0 and -0.0 as different, unlike ==.
        if (this.monitorRect == null
                || clipRect == null
                || Float.compare(this.monitorRect.left, clipRect.left) != 0
                || Float.compare(this.monitorRect.right, clipRect.right) != 0
                || Float.compare(this.monitorRect.top, clipRect.top) != 0
                || Float.compare(this.monitorRect.bottom, clipRect.bottom) != 0) {
            hasChanged = true;
            // A null clipRect is stored as well, so the next message with a null clip is again
            // treated as a change.
            this.monitorRect = clipRect;
        }
        if (message.getMonitorCount() < 1 || !hasChanged) {
            return;
        }
        // When both rectangles are given, the caller's clip and crop are used and the monitor data
        // is skipped. A crop whose width and height are both exactly 1.0 selects the light
        // background; any other size selects the dark one.
        if (textureBounds != null && clipRect != null) {
            if (this.renderer != null) {
                boolean flag = Float.compare(textureBounds.height(), 1.0f) == 0 && Float.compare(textureBounds.width(), 1.0f) == 0;
                if (flag) {
                    this.updateBackground(false);
                } else {
                    this.updateBackground(true);
                }
                this.renderer.setClip(clipRect);
                this.renderer.setCrop(textureBounds);
            }
            return;
        }
        // Otherwise the first monitor's rectangle in the texture becomes the clip, and its size
        // feeds the mapper and previewState. Its rectangle in monitor space goes to the mapper
        // even when there is no renderer.
        LdMessage.Monitor monitor = message.getMonitor(0);
        if (this.renderer != null) {
            LdMessage.RectInfo textureRect = monitor.getRectInTexture();
            RectF clip = new RectF(textureRect.getLeft(), textureRect.getTop(), textureRect.getRight(), textureRect.getBottom());
            this.renderer.setClip(clip);
            this.mouseMapper.updateScreen(monitor.getWidth(), monitor.getHeight(), this.renderer.getContentWidth(), this.renderer.getContentHeight());
            this.previewState.setScreenSize(monitor.getWidth(), monitor.getHeight());
        }
        LdMessage.RectInfo monitorRect = monitor.getRectInMonitor();
        RectF remoteRect = new RectF(monitorRect.getLeft(), monitorRect.getTop(), monitorRect.getRight(), monitorRect.getBottom());
        this.mouseMapper.onRemoteRectReceived(remoteRect);
    }

    /**
     * Keeps the mapper's session info in step with the stream id used for ROI requests.
     */
    public void setStreamId(String streamId) {
        this.streamId = streamId;
        this.mouseMapper.setSessionInfo(this.deviceId, this.uniIndex, streamId);
    }

    /**
     * The cursor fractions are scaled by the display rectangle. With the display at left 100, top
     * 50 and size 800x600, (0.5, 0.25) moves the overlay to (500, 200). Only messages for this
     * uniIndex or for monitor 0 update the window cursor.
     */
    public void applyCursorInfo(LdMessage.WindowInfoNotify message) {
        LdMessage.Position pos = message.getCursorPos();
        float cursorX = pos.getX();
        float cursorY = pos.getY();
        int cursorType = message.getCursorTypeValue();
        if (this.winMouseView != null && this.winMouseView.isCursorShown()) {
            int monitorIndex = message.getCursorMonitorIndex();
            if (monitorIndex == this.uniIndex || monitorIndex == 0) {
                this.winMouseView.setCursorType(cursorType);
                if (!VideoRegionEncoder.isFloatEqual(this.lastCursorX, cursorX) || !VideoRegionEncoder.isFloatEqual(this.lastCursorY, cursorY)) {
                    RectF rect = this.previewState.getDisplayRect();
                    this.winMouseView.moveTo(rect.width() * cursorX + rect.left, rect.height() * cursorY + rect.top);
                }
                // The last position is stored even when no move was needed.
                this.lastCursorX = cursorX;
                this.lastCursorY = cursorY;
            }
        } else if (this.dragMouseView != null && this.dragMouseView.getVisibility() == View.VISIBLE) {
            this.dragMouseView.post(new Runnable() {
                @Override
                public void run() {
                    WindowsKeyboardController.this.dragMouseView.setCursorType(cursorType);
                }
            });
        }
    }

    /**
     * true selects the dark background bitmap and false the default one; the bitmap is decoded on
     * every call. Nothing changes before attachRenderer has created the layer.
     */
    public void updateBackground(boolean flag) {
        if (this.backgroundDrawView == null) {
            CloudLog.error("Preview--", "updateBackgroundDrawView background view is null");
            return;
        }
        if (flag) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.video_switch_win_dark_bg, options);
            this.backgroundDrawView.setBitmap(bitmap);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.video_switch_win_bg, options);
            this.backgroundDrawView.setBitmap(bitmap);
        }
    }

    /**
     * Converts a view point to an offset inside the display rectangle and normalizes it with the
     * rectangle's integer size. For example, display left 100, top 50 and touch (500,350) give
     * offsets (400,300). Codes without a case, such as the move and release codes, send nothing.
     */
    public void sendMouseEvent(int event, float x, float y) {
        RectF displayRect = this.previewState.getDisplayRect();
        if (displayRect == null) {
            return;
        }
        List<LdMessage.KeyEvent> keys = new ArrayList<>();
        float offsetX = x - displayRect.left;
        float offsetY = y - displayRect.top;
        float[] coords = normalizeCoordinates(new float[]{
                offsetX, offsetY}, (int) displayRect.width(), (int) displayRect.height());
        CloudLog.info("Preview--WindowsKeyboard sendMessage, event=" + event + " touchX=" + x + " touchY=" + y + " px=" + offsetX + " py=" + offsetY + " scaleLeft=" + displayRect.left + " scaleTop=" + displayRect.top);
        LdMessage.KeyEvent keyEvent;
        switch (event) {
            case ACTION_LEFT_DOWN: {
                keyEvent = LdMessage.KeyEvent.LD_LBUTTON;
                keys.add(keyEvent);
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                break;
            }
            case ACTION_LEFT_CLICK: {
                keyEvent = LdMessage.KeyEvent.LD_LBUTTON;
                keys.add(keyEvent);
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                // An empty key list means no buttons are held, so sending it releases the button
                // at the same point.
                keys.clear();
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                break;
            }
            // Sends two complete press-and-release pairs at the same point.
            case ACTION_LEFT_DOUBLE_CLICK: {
                keyEvent = LdMessage.KeyEvent.LD_LBUTTON;
                keys.add(keyEvent);
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                keys.clear();
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                keys.add(keyEvent);
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                keys.clear();
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                break;
            }
            case ACTION_RIGHT_DOWN:
            case ACTION_RIGHT_CLICK: {
                if (event == ACTION_RIGHT_CLICK) {
                    keys.add(LdMessage.KeyEvent.LD_RBUTTON);
                    KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                    keys.clear();
                    KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                } else {
                    keys.add(LdMessage.KeyEvent.LD_RBUTTON);
                    KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                }
                break;
            }
            // The middle button press is sent together with a cursor-move key in one list.
            case ACTION_MIDDLE_DOWN: {
                keys.add(LdMessage.KeyEvent.LD_MBUTTON);
                keys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                break;
            }
            case ACTION_CURSOR_MOVE: {
                keys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                break;
            }
            // Sends only the empty list, which releases every button at the point.
            case ACTION_NONE: {
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, coords[0], coords[1]);
                break;
            }
        }
    }

    /**
     * On a down, zoom animations are cancelled first. If the drag view consumes the event, true is
     * returned. Otherwise the event updates touch mode, goes to the gesture layer, is forwarded
     * remotely in touch mode, and ends touch mode on up, and false is returned. A null
     * dragMouseView throws inside the try, so the event is not handled and false is returned.
     */
    public boolean dispatchTouch(MotionEvent event, int screenWidth, int screenHeight) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.previewState.cancelAnimations();
            }
            if (this.dragMouseView.handleTouchEvent(event)) {
                return true;
            }
            this.updateTouchState(event);
            this.touchEvent.onTouchEvent(event);
            this.forwardMotionEvent(event, screenWidth, screenHeight);
            this.handleTouchEnd(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On each down, touch mode is reset. It is re-entered only when input is not blocked, the
     * cursor is not open and no button is forced; it then follows autoShow. The gesture layer is
     * locked only when remote control is on as well.
     */
    public final void updateTouchState(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        this.touchActive = false;
        if (!this.inputBlocked
                && !this.cursorOpen
                && this.touchEvent.getForcedButton() == WindowsTouchEvent.MouseEvent.empty) {
            this.touchActive = this.autoShow;
            this.touchEvent.setTouchLocked(this.touchActive && this.remoteControl);
            this.keyboardListener.onTouchStart(this.touchActive);
        }
    }

    /**
     * Raw events are forwarded only while both touch mode and remote control are on; otherwise the
     * gesture layer alone emulates the mouse.
     */
    public final void forwardMotionEvent(MotionEvent event, int screenWidth, int screenHeight) {
        if (this.touchActive && this.remoteControl)
            KeyboardCommands.onTouchEvent(event, this.uniIndex, this.displayIndex, this.displayWidth, this.displayHeight, screenWidth, screenHeight, null, null, this.touchActive, this);
    }

    /**
     * Runs on every event. While in touch mode, the window cursor is hidden. Otherwise, when
     * autoShow is off and a drag view exists but is not visible, the window cursor is shown again.
     */
    public final void handleTouchEnd(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.touchActive) {
                this.touchActive = false;
                this.touchEvent.setTouchLocked(false);
            }
            this.keyboardListener.onTouchEnd();
        }
        if (this.touchActive) {
            this.hideMouseView();
        } else if (!this.autoShow && this.dragMouseView != null && this.dragMouseView.getVisibility() != View.VISIBLE) {
            this.showMouseView();
        }
    }

    public void setTouchResumeView(TouchResumeView c) {
        this.touchResumeView = c;
    }

    /**
     * Consumes a pending release. If the gesture is more horizontal than vertical, it sends
     * Ctrl+Alt+Right for a positive distanceX or Ctrl+Alt+Left otherwise at (0.5, 0.5), then a
     * null list. For example, distanceX -40 with distanceY 10 sends Left. A mostly vertical
     * gesture only clears the flag.
     */
    public final void handleScale(ScrollEvent event) {
        if (this.pendingRelease) {
            this.pendingRelease = false;

            if (Math.abs(event.distanceX) > Math.abs(event.distanceY)) {
                List<LdMessage.KeyEvent> keys = new ArrayList<>();
                keys.add(LdMessage.KeyEvent.LD_CTRL);
                keys.add(LdMessage.KeyEvent.LD_ALT);
                float distance = event.distanceX;
                boolean right = distance > 0;
                if (right) {
                    keys.add(LdMessage.KeyEvent.LD_RIGHT);
                } else {
                    keys.add(LdMessage.KeyEvent.LD_LEFT);
                }
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, 0.5f, 0.5f);
                KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, null, 0, 0, 0);
            }
        }
    }

    public final void markPendingRelease() {
        this.pendingRelease = true;
    }

    /**
     * Sends the release only if markPendingRelease has not already been consumed.
     */
    public final void sendRelease() {
        if (this.pendingRelease) {
            this.pendingRelease = false;
            KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, null, 0, 0, 0);
        }
    }

    public boolean isDragCursorVisible() {
        return this.dragMouseView != null
                && this.dragMouseView.isCursorVisible();
    }

    public GestureListeners.ScrollCallback getGestureCallback() {
        return this.gestureCallback;
    }

    /**
     * Each callback is posted to handler, so deltas are handled on its thread. Horizontal deltas
     * pass only in scroll states 1 or 3, and vertical deltas only in 2 or 4. When scrollEnabled is
     * off, a delta ends the scroll instead of scrolling.
     */
    public final void initGestureHandler() {
        this.gestureHandler.setListener(new ScrollGestureListener() {
            @Override
            public void onScrollDelta(float offsetX) {
                WindowsKeyboardController.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (WindowsKeyboardController.this.scrollState == 1 || WindowsKeyboardController.this.scrollState == 3) {
                            if (WindowsKeyboardController.this.scrollEnabled) {
                                WindowsKeyboardController.this.dragListener.onScrollX(offsetX);
                            } else {
                                WindowsKeyboardController.this.dragListener.onScrollEnd();
                            }
                        }
                    }
                });
            }

            @Override
            public void onScrollVelocity(float offsetY) {
                WindowsKeyboardController.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (WindowsKeyboardController.this.scrollState == 2 || WindowsKeyboardController.this.scrollState == 4) {
                            if (WindowsKeyboardController.this.scrollEnabled) {
                                WindowsKeyboardController.this.dragListener.onScrollY(offsetY);
                            } else {
                                WindowsKeyboardController.this.dragListener.onScrollEnd();
                            }
                        }
                    }
                });
            }

            @Override
            public void onScrollEnd() {
                WindowsKeyboardController.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WindowsKeyboardController.this.dragListener.onScrollEnd();
                    }
                });
            }
        });
    }

    /**
     * Installs three listeners on touchEvent: a mouse sender that turns taps and holds into remote
     * mouse messages, a pinch listener that drives previewState, and the swipe callback.
     */
    public final void initTouchEvents(Context context) {
        this.touchEvent.init(context);
        this.touchEvent.setMouseSender(new WindowsTouchEvent.WindowsTouchListener() {
            // Ensures mode 9 is sent only once per press; sendButtonUp clears it.
            boolean modeChangeSent;

            @Override
            public void sendButtonDown(WindowsTouchEvent.MouseEvent mouseEvent, float toX, float toY) {
                if (WindowsKeyboardController.this.directTouch) {
                    if (WindowsKeyboardController.this.touchActive && !WindowsKeyboardController.this.remoteControl) {
                        GameKeyInput.sendKeyEventWithPosOnTouchMode(LdMessage.KeyEvent.LD_LBUTTON, toX, toY, true);
                    }
                    return;
                }
                if (!WindowsKeyboardController.this.touchActive || !WindowsKeyboardController.this.remoteControl) {
                    CloudLog.info("Preview--WindowsKeyboard::WindowsTouchEvent, onDown mouseEvent:" + mouseEvent + " x:"
                            + toX + " y:" + toY);
                    if (!WindowsKeyboardController.this.previewState.getDisplayRect().contains(toX, toY)) {
                        return;
                    }
                    // With a forced button, only the mode change is sent. Without one, the window
                    // cursor is set to type 140 and moved to the touch.
                    if (WindowsKeyboardController.this.touchEvent.getForcedButton() != WindowsTouchEvent.MouseEvent.empty) {
                        if (!this.modeChangeSent) {
                            this.modeChangeSent = true;
                            WindowsKeyboardController.this.notifyModeChange(9);
                        }
                    } else if (WindowsKeyboardController.this.winMouseView != null) {
                        WindowsKeyboardController.this.winMouseView.setCursorType(140);
                        WindowsKeyboardController.this.winMouseView.moveTo(toX, toY);
                    }
                    // Right presses also report mode 1. An event not listed here sends nothing.
                    if (mouseEvent == WindowsTouchEvent.MouseEvent.left) {
                        WindowsKeyboardController.this.sendMouseEvent(ACTION_LEFT_DOWN, toX, toY);
                        return;
                    } else if (mouseEvent == WindowsTouchEvent.MouseEvent.right) {
                        WindowsKeyboardController.this.sendMouseEvent(ACTION_RIGHT_DOWN, toX, toY);
                        WindowsKeyboardController.this.notifyModeChange(1);
                        return;
                    } else if (mouseEvent == WindowsTouchEvent.MouseEvent.middle) {
                        WindowsKeyboardController.this.sendMouseEvent(ACTION_MIDDLE_DOWN, toX, toY);
                        return;
                    } else if (mouseEvent == WindowsTouchEvent.MouseEvent.cursor) {
                        WindowsKeyboardController.this.sendMouseEvent(ACTION_CURSOR_MOVE, toX, toY);
                        return;
                    }
                    return;
                }
            }

            @Override
            public void sendButtonClick(WindowsTouchEvent.MouseEvent mouseEvent, float x2, float y2) {
                if (WindowsKeyboardController.this.touchActive && !WindowsKeyboardController.this.remoteControl && WindowsKeyboardController.this.directTouch) {
                    GameKeyInput.sendKeyClickEventWithPos(LdMessage.KeyEvent.LD_LBUTTON, x2, y2);
                } else {
                    if (WindowsKeyboardController.this.touchActive) {
                        if (WindowsKeyboardController.this.remoteControl) return;
                    }
                    this.sendButtonDown(mouseEvent, x2, y2);
                    this.sendButtonUp(x2, y2);
                }
            }

            @Override
            public void moveCursorTo(float x, float y) {
                WindowsKeyboardController.this.sendMouseEvent(ACTION_RIGHT_CLICK, x, y);
                WindowsKeyboardController.this.notifyModeChange(1);
            }

            @Override
            public boolean isCursorMode() {
                WindowsKeyboardController.this.draw = false;
                if (WindowsKeyboardController.this.allowScroll) {
                    WindowsKeyboardController.this.draw = true;
                }
                if (!WindowsKeyboardController.this.draw) {
                    WindowsKeyboardController.this.draw = WindowsKeyboardController.this.previewState.isZoomed();
                }
                if (WindowsKeyboardController.this.cursorBounds == null && !WindowsKeyboardController.this.draw) {
                    WindowsKeyboardController.this.draw = WindowsKeyboardController.this.previewState.isTranslated();
                }
                if (WindowsKeyboardController.this.touchActive && !WindowsKeyboardController.this.remoteControl) {
                    WindowsKeyboardController.this.draw = true;
                }
                return WindowsKeyboardController.this.draw;
            }

            @Override
            public void sendDrag(float startX, float startY, float endX, float endY) {
                CloudLog.info("Preview--WindowsKeyboard::WindowsTouchEvent, onAreaScale");
                WindowsKeyboardController.this.previewState.finishGesture();
                WindowsKeyboardController.this.previewState.doubleTap((startX + endX) / 2.0f, (startY + endY) / 2.0f);
            }

            @Override
            public void sendButtonUp(float x, float y) {
                if (WindowsKeyboardController.this.directTouch) {
                    if (WindowsKeyboardController.this.touchActive && !WindowsKeyboardController.this.remoteControl)
                        GameKeyInput.sendKeyEventWithPosOnTouchMode(LdMessage.KeyEvent.LD_LBUTTON, x, y, false);
                } else if (!WindowsKeyboardController.this.touchActive || !WindowsKeyboardController.this.remoteControl) {
                    CloudLog.info("Preview--WindowsKeyboard::WindowsTouchEvent, onUp x:" + x + " y:" + y);
                    this.modeChangeSent = false;
                    if (!WindowsKeyboardController.this.previewState.getDisplayRect().contains(x, y)) {
                        return;
                    }
                    WindowsKeyboardController.this.sendMouseEvent(ACTION_NONE, x, y);
                }
            }

            @Override
            public void sendMove(float startX, float startY) {
                WindowsKeyboardController.this.sendArrowSwipe(startX, startY);
            }

            @Override
            public void sendButtonCode(int action) {
                WindowsKeyboardController.this.notifyKeyAction(action);
            }
        });
        // While touchActive, pinches do not zoom: begin reports mode 3 and returns true, and scale
        // returns false. Otherwise previewState handles the pinch and mode 2 is reported at its
        // end. pinchActive makes that report pair with a zooming begin.
        this.touchEvent.setMultiTouchListener(new ScaleGestureDetector2.ScaleGestureListener() {
            private boolean pinchActive;

            @Override
            public boolean onScale(ScaleGestureDetector2 detector) {
                return !WindowsKeyboardController.this.touchActive ? WindowsKeyboardController.this.previewState.onScale(detector) : false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector2 detector) {
                if (!WindowsKeyboardController.this.touchActive) {
                    this.pinchActive = true;
                    return WindowsKeyboardController.this.previewState.onScaleBegin(detector);
                } else {
                    this.pinchActive = false;
                    WindowsKeyboardController.this.notifyModeChange(3);
                    return true;
                }
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector2 detector) {
                if (!WindowsKeyboardController.this.touchActive) {
                    WindowsKeyboardController.this.previewState.onScaleEnd(detector);
                    if (this.pinchActive) {
                        this.pinchActive = false;
                        WindowsKeyboardController.this.notifyModeChange(2);
                    }
                }
            }
        });
        this.touchEvent.setSwipeListener(this.gestureCallback);
    }

    /**
     * Shows the drag view at the point and always hides the window cursor, even when no drag view
     * is set.
     */
    public void moveDragView(Context context, float x, float y) {
        if (this.dragMouseView != null) {
            this.dragMouseView.showAt(context, x, y);
        } else {
            CloudLog.error("BRALAVAN", "mDragFloatMouseView is null");
        }
        this.hideMouseView();
    }

    /**
     * Changes visibility only when the state differs, so repeated calls do not reissue setVisible;
     * hideMouseView below works the same way.
     */
    public void showMouseView() {
        if (this.winMouseView != null) {
            if (!this.winMouseView.isCursorShown()) {
                this.winMouseView.setVisible(true);
            }
        }
    }

    public void hideMouseView() {
        if (this.winMouseView != null) {
            if (this.winMouseView.isCursorShown()) {
                this.winMouseView.setVisible(false);
            }
        }
    }

    /**
     * Adopts the pending view; the flag argument is not read.
     */
    public void selectWinView(boolean flag) {
        this.winMouseView = this.pendingWinMouseView;
    }

    /**
     * Hides the drag view's cursor, then shows the window cursor in its place.
     */
    public void refreshDragView(boolean flag) {
        if (this.dragMouseView != null) {
            this.dragMouseView.hideCursor();
        }
        this.showMouseView();
    }

    /**
     * Sends the same key combination as handleScale, without the pending flag. For example, x 50
     * and y -20 send Ctrl+Alt+Right. A swipe with |y| >= |x| sends nothing.
     */
    public final void sendArrowSwipe(float x, float y) {
        if (Math.abs(x) > Math.abs(y)) {
            List<LdMessage.KeyEvent> keys = new ArrayList<>();
            keys.add(LdMessage.KeyEvent.LD_CTRL);
            keys.add(LdMessage.KeyEvent.LD_ALT);
            if (x > 0) {
                keys.add(LdMessage.KeyEvent.LD_RIGHT);
            } else {
                keys.add(LdMessage.KeyEvent.LD_LEFT);
            }
            KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, keys, 0, 0.5f, 0.5f);
            KeyboardCommands.sendVirtualKeys(this.deviceId, this.uniIndex, null, 0, 0, 0);
        }
    }

    /**
     * shareMode and dualCursor are only stored here.
     */
    public void setSecondaryFlags(boolean flag, boolean secondary) {
        this.shareMode = flag;
        this.dualCursor = secondary;
    }

    public void setAutoShow(boolean flag) {
        this.autoShow = flag;
    }

    public void setPositionListener(PositionListener listener) {
        this.positionListener = listener;
    }

    public void setKeyboardListener(KeyboardControlListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * True while adjustDragBounds has a settle animation running. finishMouseMove clears it on
     * release.
     */
    public boolean mouseViewMoving;

    /**
     * Starts a settle animation when the dragged cursor reaches an edge of the view
     * while the zoomed content still extends past that edge.
     */
    public final boolean adjustDragBounds(RectF rectF) {
        RectF viewRect = this.previewState.getViewRect();
        RectF displayRect = this.previewState.getDisplayRect();
        RectF fitRect = this.previewState.getFitRect();
        boolean boundsChanged;
        float startValue;
        float endValue;
        // Edges are checked top, bottom, left, right. A later match overwrites the start and end
        // values of an earlier one, and a left or right match switches the settle to horizontal.
        if (rectF.top <= viewRect.top && displayRect.top < 0) {
            startValue = displayRect.top;
            endValue = viewRect.top;
            CloudLog.info("Preview--WindowsKeyboard DragFloatMouseView::3:");
            boundsChanged = true;
        } else {
            startValue = 0;
            endValue = 0;
            boundsChanged = false;
        }
        // true while the settle runs vertically
        boolean adjusted = boundsChanged;
        // The bottom and right checks compare fitRect, not displayRect, against the view edge
        // minus the cursor size.
        if (rectF.bottom >= viewRect.bottom
                && fitRect.bottom > viewRect.bottom - rectF.height()) {
            startValue = displayRect.bottom;
            endValue = viewRect.bottom - rectF.height();
            CloudLog.info("Preview--WindowsKeyboard DragFloatMouseView::2:");
            boundsChanged = true;
            adjusted = true;
        }

        if (rectF.left <= viewRect.left
                && displayRect.left < 0) {
            CloudLog.info("Preview--WindowsKeyboard DragFloatMouseView::4:");
            boundsChanged = true;
            adjusted = false;
            startValue = displayRect.left;
            endValue = viewRect.left;
        }
        if (rectF.right >= viewRect.right
                && fitRect.right > viewRect.right - rectF.width()) {
            startValue = displayRect.right;
            endValue = viewRect.right - rectF.width();
            CloudLog.info("Preview--WindowsKeyboard DragFloatMouseView::1:");
            boundsChanged = true;
            adjusted = false;
        }
        if (boundsChanged) {
            // The duration is half the distance, truncated, in milliseconds. For example, settling
            // from -300 to 0 takes 150 ms.
            long duration = (long) Math.abs(endValue - startValue) / 2L;
            CloudLog.info("Preview--WindowsKeyboard mouseViewMove2 duration:" + duration);
            // A settle already running on the other axis is cancelled and replaced. One already
            // running on the same axis is left alone, so it is not restarted on each drag event.
            if (adjusted) {
                if (this.mouseViewMoving) {
                    if (this.previewState.isHorizontalSettling()) {
                        this.previewState.cancelHorizontalSettle();
                        this.previewState.startVerticalSettle(startValue, endValue, duration, new LinearInterpolator());
                        this.mouseViewMoving = true;
                    }
                } else {
                    this.previewState.startVerticalSettle(startValue, endValue, duration, new LinearInterpolator());
                    this.mouseViewMoving = true;
                }
            } else if (this.mouseViewMoving) {
                if (this.previewState.isVerticalSettling()) {
                    this.previewState.cancelVerticalSettle();
                    this.previewState.startHorizontalSettle(startValue, endValue, duration, new LinearInterpolator());
                    this.mouseViewMoving = true;
                }
            } else {
                this.previewState.startHorizontalSettle(startValue, endValue, duration, new LinearInterpolator());
                this.mouseViewMoving = true;
            }
        } else {
            // No edge has been reached, so any settle stops.
            this.previewState.cancelVerticalSettle();
            this.previewState.cancelHorizontalSettle();
            this.mouseViewMoving = false;
        }
        return boundsChanged;
    }

    /**
     * keyboardListener must be set. true also hides the window cursor.
     */
    public final void applyVisibility(boolean visible) {
        if (visible) {
            if (this.winMouseView != null) {
                this.winMouseView.setVisible(false);
            }
            this.keyboardListener.onVisibilityChange(true);
        } else {
            this.keyboardListener.onVisibilityChange(false);
        }
    }

    /**
     * Set on each down by updateTouchState and cleared on up by handleTouchEnd.
     */
    public boolean touchActive;

    public void setAllowScroll(boolean allowScroll) {
        this.allowScroll = allowScroll;
    }

    /**
     * Without draggable, the view gets no listener, so its moves and clicks produce no remote
     * events here.
     */
    public void setDragView(DragFloatMouseView view, boolean hasCursor, boolean draggable) {
        this.dragMouseView = view;
        if (draggable) {
            view.setListener(this.dragListener, hasCursor);
        }
    }

    /**
     * false resets the mode to empty, even if right mode was set; setCursorRight behaves the same
     * way.
     */
    public void setCursorLeft(boolean cursorLeft) {
        if (this.dragMouseView != null) {
            this.dragMouseView.setCursorModeType(cursorLeft ? DragFloatMouseView.CursorType.left : DragFloatMouseView.CursorType.empty);
        }
    }

    public void setCursorRight(boolean cursorRight) {
        if (this.dragMouseView != null) {
            this.dragMouseView.setCursorModeType(cursorRight ? DragFloatMouseView.CursorType.right : DragFloatMouseView.CursorType.empty);
        }
    }

    /**
     * An open cursor also stops updateTouchState from entering touch mode on the next down.
     */
    public void setCursorOpen(boolean open) {
        this.cursorOpen = open;
        if (this.dragMouseView != null) {
            this.dragMouseView.setCursorOpen(open);
        }
    }

    public void setSendEnabled(boolean remoteControl) {
        this.remoteControl = remoteControl;
    }

    public void setCursorMouseView(CursorFloatMouseView view) {
        this.cursorMouseView = view;
    }

    public boolean inputBlocked;

    public void setDirectTouch(boolean directTouch) {
        this.directTouch = directTouch;
    }

    public RectF getPreviewRect() {
        return this.previewState.getDisplayRect();
    }

    /**
     * Also stops updateTouchState from entering touch mode on the next down.
     */
    public void setInputBlocked(boolean inputBlocked) {
        this.inputBlocked = inputBlocked;
        this.touchEvent.setLongPressDisabled(inputBlocked);
    }

    /**
     * Without cursorBounds, returns the renderer's matrix. Otherwise the scale is cursorBounds
     * over the view size, applied about the view centre. For example, 540x960 bounds in a
     * 1080x1920 view give 0.5 about (540, 960). If isScaleChanged accepts neither scale,
     * cursorBounds is dropped. The renderer must be set.
     */
    public final Matrix computeMatrix() {
        Matrix matrix;
        if (this.cursorBounds != null) {
            matrix = new Matrix(this.renderer.getMatrix());
            float scaleX = this.cursorBounds.width() / (float) this.viewWidth;
            float scaleY = this.cursorBounds.height() / (float) this.viewHeight;
            // An accepted x scale sets scale index 4, and otherwise an accepted y scale sets 0.
            if (VideoTouchHandler.isScaleChanged(scaleX)) {
                this.previewState.setScaleIndex(4);
            } else if (VideoTouchHandler.isScaleChanged(scaleY)) {
                this.previewState.setScaleIndex(0);
            } else {
                this.cursorBounds = null;
            }

            if (this.cursorBounds != null) {
                matrix.setScale(scaleX, scaleY, (float) (this.viewWidth / 2), (float) (this.viewHeight / 2));
                this.renderer.setTransform(matrix);
                return matrix;
            }
            return this.renderer.getMatrix();
        } else {
            return this.renderer.getMatrix();
        }
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /**
     * Maps between the preview and the remote screen; attachRenderer, handleWindowInfo and the
     * transform listener keep it updated.
     */
    public VideoRegionEncoder mouseMapper = new VideoRegionEncoder();

    public boolean shareMode;

    public ImeHeightListener modeListener;

    public void setWinCursorType(int cursorType) {
        if (this.winMouseView != null) {
            this.winMouseView.setCursorType(cursorType);
        }
    }

    public boolean allowScroll;

    /**
     * When false, incoming scroll deltas end the scroll instead of scrolling.
     */
    public boolean scrollEnabled;

    public int viewWidth;

    public int viewHeight;

    public ViewRenderer renderer;

    public SurfaceLayer showAdaptWindow;

    public boolean draw;

    public TextureView textureView;

    public WindowsTouchEvent touchEvent = new WindowsTouchEvent();

    public boolean previewing;

    /**
     * Together with touchActive, switches touches from local mouse emulation to forwarding raw
     * motion events through KeyboardCommands.onTouchEvent.
     */
    public boolean remoteControl;

    public boolean ready;
}
