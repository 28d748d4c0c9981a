/*
 * Turns touches on the stream preview into zoom, pan and remote mouse input. dispatchTouch records
 * when the first and second fingers land, stores the pointer count and passes every event to the
 * gesture detector; multi-finger events also go to the scale detector, but only when the second
 * finger followed the first within 300 ms. Both detectors are built in init and pass their results
 * to previewState. Remote cursor positions are placed inside previewState's display rectangle, and
 * sendMouseEvent turns an event code and a point into GameKeyInput calls.
 */
package control.keyboard;

import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.control.keyboard.WindowsKeyboardController;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;

import app.cloud.CloudLog;
import gamekey.input.GameKeyInput;
import gesture.motion.ScaleGestureDetector2;

import java.util.ArrayList;
import java.util.List;

public class DisplayMapper extends WindowsKeyboardController {
    public long touchDownTime = 0L; //记录手指按下的时间
    public long multiTouchTime = 0L; //第一只手指按下后第二只手指按下的时间
    public boolean touchActive2 = false; //是否正在进行双指缩放
    /**
     * Pointer count of the latest event in dispatchTouch; onScroll reads it, so it is stored
     * before the gesture detector runs.
     */
    public int pointerCount;
    public int mode;
    /**
     * Passes scale callbacks to previewState and sets touchActive2 while scaling; onScaleEnd
     * clears it, and isTouchActive reports it.
     */
    public ScaleGestureDetector2.ScaleGestureListener touchListener = new ScaleGestureDetector2.ScaleGestureListener() {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector2 detector) {
            touchActive2 = true;
            return previewState.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector2 detector) {
            touchActive2 = false;
            previewState.onScaleEnd(detector);
        }

        @Override
        public boolean onScale(ScaleGestureDetector2 detector) {
            touchActive2 = true;
            return previewState.onScale(detector);
        }
    };

    public DisplayMapper(String userId, String streamId, String deviceId, int uniIndex) {
        super(userId, streamId, deviceId, uniIndex);
    }

    @Override
    public void applyCursorInfo(LdMessage.WindowInfoNotify windowInfoNotify) {
        // The position is used as a fraction of the display rect: px 0.5 with left 100 and width
        // 800 draws the cursor at 0.5 * 800 + 100 = 500.
        LdMessage.Position windowPosition = windowInfoNotify.getCursorPos();
        windowInfoNotify.getCursorTypeValue();
        float px = windowPosition.getX();
        float py = windowPosition.getY();
        if (winMouseView != null && winMouseView.isCursorShown()) {
            RectF showRect = previewState.getDisplayRect();
            float x = px * showRect.width() + showRect.left;
            float y = py * showRect.height() + showRect.top;
            winMouseView.moveTo(x, y);
        }
    }

    public boolean isTouchActive() {
        return touchActive2;
    }

    /**
     * Scaling counts as enabled while previewState.zoomLocked is false; enableScroll sets that
     * lock and handlePointerUp clears it.
     */
    public boolean isScaleEnabled() {
        return !previewState.zoomLocked;
    }

    public void enableScroll() {
        previewState.zoomLocked = true;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * ACTION_POINTER_UP with two pointers means one of two fingers is lifting and one is left, so
     * the zoom lock is released here.
     */
    public final void handlePointerUp(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                && event.getPointerCount() == 2) {
            previewState.zoomLocked = false;
        }
    }

    /**
     * dispatchTouch relies on the two detectors built here, so this must run before touches
     * arrive.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        markNeedsUpdate();
        previewState.cancelAnimations();
        scaleDetector = new ScaleGestureDetector2(context, touchListener);
        GestureDetector.SimpleOnGestureListener SimpleGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                GameKeyConfig currentConfig = GameConfigManager.getInstance().getCurrentActiveConfig();
                // With mouseControlType 1 in the active config, only two-finger drags pan the
                // preview; other drags return false without scrolling.
                if (currentConfig != null && currentConfig.mouseControlType == 1 && pointerCount != 2) {
                    return false;
                }
                CloudLog.info("Preview--WindowsKeyboard onScroll, e1x=" + e1.getX() + " e1y=" + e1.getY() + " e2x=" + e2.getX() + " e2y=" + e2.getY());
                return previewState.onScroll(distanceX, distanceY);
            }
        };
        gestureDetector = new GestureDetector(context, SimpleGestureListener);
    }

    @Override
    public boolean dispatchTouch(MotionEvent event, int pos, int viewHeight) {
        // These timestamps feed the 300 ms check below; up and cancel reset both to zero so the
        // next gesture starts fresh.
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    multiTouchTime = System.currentTimeMillis();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchDownTime = 0L;
                multiTouchTime = 0L;
                break;
        }

        try {
            pointerCount = event.getPointerCount();
            gestureDetector.onTouchEvent(event);
            // Example: first finger at 1000 ms and second at 1200 ms gives 200, so scaling runs; a
            // second finger at 1500 ms gives 500 and only the gesture detector sees the event.
            long clickedTime = multiTouchTime - touchDownTime;
            if (pointerCount >= 2 && clickedTime < 300) {
                scaleDetector.handleTouch(event);
            }

            handlePointerUp(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false whether or not a detector used the event or an exception was caught.
        return false;
    }

    @Override
    public void selectWinView(boolean need) {
        super.selectWinView(need);
    }

    @Override
    public void sendMouseEvent(int eventKeyValue, float x, float y) {
        RectF showRect = previewState.getDisplayRect();
        if (showRect == null) return;
        List<LdMessage.KeyEvent> keyEventList = new ArrayList<>();
        // px and py are relative to the display rect's top-left, while the x and y that are sent
        // add viewRect's offset when viewRect exists.
        float px = x - showRect.left;
        float py = y - showRect.top;
        normalizeCoordinates(new float[]{px, py}, (int) showRect.width(), (int) showRect.height());
        if (viewRect != null) {
            x += viewRect.left;
            y += viewRect.top;
        }
        CloudLog.info("Preview--WindowsKeyboardPCGame sendMessage, event=" + eventKeyValue + " touchX=" + x + " touchY=" + y
                + " px=" + px + " py=" + py + " scaleLeft=" + showRect.left + " scaleTop=" + showRect.top);

        // 100 releases left, right and middle buttons; 201, 301 and 401 press left, right and
        // middle at the point in touch mode; 501 moves the cursor; 202 and 302 click left and
        // right; 203 double-clicks left. Other codes are only logged.
        switch (eventKeyValue) {
            case 100:
                keyEventList.add(LdMessage.KeyEvent.LD_LBUTTON);
                keyEventList.add(LdMessage.KeyEvent.LD_RBUTTON);
                keyEventList.add(LdMessage.KeyEvent.LD_MBUTTON);
                GameKeyInput.releaseKeys(keyEventList);
                break;
            case 201:
                GameKeyInput.sendKeyEventWithPosOnTouchMode(LdMessage.KeyEvent.LD_LBUTTON, x, y, true);
                break;
            case 301:
                GameKeyInput.sendKeyEventWithPosOnTouchMode(LdMessage.KeyEvent.LD_RBUTTON, x, y, true);
                break;
            case 401:
                GameKeyInput.sendKeyEventWithPosOnTouchMode(LdMessage.KeyEvent.LD_MBUTTON, x, y, true);
                break;

            case 501:
                GameKeyInput.sendKeyEventWithPosOnTouchMode(LdMessage.KeyEvent.LD_CURSORMOVE, x, y, true);
                break;

            case 202:
                GameKeyInput.sendKeyClickEventWithPos(LdMessage.KeyEvent.LD_LBUTTON, x, y);
                break;
            case 302:
                GameKeyInput.sendKeyClickEventWithPos(LdMessage.KeyEvent.LD_RBUTTON, x, y);
                break;
            case 203:
                GameKeyInput.sendMouseDoubleClickEvent(LdMessage.KeyEvent.LD_LBUTTON);
                break;
        }
    }
}
