/*
 * Turns Android key and motion events into remote input: keyboard keys, mouse buttons, cursor
 * moves and scrolls go out through GameKeyInput.sendWinKeyEventEx, and gamepad buttons, sticks and
 * triggers go out through GameKeyInput.sendGamepadState, each addressed by the deviceId and
 * playerIndex of the stored player. All state is static and shared. The entry points sendKeyDown,
 * sendKeyUp and handleMotionEvent first store the player, view, keyboard controller and mouse
 * mode, and the other handlers read those fields, so an entry point must run before any handler
 * that sends. Joystick motion goes to handleGamePadStickEvent; pointer motion goes to
 * handleMouseOrFingerEvent, which passes mouse, stylus and eraser events to handleMouseEventEx and
 * on to updateMousePosition and sendMouseButtonEvent. pressedKeys holds every currently held key
 * and button and is sent whole on each keyboard or mouse send, and xboxState plays the same role
 * for the gamepad.
 */
package gamekey.input;

import android.graphics.RectF;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.control.keyboard.WindowsKeyboardController;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.game.GameKeyConfig;

import app.cloud.CloudLog;

import keymap.KeyCodeMapper;
import keymap.KeyEventHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every field is static, so all callers in the process share one
 * pressed-key list, one gamepad state and one set of modifier and touch records.
 */
public class KeyEventsUtils {
    public static final String LOG_TAG = "KeyEventsUtils--";
    /**
     * Turns an Android key code plus device id into a short key number; sendKeyDown and sendKeyUp
     * treat 0 as an unsupported key and look other numbers up with LdMessage.KeyEvent.forNumber.
     */
    public static KeyCodeMapper keyMapper = new KeyCodeMapper();
    /**
     * Overwritten on every entry-point call; its deviceId and playerIndex address every send, and
     * checkTouchInGame and convertTouchPointToWindow3 read game-area data from it only when it is
     * a GamePlayer.
     */
    public static Player player;
    /**
     * The view's screen location and size turn raw event coordinates into view-relative or
     * fractional values; it is overwritten by each entry point like player.
     */
    public static View view;
    /**
     * Supplies the preview rectangle and normalizeCoordinates; updateMousePosition and
     * handleMouseEvent return early while it is null.
     */
    public static WindowsKeyboardController windowsKeyboard;
    /**
     * Bit set of MODIFIER_SHIFT, MODIFIER_CTRL and MODIFIER_ALT for the modifier keys currently
     * held, kept by updateModifierState; a non-modifier key leaves it unchanged.
     */
    public static int modifierMask = 0;
    /**
     * When false, sendKeyDown and sendKeyUp return false before sending, but only after
     * updateModifierState has run, so modifier tracking continues while keys are blocked.
     */
    public static boolean keyboardEnabled = true;
    /**
     * Set when Z goes down with Ctrl and Shift held; it is cleared either by the matching Z up
     * while both are still held, or by swallowing the next key event that updateModifierState
     * sees.
     */
    public static boolean pendingKeyUp = false;

    private static final int MODIFIER_SHIFT = 0x01;
    private static final int MODIFIER_CTRL = 0x02;
    private static final int MODIFIER_ALT = 0x04;

    /**
     * Stylus and eraser deadzone limits used by updateMousePosition: a move or up within 100 ms
     * and 20 units of the last touch down, or a hover or down within 150 ms and 50 units of the
     * last touch up, is dropped. Distances are in MotionEvent.getX/getY units, the view's own
     * pixels.
     */
    public static final int DOUBLE_CLICK_MAX_INTERVAL_MS = 100;
    public static final int DOUBLE_CLICK_DISTANCE_DOWN = 20;
    public static final int DOUBLE_CLICK_MAX_INTERVAL_UP_MS = 150;
    public static final int DOUBLE_CLICK_DISTANCE_UP = 50;

    /**
     * Event time, in the uptime milliseconds that getEventTime uses, and view position of the last
     * single-pointer stylus or eraser down and up. handleMouseEventEx records them and
     * updateMousePosition compares against them; they stay 0 until the first such touch.
     */
    public static float lastTouchDownX = 0;
    public static float lastTouchDownY = 0;
    public static long lastTouchDownTime = 0;
    public static float lastTouchUpX = 0;
    public static float lastTouchUpY = 0;
    public static long lastTouchUpTime = 0;

    /**
     * Button bit mask saved at the end of each handleMouseEventEx call, including a synthesized
     * primary bit for mouse-plus-touchscreen sources; the next call XORs against it to find which
     * buttons changed.
     */
    public static int lastButtonState = 0;
    /**
     * One shared builder passed to every sendWinKeyEventEx call, with the game-key, virtual-key
     * and close-mouse-acceleration flags all false; no line here changes those flags.
     */
    public static final LdMessage.KeyExtraInfo.Builder keyExtraInfoBuilder = LdMessage.KeyExtraInfo.newBuilder().setIsGameKey(false).setIsVirtualKeyEvent(false).setIsCloseMouseAcceleration(false);

    /**
     * 0 when the entry point was called with absoluteMode true, 1 otherwise. In relative mode (1),
     * deltas are sent as move type 1 instead of 5, and handleMouseEvent skips the game-window
     * check on hover.
     */
    public static int mouseMode = 0;

    /**
     * Current set of held keys and mouse buttons in press order. Every sendWinKeyEventEx call here
     * passes the whole list, so the remote side receives full state rather than single
     * transitions. The contains check before each add keeps each entry unique, which lets a single
     * remove release it.
     */
    public static List<LdMessage.KeyEvent> pressedKeys = new ArrayList<>();


    /**
     * Gamepad snapshot. Its buttons bit mask is changed by handleGamePadKeyEvent and by the D-pad
     * part of handleGamePadStickEvent, and its stick and trigger fields are overwritten by
     * handleGamePadStickEvent. The whole state is sent after each change.
     */
    public static GameKeyInput.GamepadState xboxState = new GameKeyInput.GamepadState();

    /**
     * Sends an absolute cursor position for pointers that handleMouseEventEx does not treat as
     * relative or position-class. The point is the raw screen coordinate minus the view's screen
     * location and the preview rectangle's offset, normalized to the rectangle's size. For
     * example, rawX 500 with the view at x 100 and the rectangle's left edge at 50 gives px 350
     * inside the rectangle. The point is sent with move type 0.
     */
    public static void updateMousePosition(View v, MotionEvent event) {
        if (windowsKeyboard == null) {
            CloudLog.error(LOG_TAG, "mWindowsKeyboard is null.");
            return;
        }

        float vectX = event.getX(0);
        float vectY = event.getY(0);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        RectF scaleRect = windowsKeyboard.getPreviewRect();

        var px = event.getRawX() - scaleRect.left - location[0];
        var py = event.getRawY() - scaleRect.top - location[1];

        float[] p = windowsKeyboard.normalizeCoordinates(new float[]{px, py}, (int) scaleRect.width(), (int) scaleRect.height());
        CloudLog.infoSafe(LOG_TAG, "updateMousePosition x:" + p[0] + " y:" + p[1] + " scaleRect:" + scaleRect.width() + " " + scaleRect.height() + " px:" + px + " py:" + py+" eventRawX:"+event.getRawX()+" eventRawY:"+event.getRawY());
        // Ignore small stylus or eraser movements right after a touch down or touch up,
        // so that taps and double-clicks stay precise.
        if (event.getPointerCount() == 1 && event.getActionIndex() == 0 && (event.getToolType(0) == android.view.MotionEvent.TOOL_TYPE_ERASER || event.getToolType(0) == android.view.MotionEvent.TOOL_TYPE_STYLUS)) {
            int eventId = event.getActionMasked();
            if (eventId == android.view.MotionEvent.ACTION_UP || eventId == MotionEvent.ACTION_MOVE) {
                // Example: a down at (10,10) followed by a move at (20,15) 50 ms later is within
                // 100 ms and about 11.2 units away, which is within 20, so the move is dropped and
                // no position is sent.
                if (event.getEventTime() - lastTouchDownTime <= DOUBLE_CLICK_MAX_INTERVAL_MS && Math.sqrt(Math.pow((vectX - lastTouchDownX), 2) + Math.pow((vectY - lastTouchDownY), 2)) <= DOUBLE_CLICK_DISTANCE_DOWN) {
                    // Enforce a small deadzone between touch down and move or touch up to allow more precise double-clicking
                    CloudLog.error(LOG_TAG, "Enforce a small deadzone between touch down and move or touch up to allow more precise double-clicking");
                    return;
                }
            } else if (eventId == android.view.MotionEvent.ACTION_HOVER_MOVE || eventId == android.view.MotionEvent.ACTION_HOVER_ENTER || eventId == android.view.MotionEvent.ACTION_DOWN || eventId == android.view.MotionEvent.ACTION_HOVER_EXIT) {
                // On ACTION_DOWN this compares with the earlier stylus or eraser up, because
                // handleMouseEventEx records the new down only after this method has returned.
                if (event.getEventTime() - lastTouchUpTime <= DOUBLE_CLICK_MAX_INTERVAL_UP_MS && Math.sqrt(Math.pow((vectX - lastTouchUpX), 2) + Math.pow((vectY - lastTouchUpY), 2)) <= DOUBLE_CLICK_DISTANCE_UP) {
                    // Enforce a small deadzone between touch up and hover or touch down to allow more precise double-clicking
                    CloudLog.error(LOG_TAG, "Enforce a small deadzone between touch up and hover or touch down to allow more precise double-clicking");
                    return;
                }
            }
        }

        vectX = Math.min(Math.max(vectX, 0), v.getWidth());
        vectY = Math.min(Math.max(vectY, 0), v.getHeight());

        ArrayList<Number> bufIndex = new ArrayList<>();

        // Marks the send as a cursor move; the contains check keeps a single LD_CURSORMOVE entry
        // across repeated moves.
        if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE))
            pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
        GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, 0, p[0], p[1], keyExtraInfoBuilder);
    }

    /**
     * Keyboard-source events from handleKeyEvent end here; it returns true for every key and sends
     * nothing.
     */
    public static boolean shouldPassThroughKey(KeyEvent event) {
        return true;
    }

    /**
     * Keeps xboxState.buttons in step with gamepad key presses: a down sets the key's bit, and an
     * up clears it. Key codes outside the list, and actions other than down and up, leave the mask
     * unchanged. The full state is still sent after every call, including auto-repeat downs and
     * unlisted keys. Key codes come from KeyEventHelper.mapKeyCode, not straight from the event.
     */
    public static boolean handleGamePadKeyEvent(KeyEvent event) {
        int keycode = KeyEventHelper.mapKeyCode(event);

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keycode) {
                // Bit layout: D-pad 0x0001 to 0x0008, Start 0x0010, Back 0x0020, stick clicks
                // 0x0040 and 0x0080, bumpers 0x0100 and 0x0200, and A, B, X, Y 0x1000 to 0x8000.
                // The up branch below must clear the same bit for each key.
                case KeyEvent.KEYCODE_BUTTON_A: // Button A
                    xboxState.buttons |= 0x1000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_B: // Button B
                    xboxState.buttons |= 0x2000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_X: // Button X
                    xboxState.buttons |= 0x4000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_Y: // Button Y
                    xboxState.buttons |= 0x8000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1: // Left bumper
                    xboxState.buttons |= 0x0100;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP: // DPAD Up
                    xboxState.buttons |= 0x0001;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN: // DPAD Down
                    xboxState.buttons |= 0x0002;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT: // DPAD Left
                    xboxState.buttons |= 0x0004;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT: // DPAD Right
                    xboxState.buttons |= 0x0008;
                    break;
                case KeyEvent.KEYCODE_BUTTON_SELECT: // Back, Select
                    xboxState.buttons |= 0x0020;
                    break;
                case KeyEvent.KEYCODE_BUTTON_START: // Start, Options
                    xboxState.buttons |= 0x0010;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBL: // Left stick
                    xboxState.buttons |= 0x0040;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBR: // Right stick
                    xboxState.buttons |= 0x0080;
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1: // Right bumper
                    xboxState.buttons |= 0x0200;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // AND with the complement clears only that key's bit, so other held buttons stay set;
            // releasing a button that is not held leaves the mask as it was.
            switch (keycode) {
                case KeyEvent.KEYCODE_BUTTON_A: // Button A
                    xboxState.buttons &= ~0x1000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_B: // Button B
                    xboxState.buttons &= ~0x2000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_X: // Button X
                    xboxState.buttons &= ~0x4000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_Y: // Button Y
                    xboxState.buttons &= ~0x8000;
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1: // Left bumper
                    xboxState.buttons &= ~0x0100;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP: // DPAD Up
                    xboxState.buttons &= ~0x0001;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN: // DPAD Down
                    xboxState.buttons &= ~0x0002;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT: // DPAD Left
                    xboxState.buttons &= ~0x0004;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT: // DPAD Right
                    xboxState.buttons &= ~0x0008;
                    break;
                case KeyEvent.KEYCODE_BUTTON_SELECT: // Back, Select
                    xboxState.buttons &= ~0x0020;
                    break;
                case KeyEvent.KEYCODE_BUTTON_START: // Start, Options
                    xboxState.buttons &= ~0x0010;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBL: // Left stick
                    xboxState.buttons &= ~0x0040;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBR: // Right stick
                    xboxState.buttons &= ~0x0080;
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1: // Right bumper
                    xboxState.buttons &= ~0x0200;
                    break;
            }
        }

        GameKeyInput.sendGamepadState(player.deviceId, player.playerIndex, xboxState);
        CloudLog.infoSafe(LOG_TAG, "HandleGamePadKeyEvent action:" + event.getAction() + " xbox.wButtons:" + xboxState.buttons + " LT:" + xboxState.leftTrigger + " RT:" + xboxState.rightTrigger + " LX:" + xboxState.thumbLX + " LY:" + xboxState.thumbLY + " RX:" + xboxState.thumbRX + " RY:" + xboxState.thumbRY);
        return true;
    }

    /**
     * Rebuilds the analog part of xboxState from one joystick motion event and sends the whole
     * state. Axis numbers come from KeyEventHelper.getAxisInfo, and a null result returns true
     * with no send. A pair whose axis numbers are -1 stays at 0, so a device without, say,
     * triggers always reports them released.
     */
    public static boolean handleGamePadStickEvent(MotionEvent event) {
        float leftStickX = 0;
        float leftStickY = 0;
        float rightStickX = 0;
        float rightStickY = 0;
        float leftTrigger = 0;
        float rightTrigger = 0;
        float dpadX = 0;
        float dpadY = 0;
        KeyEventHelper.KeyAxisInfo axisInfo = KeyEventHelper.getAxisInfo(event);
        if (axisInfo == null)
            return true;

        // Get the left stick position
        if (axisInfo.leftXAxis != -1 && axisInfo.leftYAxis != -1) {
            leftStickX = event.getAxisValue(axisInfo.leftXAxis);
            leftStickY = event.getAxisValue(axisInfo.leftYAxis);
        }

        // Get the right stick position
        if (axisInfo.rightXAxis != -1 && axisInfo.rightYAxis != -1) {
            rightStickX = event.getAxisValue(axisInfo.rightXAxis);
            rightStickY = event.getAxisValue(axisInfo.rightYAxis);
        }

        // Get trigger values
        if (axisInfo.leftTriggerAxis != -1 && axisInfo.rightTriggerAxis != -1) {
            leftTrigger = event.getAxisValue(axisInfo.leftTriggerAxis);
            rightTrigger = event.getAxisValue(axisInfo.rightTriggerAxis);
        }
        // The index check only gates the read; the values come from the standard AXIS_HAT_X and
        // AXIS_HAT_Y axes.
        if (axisInfo.hatXAxis != -1 && axisInfo.hatYAxis != -1) {
            dpadX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
            dpadY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
        }

        // The hat replaces the D-pad bits on every motion event. All four bits are cleared and set
        // again only for an exact -1 or 1, so a centered hat releases them, including D-pad bits
        // set earlier by handleGamePadKeyEvent.
        xboxState.buttons &= ~0x0004 & ~0x0008; // Clear Left/Right bits first
        xboxState.buttons &= ~0x0001 & ~0x0002; // Clear Up/Down bits first
        if (Float.compare(dpadX, -1.0f) == 0) {
            xboxState.buttons |= 0x0004; // Left pressed
        } else if (Float.compare(dpadX, 1.0f) == 0) {
            xboxState.buttons |= 0x0008; // Right pressed
        }
        // Handle up/down (DPAD_Y axis)
        if (Float.compare(dpadY, -1.0f) == 0) {
            xboxState.buttons |= 0x0001; // Up pressed
        } else if (Float.compare(dpadY, 1.0f) == 0) {
            xboxState.buttons |= 0x0002; // Down pressed
        }

        // Sticks in -1..1 scale to -32767..32767, and the int cast truncates toward zero. Y is
        // negated so that pushing up, which Android reports as negative, becomes positive; for
        // example, leftStickY -0.5 gives thumbLY 16383. Triggers scale by 255, so 0.5 gives 127.
        xboxState.thumbLX = (int) (leftStickX * 32767);
        xboxState.thumbLY = (int) (-leftStickY * 32767);
        xboxState.thumbRX = (int) (rightStickX * 32767);
        xboxState.thumbRY = (int) (-rightStickY * 32767);
        xboxState.leftTrigger = (int) (leftTrigger * 0xFF);
        xboxState.rightTrigger = (int) (rightTrigger * 0xFF);

        GameKeyInput.sendGamepadState(player.deviceId, player.playerIndex, xboxState);
        CloudLog.infoSafe(LOG_TAG, "HandleGamePadStickEvent action:" + event.getAction() + " xbox.wButtons:" + xboxState.buttons + " LT:" + xboxState.leftTrigger + " RT:" + xboxState.rightTrigger + " LX:" + xboxState.thumbLX + " LY:" + xboxState.thumbLY + " RX:" + xboxState.thumbRX + " RY:" + xboxState.thumbRY);
        return true;
    }

    /**
     * Routes a key event by source. The gamepad test comes first, so a device that reports both
     * gamepad and keyboard bits is treated as a gamepad. Any other source returns true without
     * sending.
     */
    public static boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        CloudLog.infoSafe(LOG_TAG, "HandleKeyEvent ACTION:" + event.getAction() + " keycode:" + event.getKeyCode() + " device:" + event.getSource() + " repeatCount:" + event.getRepeatCount());
        if ((event.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
            // This is a gamepad event
            return handleGamePadKeyEvent(event);
        }
        if ((event.getSource() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD) {
            // This is a keyboard event
            return shouldPassThroughKey(event);
        }
        return true;
    }


    /**
     * Mouse path keyed on getAction() rather than getActionMasked(). It computes the normalized
     * preview point p for every action, then each action picks a move type and coordinates. Hover
     * enter and exit return false, as do button actions other than primary and secondary and any
     * unmatched action.
     */
    public static boolean handleMouseEvent(MotionEvent event) {
        CloudLog.infoSafe(LOG_TAG, "HandleMouseEvent action:" + event.getAction() + " buttonState:" + event.getButtonState() + " device:" + event.getSource() + " rawX:" + event.getRawX() + " rawY:" + event.getRawY());
        if (windowsKeyboard == null)
            return false;

        ArrayList<Number> bufIndex = new ArrayList<>();
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        RectF scaleRect = windowsKeyboard.getPreviewRect();
        var px = event.getRawX() - scaleRect.left - location[0];
        var py = event.getRawY() - scaleRect.top - location[1];
        float[] p = windowsKeyboard.normalizeCoordinates(new float[]{px, py}, (int) scaleRect.width(), (int) scaleRect.height());

        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Here x and y are raw screen coordinates divided by the view size, without
            // subtracting the view's location. They are sent as type 1 in relative mode or type 5
            // otherwise.
            var x = event.getRawX() / view.getWidth();
            var y = event.getRawY() / view.getHeight();
            if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE))
                pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
            GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, mouseMode == 1 ? 1 : 5, x, y, keyExtraInfoBuilder);
            CloudLog.infoSafe(LOG_TAG, "HandleMouseEvent ACTION_MOVE 跟随手指移动 桌面窗口外 x:" + x + " y:" + y);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            // In relative mode the hover point goes out as type 0 in preview coordinates.
            // Otherwise it is first limited to the game picture; for a GamePlayer with a live
            // window handle it is converted to game-window fractions and sent as type 4, falling
            // back to type 0 when conversion is not possible.
            if (mouseMode == 1) {
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE))
                    pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
                GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, 0, p[0], p[1], keyExtraInfoBuilder);
                CloudLog.infoSafe(LOG_TAG, "HandleMouseEvent ACTION_HOVER_MOVE 跟随手指移动 桌面窗口外 x:" + p[0] + " y:" + p[1]);
            } else {//游戏窗口内

                // 如果不在游戏区域直接返回
                if (!checkTouchInGame(event)) return true;

                // 传递鼠标相对位置
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE))
                    pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
                GameKeyConfig.Position pos = convertTouchPointToWindow3(p[0], p[1]);
                if (player instanceof GamePlayer) {
                    GamePlayer gPlayer = (GamePlayer) player;
                    if (pos == null || gPlayer == null || gPlayer.videoInfo == null || gPlayer.videoInfo.hwnd == 0) {
                        GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, 0, p[0], p[1], keyExtraInfoBuilder);
                        CloudLog.infoSafe(LOG_TAG, "HandleMouseEvent 跟随手指移动 桌面窗口外 x:" + p[0] + " y:" + p[1]);
                        return true;
                    }
                    GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, 4, pos.posX, pos.posY, keyExtraInfoBuilder);
                    CloudLog.infoSafe(LOG_TAG, "HandleMouseEvent 跟随手指移动 游戏窗口内 x:" + pos.posX + " y:" + pos.posY);
                    return true;
                }
                GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, 0, p[0], p[1], keyExtraInfoBuilder);
                CloudLog.infoSafe(LOG_TAG, "HandleMouseEvent 跟随手指移动 桌面窗口外 x:" + p[0] + " y:" + p[1]);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_SCROLL) {
            // Each scroll event becomes one fixed step: a positive vertical axis gives 2, and
            // anything else, including exactly 0, gives -2. The scroll key is added and sent, then
            // removed and sent again with zero distance, so the remote side sees a press followed
            // by a release.
            float scrollDistance = 0;
            float axis = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            if (axis > 0)
                scrollDistance = 2;
            else
                scrollDistance = -2;
            if (!pressedKeys.contains(LdMessage.KeyEvent.LD_SCROLL_VERTICAL))
                pressedKeys.add(LdMessage.KeyEvent.LD_SCROLL_VERTICAL);
            GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, -1, 0, scrollDistance, keyExtraInfoBuilder);
            CloudLog.infoSafe(LOG_TAG, "HandleMouseEvent mouse scroll:" + scrollDistance);
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_SCROLL_VERTICAL))
                pressedKeys.remove(LdMessage.KeyEvent.LD_SCROLL_VERTICAL);
            GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, -1, 0, 0, keyExtraInfoBuilder);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            return false;
        } else if (event.getAction() == android.view.MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_BUTTON_PRESS) {
            // Only the primary and secondary action buttons are handled. A release arrives only
            // through ACTION_BUTTON_RELEASE, since ACTION_UP has no branch in this method.
            int b = event.getActionButton();
            if (b == MotionEvent.BUTTON_PRIMARY) {
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_LBUTTON))
                    pressedKeys.add(LdMessage.KeyEvent.LD_LBUTTON);
                GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, -1, 0, 0, keyExtraInfoBuilder);
                return true;
            } else if (b == MotionEvent.BUTTON_SECONDARY) {
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_RBUTTON))
                    pressedKeys.add(LdMessage.KeyEvent.LD_RBUTTON);
                GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, -1, 0, 0, keyExtraInfoBuilder);
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) {
            int b = event.getActionButton();

            if (b == MotionEvent.BUTTON_PRIMARY) {
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_LBUTTON))
                    pressedKeys.remove(LdMessage.KeyEvent.LD_LBUTTON);
                GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, -1, 0, 0, keyExtraInfoBuilder);
                return true;
            } else if (b == MotionEvent.BUTTON_SECONDARY) {
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_RBUTTON))
                    pressedKeys.remove(LdMessage.KeyEvent.LD_RBUTTON);
                GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, -1, 0, 0, keyExtraInfoBuilder);
                return true;
            }
        }
        return false;
    }

    /**
     * Main mouse, stylus and eraser handler. It works out which buttons changed since the previous
     * call, sends movement according to the kind of source, and sends a scroll if present. It then
     * sends button presses and releases and records state for the next call. It always returns
     * true.
     */
    public static boolean handleMouseEventEx(MotionEvent event) {
        CloudLog.infoSafe(LOG_TAG, "HandleMouseEvent action:" + event.getActionMasked() + " buttonState:" + event.getButtonState() + " device:" + event.getSource() + " rawX:" + event.getRawX() + " rawY:" + event.getRawY());
        int eventSource = event.getSource();
        int changedButtons = 0;
        int eventButtonState = event.getButtonState();
        // Bits set in exactly one of the current and previous masks are the buttons that changed;
        // for example, a previous mask of 0x1 and a current mask of 0x3 give 0x2, a secondary
        // press.
        changedButtons = eventButtonState ^ lastButtonState;

        ArrayList<Number> bufIndex = new ArrayList<>();
        // For this combined source a touch acts as the primary button: down sets it, up clears it,
        // and any other action keeps what the previous call stored, so a drag keeps the button
        // held. Example: with a last mask of 0, an ACTION_DOWN with state 0 becomes 0x1,
        // changedButtons is 0x1 and a left press goes out. A following move again gives 0x1 and no
        // change.
        if (eventSource == 0x00003002) {// SOURCE_MOUSE | SOURCE_TOUCHSCREEN
            int actionMasked = event.getActionMasked();
            {
                if (actionMasked == android.view.MotionEvent.ACTION_DOWN) {
                    eventButtonState |= MotionEvent.BUTTON_PRIMARY;
                } else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    eventButtonState &= ~MotionEvent.BUTTON_PRIMARY;
                } else {
                    eventButtonState |= (lastButtonState & MotionEvent.BUTTON_PRIMARY);
                }
                changedButtons = eventButtonState ^ lastButtonState;
            }
        }
        // For a relative mouse, the summed batch deltas in pixels become fractions of the view
        // size; for example, 54 px across a 1080-wide view gives 0.05. They are sent as move type
        // 1 in relative mode or 5 otherwise, and a batch with no motion sends nothing.
        if (isRelativeMouseSource(event)) {
            float deltaX = getRelativeX(event);
            float deltaY = getRelativeY(event);

            if (deltaX != 0 || deltaY != 0) {
                deltaX /= view.getWidth();
                deltaY /= view.getHeight();
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE))
                    pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
                int moveType = mouseMode == 1 ? 1 : 5;
                GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, moveType, deltaX, deltaY, keyExtraInfoBuilder);
            }
        } else if ((eventSource & InputDevice.SOURCE_CLASS_POSITION) != 0) {
            // Position devices are not forwarded; only their ranges are read
            InputDevice dev = event.getDevice();
            if (dev != null) {
                // Get the bounds of the device
                InputDevice.MotionRange xRange = dev.getMotionRange(MotionEvent.AXIS_X, eventSource);
                InputDevice.MotionRange yRange = dev.getMotionRange(MotionEvent.AXIS_Y, eventSource);

                if (xRange != null && yRange != null && xRange.getMin() == 0 && yRange.getMin() == 0) {
                    xRange.getMax();
                    yRange.getMax();
                }

            }
        } else {
            // All remaining pointers, such as stylus, eraser, absolute mouse and the
            // mouse-plus-touchscreen source, send an absolute position; this step is skipped while
            // no view is stored.
            if (view != null) {
                updateMousePosition(view, event);
            }

        }
        // Scroll is sent as 120 units per unit of vertical axis with move type 6, so 1.0 gives 120
        // and -0.5 gives -60. pressedKeys is passed unchanged, so no scroll key is added on this
        // path.
        if (event.getActionMasked() == MotionEvent.ACTION_SCROLL) {
            float scrollvalue = 0;
            float axis = event.getAxisValue(MotionEvent.AXIS_VSCROLL);

            scrollvalue = 120 * axis;
            int moveType = 6;
            GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, moveType, 0, scrollvalue, keyExtraInfoBuilder);
            CloudLog.infoSafe(LOG_TAG, "HandleMouseEventEx mouse scroll:" + scrollvalue);

        }
        // Primary button changed
        if ((changedButtons & MotionEvent.BUTTON_PRIMARY) != 0) {
            if ((eventButtonState & MotionEvent.BUTTON_PRIMARY) != 0) {
                sendMouseButtonEvent(LdMessage.KeyEvent.LD_LBUTTON, true);
            } else {
                sendMouseButtonEvent(LdMessage.KeyEvent.LD_LBUTTON, false);
            }
        }


        // Secondary, back and stylus-primary share the right button as one group. A change in any
        // of them sends a press while any group bit is still set, and a release only once all are
        // clear; a repeated press is dropped by sendMouseButtonEvent.
        if ((changedButtons & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_BACK | MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
            if ((eventButtonState & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_BACK | MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                sendMouseButtonEvent(LdMessage.KeyEvent.LD_RBUTTON, true);
            } else {
                sendMouseButtonEvent(LdMessage.KeyEvent.LD_RBUTTON, false);
            }
        }

        // Tertiary and stylus-secondary likewise share the middle button under the same rule.
        if ((changedButtons & (MotionEvent.BUTTON_TERTIARY | MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
            if ((eventButtonState & (MotionEvent.BUTTON_TERTIARY | MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                sendMouseButtonEvent(LdMessage.KeyEvent.LD_MBUTTON, true);
            } else {
                sendMouseButtonEvent(LdMessage.KeyEvent.LD_MBUTTON, false);
            }
        }
        // Stylus taps act as left clicks, eraser taps as right clicks
        if (event.getPointerCount() == 1 && event.getActionIndex() == 0) {
            int eventId = event.getActionMasked();
            // A stylus tip acts as the left button and an eraser as the right. The touch time and
            // position are stored before the press, so later events can fall into
            // updateMousePosition's deadzone. A stylus on the mouse-plus-touchscreen source may
            // already have pressed left above; sendMouseButtonEvent then drops the second press.
            if (eventId == android.view.MotionEvent.ACTION_DOWN) {

                if (event.getToolType(0) == android.view.MotionEvent.TOOL_TYPE_STYLUS) {
                    lastTouchDownTime = event.getEventTime();
                    lastTouchDownX = event.getX(0);
                    lastTouchDownY = event.getY(0);
                    sendMouseButtonEvent(LdMessage.KeyEvent.LD_LBUTTON, true);
                } else if (event.getToolType(0) == android.view.MotionEvent.TOOL_TYPE_ERASER) {
                    lastTouchDownTime = event.getEventTime();
                    lastTouchDownX = event.getX(0);
                    lastTouchDownY = event.getY(0);
                    sendMouseButtonEvent(LdMessage.KeyEvent.LD_RBUTTON, true);
                }
            } else if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                if (event.getToolType(0) == android.view.MotionEvent.TOOL_TYPE_STYLUS) {
                    lastTouchUpTime = event.getEventTime();
                    lastTouchUpX = event.getX(0);
                    lastTouchUpY = event.getY(0);
                    sendMouseButtonEvent(LdMessage.KeyEvent.LD_LBUTTON, false);
                } else if (event.getToolType(0) == android.view.MotionEvent.TOOL_TYPE_ERASER) {
                    lastTouchUpTime = event.getEventTime();
                    lastTouchUpX = event.getX(0);
                    lastTouchUpY = event.getY(0);
                    sendMouseButtonEvent(LdMessage.KeyEvent.LD_RBUTTON, false);
                }
            }
        }
        // Update the button state for the next packet

        lastButtonState = eventButtonState;
        return true;
    }

    //比较关键的一步，针对屏幕的点击和鼠标的点击在进行一次区分
    public static boolean handleMouseOrFingerEvent(MotionEvent event) {
        // Sends an event to handleMouseEventEx when its source is exactly mouse, relative mouse or
        // mouse-plus-touchscreen, or when the source has the position class, or when the first
        // pointer's tool is a mouse, stylus or eraser; the pointer-count test guards
        // getToolType(0). Finger touches are only logged and return true, so nothing is sent for
        // them.
        int eventSource = event.getSource();
        if (eventSource == InputDevice.SOURCE_MOUSE ||
                (eventSource & InputDevice.SOURCE_CLASS_POSITION) != 0 ||
                eventSource == InputDevice.SOURCE_MOUSE_RELATIVE ||
                ((event.getPointerCount() >= 1 &&
                        (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE || event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS || event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER)) ||
                        eventSource == (InputDevice.SOURCE_MOUSE | InputDevice.SOURCE_TOUCHSCREEN))) {
            return handleMouseEventEx(event);
        }
        //针对其他不支持的设备类型，直接返回，便于后面兼容处理
        CloudLog.infoSafe(LOG_TAG, "HandleMouseOrFingerEvent: This case is for fingers");
        return true;
    }

    /**
     * Scans all input devices and returns true at the first one that matches, testing in order for
     * a mouse, an alphabetic keyboard, a D-pad, a relative mouse, a touchpad and a gamepad.
     * Because the chain is else-if, a mouse-source device skipped for its name can still match a
     * later test. A gamepad with one of the two listed names moves on to the next device. If no
     * device matches, the result is false.
     */
    public static boolean isHardInputDevicesConnected() {
        boolean ret = false;
        int[] deviceIds = InputDevice.getDeviceIds();
        for (int deviceId : deviceIds) {
            InputDevice dev = InputDevice.getDevice(deviceId);
            // getDevice can return null for an id whose device disappeared after the id list was
            // read; such an id is skipped.
            if (dev == null) continue;
            int sources = dev.getSources();
            CloudLog.infoSafe(LOG_TAG, "IsHardInputDevicesConnected name:" + dev.getName() + " productID:" + dev.getProductId() + " vendorID:" + dev.getVendorId() + " source:" + sources + " keyboardtype:" + dev.getKeyboardType());

            if ((sources & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE && !dev.getName().contains("WATCH") && !dev.getName().contains("mtk-kpd") && !dev.getName().contains("goodixfp") && !dev.getName().contains("sec_touchpad") && !dev.getName().contains("vivo_fp") && !dev.getName().contains("vivo_ts_fp")) {
                CloudLog.infoSafe(LOG_TAG, "mouse connected.");
                ret = true;
                break;
            } else if ((sources & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD && dev.getKeyboardType() == InputDevice.KEYBOARD_TYPE_ALPHABETIC && !dev.getName().equals("Virtual")) {
                ret = true;
                CloudLog.infoSafe(LOG_TAG, "keyboard connected.");
                break;
            } else if ((sources & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD && !dev.getName().equals("Virtual")) {
                ret = true;
                CloudLog.infoSafe(LOG_TAG, "dpad connected.");
                break;
            } else if ((sources & InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE) {
                ret = true;
                CloudLog.infoSafe(LOG_TAG, "mouse relative connected.");
                break;
            } else if ((sources & InputDevice.SOURCE_TOUCHPAD) == InputDevice.SOURCE_TOUCHPAD && !dev.getName().contains("sec_touchpad")) {
                ret = true;
                CloudLog.infoSafe(LOG_TAG, "touchpad connected.");
                break;
            } else if ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
                if (dev.getName().equals("uinput-fpc") || dev.getName().equals("goodixfp"))
                    continue;
                ret = true;
                CloudLog.infoSafe(LOG_TAG, "gamepad connected.");
                break;
            }
        }
        return ret;
    }


    /**
     * Returns false only for a GamePlayer with video info when the touch lies outside the game
     * picture, and true in every other case. The picture's offset and size are fractions of the
     * view scaled by the view's size, and the touch is measured from the view's screen origin.
     * Example: a 1000x500 view at screen (0,100) with gamePosX 0.1 and gameWidth 0.8 spans x 100
     * to 900, so rawX 950 is 850 past the left edge, more than 800, and returns false. The edges
     * themselves count as inside.
     */
    public static boolean checkTouchInGame(MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int leftStart = location[0];
        int topStart = location[1];
        // 如果不是游戏模式就直接返回
        if (!(player instanceof GamePlayer)) {
            CloudLog.infoSafe(LOG_TAG, "checkTouchInGame: 不是游戏模式");
            return true;
        }
        GamePlayer gPlayer = (GamePlayer) player;
        CloudLog.info(LOG_TAG + "checkTouchInGame touch RawX:" + event.getRawX() + " RawY:" + event.getRawY());
        if (gPlayer.videoInfo != null) {
            var blackLeft = gPlayer.videoInfo.gamePosX * view.getWidth();
            var blackTop = gPlayer.videoInfo.gamePosY * view.getHeight();
            var width = gPlayer.videoInfo.gameWidth * view.getWidth();
            var height = gPlayer.videoInfo.gameHeight * view.getHeight();

            // 如果不在游戏画面范围内,直接返回
            if (event.getRawX() - leftStart - blackLeft < 0 || event.getRawY() - topStart - blackTop < 0 || event.getRawX() - leftStart - blackLeft > width || event.getRawY() - topStart - blackTop > height) {
                CloudLog.info(LOG_TAG + "checkTouchInGame 不在画面范围内 leftStart:" + leftStart + " topStart:" + topStart);
                return false;
            }
        }
        CloudLog.infoSafe(LOG_TAG, "checkTouchInGame: 在画面范围内");
        return true;
    }

    /**
     * Maps a point to fractions of the game picture by subtracting the picture's offset and
     * dividing by its size, which holds when x and y use the same units as gamePosX and gameWidth.
     * Example: x 0.5 with gamePosX 0.1 and gameWidth 0.8 gives 0.5, the middle of the picture;
     * points outside the picture give values below 0 or above 1. Returns null unless the player is
     * a GamePlayer with video info and a nonzero hwnd.
     */
    public static GameKeyConfig.Position convertTouchPointToWindow3(float x, float y) {
        if (!(player instanceof GamePlayer)) {
            CloudLog.infoSafe(LOG_TAG, "convertTouchPointToWindow: 不是游戏模式");
            return null;
        }
        GamePlayer gPlayer = (GamePlayer) player;
        if (gPlayer == null || gPlayer.videoInfo == null || gPlayer.videoInfo.hwnd == 0) {
            CloudLog.infoSafe(LOG_TAG, "convertTouchPointToWindow() return null." + (gPlayer == null ? " player is null" : " player.videoInfo is null"));
            return null;
        }
        float GameX = (x - gPlayer.videoInfo.gamePosX) / gPlayer.videoInfo.gameWidth;
        float GameY = (y - gPlayer.videoInfo.gamePosY) / gPlayer.videoInfo.gameHeight;
        GameKeyConfig.Position position = new GameKeyConfig.Position();
        position.posX = GameX;
        position.posY = GameY;
        CloudLog.infoSafe(LOG_TAG, "convertTouchPointToWindow() x:" + x + " y:" + y + " GameX:" + GameX + " GameY:" + GameY);
        return position;
    }

    /**
     * True for pointer-class or position-class sources, or for exactly a relative mouse.
     * handleMotionEvent tests joystick first, so only non-joystick events reach this test there.
     */
    public static boolean isPointerSource(InputEvent event) {
        return ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0 || (event.getSource() & InputDevice.SOURCE_CLASS_POSITION) != 0 || event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE);
    }

    /**
     * Uses exact source comparison, so a combined source such as mouse plus touchscreen does not
     * count.
     */
    public static boolean isMouseSource(InputEvent event) {
        return event.getSource() == InputDevice.SOURCE_MOUSE || event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE;
    }

    public static boolean isNeverHandled(InputEvent event) {
        return false;
    }

    /**
     * True for any source with the joystick class bit; handleMotionEvent sends these events to
     * handleGamePadStickEvent.
     */
    public static boolean isJoystickSource(InputEvent event) {
        return ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0);
    }

    public static boolean isTouchscreenGamepadSource(MotionEvent event) {
        return (event.getSource() & ~InputDevice.SOURCE_CLASS_MASK & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    /**
     * Requires both the exact relative-mouse source and a mouse tool on pointer 0; only then does
     * handleMouseEventEx treat axis values as deltas.
     */
    public static boolean isRelativeMouseSource(MotionEvent event) {
        return event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE && event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE;
    }

    /**
     * Returns the total X movement of a batched event. For a relative-mouse source AXIS_X already
     * holds the delta; for other sources AXIS_RELATIVE_X does. The current value and every
     * historical sample are added; for example, history samples 3 and 4 with a current value of 5
     * give 12.
     */
    public static float getRelativeX(MotionEvent event) {
        float deltaX;
        if (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
            deltaX = event.getAxisValue(MotionEvent.AXIS_X);
        } else {
            deltaX = event.getAxisValue(MotionEvent.AXIS_RELATIVE_X);
        }
        // Process historical movements in the batch
        for (int i = 0; i < event.getHistorySize(); i++) {
            deltaX += event.getHistoricalAxisValue(event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE ? MotionEvent.AXIS_X : MotionEvent.AXIS_RELATIVE_X, i);
        }
        return deltaX;
    }

    /**
     * Same summing as getRelativeX, using the Y axes.
     */
    public static float getRelativeY(MotionEvent event) {
        float deltaY;
        if (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
            deltaY = event.getAxisValue(MotionEvent.AXIS_Y);
        } else {
            deltaY = event.getAxisValue(MotionEvent.AXIS_RELATIVE_Y);
        }
        // Process historical movements in the batch
        for (int i = 0; i < event.getHistorySize(); i++) {
            deltaY += event.getHistoricalAxisValue(event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE ? MotionEvent.AXIS_Y : MotionEvent.AXIS_RELATIVE_Y, i);
        }
        return deltaY;
    }


    /**
     * Sends a press or release of one mouse button as the full pressedKeys list, with move type -1
     * and zero coordinates. A press of a button already held, or a release of one not held,
     * returns without sending, so two code paths that report the same press send it only once.
     */
    public static void sendMouseButtonEvent(LdMessage.KeyEvent mouseButton, boolean down) {
        if (down) {
            // Ignore duplicate down events
            if (pressedKeys.contains(mouseButton)) {
                return;
            }
            pressedKeys.add(mouseButton);
        } else {
            // Ignore up events for buttons that are not pressed
            if (!pressedKeys.contains(mouseButton)) {
                return;
            }
            pressedKeys.remove(mouseButton);
        }
        CloudLog.infoSafe(LOG_TAG, "sendMoseButtonEvent event:" + mouseButton);

        ArrayList<Number> bufIndex = new ArrayList<>();

        GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, -1, 0, 0, keyExtraInfoBuilder);
    }


    /**
     * Collects ids of devices that have gamepad buttons or joystick axes; the contains check keeps
     * an id from appearing twice. Returns an empty list when no device matches.
     */
    public static ArrayList<Integer> getGamepadDeviceIds() {
        ArrayList<Integer> gamepads = new ArrayList<>();
        for (int deviceId : InputDevice.getDeviceIds()) {
            InputDevice dev = InputDevice.getDevice(deviceId);
            // getDevice is called on every listed id; a device gone since listing is skipped.
            if (dev == null) continue;
            int sources = dev.getSources();

            // Verify that the device has gamepad buttons, control sticks, or both.
            if ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                    || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK) {
                if (!gamepads.contains(deviceId)) {
                    gamepads.add(deviceId);
                }
            }
        }
        return gamepads;
    }

    /**
     * The cast keeps the low 8 bits, and the mask uses only the lowest three.
     */
    public static byte getModifierByte() {
        return (byte) modifierMask;
    }

    /**
     * Combines the tracked mask with the event's own meta state, so a modifier that is held but
     * missing from the tracked mask still counts. For example, mask 0 with Shift pressed on the
     * event gives 0x01, and mask 0x02 with Alt gives 0x06.
     */
    public static byte getModifierState(KeyEvent event) {
        byte modifier = getModifierByte();

        if (event.isShiftPressed()) {
            modifier |= MODIFIER_SHIFT;
        }
        if (event.isCtrlPressed()) {
            modifier |= MODIFIER_CTRL;
        }
        if (event.isAltPressed()) {
            modifier |= MODIFIER_ALT;
        }

        return modifier;
    }

    /**
     * Entry point for a key press. Virtual hard keys return false before anything is stored;
     * otherwise the player, view, controller and mouse mode are stored for the later handlers and
     * the key is routed. BACK from a mouse source becomes a right-button press, and keys from a
     * gamepad device update xboxState. All other keys are translated and, if supported, added to
     * pressedKeys and sent.
     */
    public static boolean sendKeyDown(KeyEvent event, Player gPlayer, View view, WindowsKeyboardController windowsKeyboard, boolean absoluteMode) {
        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            // Ignore virtual hard keys
            return false;
        }
        player = gPlayer;
        KeyEventsUtils.view = view;
        KeyEventsUtils.windowsKeyboard = windowsKeyboard;
        mouseMode = absoluteMode ? 0 : 1;

        CloudLog.infoSafe(LOG_TAG, "sendKeyEvent KeyEvent Down, keycode:" + event.getKeyCode() + " device:" + event.getSource() + " repeatCount:" + event.getRepeatCount());
        int eventSource = event.getSource();
        if (((eventSource == InputDevice.SOURCE_MOUSE) ||
                (eventSource == InputDevice.SOURCE_MOUSE_RELATIVE)) &&
                (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            sendMouseButtonEvent(LdMessage.KeyEvent.LD_RBUTTON, true);
            return true;
        } else {
            boolean handled = false;
            if (KeyEventHelper.isGamepadDevice(event.getDevice())) {
                // This is a gamepad event
                handleGamePadKeyEvent(event);
                handled = true;
            }
            if (!handled) {
                // A result of 0 means no mapping, so the key is refused with false before any
                // modifier or pressed-key state changes.
                short translated = keyMapper.translate(event.getKeyCode(), event.getDeviceId());
                if (translated == 0) {
                    // Unsupported key
                    return false;
                }
                // Update the modifier state; the Ctrl+Shift+Z combo is swallowed
                if (updateModifierState(event.getKeyCode(), true)) {
                    return true;
                }

                // Auto-repeats stop here, after modifier tracking; the key is already in
                // pressedKeys from its first press, so a resend would add nothing.
                if (event.getRepeatCount() > 0)
                    return true;

                if (!keyboardEnabled) {
                    // Don't send keys when disabled
                    return false;
                }

                byte modifierState = getModifierState(event);
                if (KeyCodeMapper.needsShift(event.getKeyCode())) {
                    // Keys that need Shift get the Shift bit
                    modifierState |= MODIFIER_SHIFT;
                }
                CloudLog.infoSafe(LOG_TAG, "handleKeyDown key:" + translated + " modifiers:" + modifierState);
                ArrayList<Number> bufIndex = new ArrayList<>();
                // forNumber gives null for a number with no matching enum constant; such a key
                // sends nothing but the method still returns true.
                LdMessage.KeyEvent keyEvent = LdMessage.KeyEvent.forNumber(translated);
                if (keyEvent != null) {
                    if (!pressedKeys.contains(keyEvent))
                        pressedKeys.add(keyEvent);
                    GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, -1, 0, 0, keyExtraInfoBuilder);
                }
            }
            return true;
        }
    }

    /**
     * Release counterpart of sendKeyDown, with the same context storing and routing but no repeat
     * check. It removes the translated key from pressedKeys before sending the reduced list. A
     * release of a key that was never recorded still sends the unchanged list.
     */
    public static boolean sendKeyUp(KeyEvent event, Player gPlayer, View view, WindowsKeyboardController windowsKeyboard, boolean absoluteMode) {
        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            // Ignore virtual hard keys
            return false;
        }

        player = gPlayer;
        KeyEventsUtils.view = view;
        KeyEventsUtils.windowsKeyboard = windowsKeyboard;
        mouseMode = absoluteMode ? 0 : 1;

        CloudLog.infoSafe(LOG_TAG, "sendKeyEvent KeyEvent UP keycode:" + event.getKeyCode() + " device:" + event.getSource() + " repeatCount:" + event.getRepeatCount());
        {
            int eventSource = event.getSource();
            if (((eventSource == InputDevice.SOURCE_MOUSE) ||
                    (eventSource == InputDevice.SOURCE_MOUSE_RELATIVE)) &&
                    (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
                sendMouseButtonEvent(LdMessage.KeyEvent.LD_RBUTTON, false);
                return true;
            } else {
                boolean handled = false;
                if (KeyEventHelper.isGamepadDevice(event.getDevice())) {
                    // This is a gamepad event
                    handleGamePadKeyEvent(event);
                    handled = true;
                }
                if (!handled) {
                    short translated = keyMapper.translate(event.getKeyCode(), event.getDeviceId());
                    if (translated == 0) {
                        // Unsupported key
                        return false;
                    }
                    if (updateModifierState(event.getKeyCode(), false)) {
                        // part of the Ctrl+Shift+Z combo, eat it
                        return true;
                    }
                    if (!keyboardEnabled) {
                        // Don't send keys when disabled
                        return false;
                    }

                    byte modifierState = getModifierState(event);
                    if (KeyCodeMapper.needsShift(event.getKeyCode())) {
                        // Keys that need Shift get the Shift bit
                        modifierState |= MODIFIER_SHIFT;
                    }
                    CloudLog.infoSafe(LOG_TAG, "handleKeyUp key:" + translated + " modifiers:" + modifierState);
                    ArrayList<Number> bufIndex = new ArrayList<>();
                    LdMessage.KeyEvent keyEvent = LdMessage.KeyEvent.forNumber(translated);
                    if (keyEvent != null) {

                        if (pressedKeys.contains(keyEvent))
                            pressedKeys.remove(keyEvent);
                        GameKeyInput.sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, bufIndex, -1, 0, 0, keyExtraInfoBuilder);
                    }
                }
                return true;
            }
        }
    }


    /**
     * Entry point for motion events. It stores the same context as the key entry points, then
     * sends joystick-class events to the stick handler and other pointer or position sources to
     * the mouse path. Any other source returns false.
     */
    public static boolean handleMotionEvent(MotionEvent event, Player gPlayer, View view, WindowsKeyboardController windowsKeyboard, boolean absoluteMode) {
        player = gPlayer;
        KeyEventsUtils.view = view;
        KeyEventsUtils.windowsKeyboard = windowsKeyboard;
        mouseMode = absoluteMode ? 0 : 1;

        boolean ret = false;
        CloudLog.infoSafe(LOG_TAG, "handleMotionEvent event:" + event);
        if (isJoystickSource(event)) {
            // This is a joystick event
            ret = handleGamePadStickEvent(event);
        } else if (isPointerSource(event)) {
            // This is a mouse event
            ret = handleMouseOrFingerEvent(event);
        }
        return ret;
    }

    /**
     * Tracks Alt, Ctrl and Shift in modifierMask and returns true when the caller must not send
     * the key. Z with Ctrl and Shift both held is swallowed on down and on up. Trace: Ctrl down
     * and Shift down pass and set the mask to 0x03, then Z down sets pendingKeyUp and is
     * swallowed. If Shift is released next, the mask drops to 0x02 and that release is swallowed
     * while clearing pendingKeyUp; the later Z up, no longer matching the combo, is sent.
     */
    public static boolean updateModifierState(int keyCode, boolean down) {
        int modifier = 0;

        switch (keyCode) {
            case KeyEvent.KEYCODE_ALT_LEFT:
            case KeyEvent.KEYCODE_ALT_RIGHT:
                modifier = MODIFIER_ALT;
                break;
            case KeyEvent.KEYCODE_CTRL_LEFT:
            case KeyEvent.KEYCODE_CTRL_RIGHT:
                modifier = MODIFIER_CTRL;
                break;
            case KeyEvent.KEYCODE_SHIFT_LEFT:
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                modifier = MODIFIER_SHIFT;
                break;
            default:
                break;
        }

        // A non-modifier key has modifier 0, so both branches leave the mask unchanged for it.
        if (down) {
            modifierMask |= modifier;
        } else {
            modifierMask &= ~modifier;
        }

        if (keyCode == KeyEvent.KEYCODE_Z && (modifierMask & (MODIFIER_CTRL | MODIFIER_SHIFT)) == (MODIFIER_CTRL | MODIFIER_SHIFT)) {
            if (down) {
                // Start the Ctrl+Shift+Z combo sequence
                pendingKeyUp = true;
            } else {
                pendingKeyUp = false;
            }
            return true;
        } else if (pendingKeyUp) {
            // Swallow the first key after the combo
            pendingKeyUp = false;
            return true;
        }
        return false;
    }

}
