/*
 * Turns touches on the game picture and on the on-screen controls into input messages for the
 * remote side. Each message is either a keyboard-and-mouse key state or a gamepad state. The
 * listeners edit the shared static pressedKeys list or gamepadState, then call
 * sendWinKeyEventCommand, sendWinKeyEventEx or sendGamepadState. Those methods encode the whole
 * current state, not a change, into an LdMessage and hand its bytes to the session manager. Touch
 * points become fractions of the game window through displayMapper and the player's video info.
 * Tap-like presses are released later by main-looper tasks with a small random delay, and an
 * InputGate, when set, can block every send.
 */
package gamekey.input;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.device.PCGameVideoInfo;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.prinono.cloud.view.game.GamePreviewView;
import com.prinono.cloud.view.game.GameViewModel;
import com.prinono.cloud.view.game.keywidget.JoyStick;
import com.prinono.cloud.view.game.keywidget.JoyStickWheel;
import com.prinono.cloud.view.game.keywidget.MobaSkillKey;
import com.prinono.cloud.view.game.keywidget.MoveBarKey;

import app.cloud.CloudLog;

import control.keyboard.DisplayMapper;

import app.core3.AppContext;

import java.util.ArrayList;
import java.util.List;

import account.UserSession;

/**
 * Every member here is static, so the process holds one input session: one player, one pressed-key
 * list and one gamepad state shared by all listeners. View touch callbacks and the tasks posted by
 * postDelayedWithJitter both run on the main looper, so they take turns on the plain ArrayList
 * instead of running at the same time. Most paths dereference player, gameView and displayMapper
 * without null checks, so the setters must install them before touches arrive.
 */
public class GameKeyInput {
    public static HideAllKeyListener hideAllKeyListener;
    /**
     * Number of 22.5-degree sectors that calcDirectionKeys walks through; 16 sectors of 22.5
     * degrees cover the full 360.
     */
    public static final int DIRECTION_SECTOR_COUNT = 16;
    /**
     * Codes for the gamepad triggers and sticks, each a single bit from 1<<16 to 1<<19. A key's
     * keyCode is matched against them before any button bits are touched. They also sit above the
     * low 16 bits that sendGamepadState keeps when it casts buttons to short.
     */
    public static final int LEFT_TRIGGER_CODE = 65536;
    public static final int RIGHT_TRIGGER_CODE = 131072;
    public static final int LEFT_STICK_CODE = 262144;
    public static final int RIGHT_STICK_CODE = 524288;
    /**
     * TRIGGER_MAX is written to a trigger on press. STICK_MAX scales wheel percentages into stick
     * values: 1.0 gives 32767, and 0.5 gives 16383 after the int cast truncates 16383.5.
     */
    public static final int TRIGGER_MAX = 255;
    public static final int STICK_MAX = 32767;
    public static final float WHEEL_SENSITIVITY_SCALE = 0.0015f;
    public static final int KEY_UP_DELAY_MS = 70;
    public static MouseDownListener mouseDownListener;
    /**
     * When set and reporting disabled, the send methods return false without sending, and the key
     * and scroll listeners consume the touch without any effect.
     */
    public static InputGate inputGate;
    /**
     * Source of deviceId, playerIndex and videoInfo (window handle, game rectangle fractions,
     * cursor visibility) for the sends and the coordinate conversions.
     */
    public static GamePlayer player;
    /**
     * Supplies the rectangle of the displayed picture and the normalization that turns view pixels
     * into display coordinates.
     */
    public static DisplayMapper displayMapper;
    public static View gameView;
    public static float touchDownTime;
    /**
     * Keys the remote side should treat as held right now. Each send encodes this entire list, so
     * pressing means add then send, and releasing means remove then send. A change not followed by
     * a send reaches the remote only with the next message from any handler. Most adders check
     * contains first, because remove takes out only one occurrence.
     */
    public static List<LdMessage.KeyEvent> pressedKeys = new ArrayList<>();
    /**
     * Single gamepad snapshot, mutated in place by the gamepad paths and sent whole by
     * sendGamepadState.
     */
    public static GamepadState gamepadState = new GamepadState();
    public static GamePreviewView.PLAY_MODE playMode = GamePreviewView.PLAY_MODE.WINDOWS_MODE;
    /**
     * At 0, key touches produce keyboard-and-mouse messages. keyTouchListener treats 1 as gamepad
     * mode, and resetInputState treats any nonzero value as gamepad mode.
     */
    public static int controlMode = 0;
    public static boolean hideKeyMode = false;
    public static boolean touchLocked = false;
    public static boolean reservedFlag = false;
    /**
     * Previous finger point used by moveMouseCursor to send relative movement. ACTION_DOWN seeds
     * it with the touch point, so the first move is measured from there.
     */
    public static float lastCursorX = 0;
    public static float lastCursorY = 0;
    public static long lastTouchTime = 0;
    public static float touchStartX = 0;
    public static float touchStartY = 0;
    public static long longPressStartTime = 0;
    /**
     * Whether the current gesture began on the right half. isTouchAllowed sets it on DOWN, and the
     * gesture's MOVE and UP events reuse it.
     */
    public static boolean isRightHalfTouch = false;
    /**
     * Mouse button that the current game-picture gesture pressed, or LD_UNKNOWN when none, so a
     * matching UP or a pinch knows which button to release.
     */
    public static LdMessage.KeyEvent lastMouseEvent = LdMessage.KeyEvent.LD_UNKNOWN;
    /**
     * When true, each event sends the finger's absolute position; when false, it sends relative
     * cursor motion scaled by sensitivity.
     */
    public static boolean touchMode = true;
    /**
     * Armed on DOWN in mouseControlType 3, so that the first MOVE past the tap limits swaps the
     * gesture's initial button for the right button.
     */
    public static boolean rightDragStart = false;
    /**
     * Set once a second pointer appears, so the gesture's final UP is swallowed instead of being
     * handled as a release.
     */
    public static boolean multiTouch = false;

    /**
     * Handles touches on the game picture itself. DOWN picks which mouse button the gesture holds,
     * MOVE keeps moving the remote pointer, and UP or CANCEL releases that button. In touch mode
     * the finger's absolute position is sent; otherwise relative motion goes through
     * moveMouseCursor. Every branch returns true except for mouse-source events, so other views
     * never receive these touches.
     */
    public static View.OnTouchListener gameTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Always empty: game-picture touches carry no combo steps.
            ArrayList<Number> comboKeys = new ArrayList<>();
            // Without an active key configuration the touch is consumed and nothing is sent.
            GameKeyConfig config = GameConfigManager.getInstance().getCurrentActiveConfig();
            if (config == null) {
                CloudLog.info("GameKey-- config is null");
                return true;
            }
            // A second finger cancels the gesture's button: the button is removed, and a position
            // send at the current point delivers the release. Every event with two or more
            // pointers stops here, and the UP that later clears multiTouch is swallowed too.
            if (event.getPointerCount() >= 2) {
                multiTouch = true;
                if (GameKeyInput.lastMouseEvent != LdMessage.KeyEvent.LD_UNKNOWN && pressedKeys.contains(GameKeyInput.lastMouseEvent)) {
                    pressedKeys.remove(GameKeyInput.lastMouseEvent);
                    GameKeyInput.lastMouseEvent = LdMessage.KeyEvent.LD_UNKNOWN;
                    moveMouseOnTouch(v, event.getX(), event.getY(), comboKeys);
                    CloudLog.info("GameKey-- 缩放恢复按键");
                }
                return true;
            }
            // Mouse-originated events return false, so they are left unconsumed for other
            // handling.
            if (KeyEventsUtils.isMouseSource(event)) {
                return false;
            }
            CloudLog.info("GameKey--TouchGameView mGameViewTouchListener config.mouseControlType:" + config.mouseControlType + " mIsMouseShow" + mouseShow + " mIsRightDragStart:" + rightDragStart + " mIsHideKeyMode:" + hideKeyMode + " mSwitchKeyIsDown:" + switchKeyDown + " mLeftUpMenuKeyIsDown:" + leftUpMenuKeyDown + " mAttributeKeyIsDown:" + attributeKeyDown);
            // The lock is checked after the pinch and mouse checks, so a pinch still releases a
            // held button while touches are locked.
            if (touchLocked) {
                return true;
            }
            // DOWN records the start point, the times and the last cursor point before any early
            // return. Later MOVE events therefore compute from this touch, even if the DOWN itself
            // falls outside the game rectangle or the allowed half.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouchTime = System.currentTimeMillis();
                lastCursorX = event.getX();
                lastCursorY = event.getY();
                touchStartX = event.getX();
                touchStartY = event.getY();
                touchDownTime = System.currentTimeMillis();
                lastMouseEvent = LdMessage.KeyEvent.LD_UNKNOWN;
                if (isTouchInGame(event) == false) {
                    return true;
                }
                if (!isTouchAllowed(event)) {
                    CloudLog.infoSafe("GameKey--", "TouchGameView 不在右半屏.");
                    return true;
                }
                // While attributeKeyDown is set, the touch only moves the pointer to the finger
                // position and presses no button.
                if (attributeKeyDown) {
                    CloudLog.infoSafe("GameKey--", "TouchGameView mGameViewTouchListener 属性查看键被按下的移动");
                    moveMouseOnTouch(v, event.getX(), event.getY(), comboKeys);
                    return true;
                }
                rightDragStart = false;
                touchMode = true;
                // Button choice. In hideKeyMode: the right button when switchKeyDown or
                // leftUpMenuKeyDown is set, else the left. In mouseControlType 1 or 2: only the
                // right button can be chosen, and touchMode turns false so the cursor moves
                // relatively. Otherwise the left button, except that type 3 with
                // rightViewModeEnableLeftClick off holds none and arms rightDragStart. Example:
                // type 2 with neither flag set yields LD_UNKNOWN in cursor mode.
                if (hideKeyMode) {
                    if (switchKeyDown || leftUpMenuKeyDown) {
                        lastMouseEvent = LdMessage.KeyEvent.LD_RBUTTON;
                    } else {
                        lastMouseEvent = LdMessage.KeyEvent.LD_LBUTTON;
                    }
                } else {
                    if (config.mouseControlType == 1 || config.mouseControlType == 2) {
                        if (switchKeyDown || leftUpMenuKeyDown) {
                            lastMouseEvent = LdMessage.KeyEvent.LD_RBUTTON;
                        }
                        touchMode = false;
                    } else {
                        if (switchKeyDown || leftUpMenuKeyDown) {
                            lastMouseEvent = LdMessage.KeyEvent.LD_RBUTTON;
                        } else {
                            lastMouseEvent = LdMessage.KeyEvent.LD_LBUTTON;
                            if (config.mouseControlType == 3) {
                                if (!config.rightViewModeEnableLeftClick) {
                                    lastMouseEvent = LdMessage.KeyEvent.LD_UNKNOWN;
                                }
                                rightDragStart = true;
                            }
                        }
                    }
                }

                // LD_UNKNOWN is never added, so a gesture without a button only moves the pointer.
                if (GameKeyInput.lastMouseEvent != LdMessage.KeyEvent.LD_UNKNOWN && !pressedKeys.contains(GameKeyInput.lastMouseEvent)) {
                    pressedKeys.add(GameKeyInput.lastMouseEvent);
                }
                CloudLog.info("GameKey--TouchGameView mGameViewTouchListener down key:" + GameKeyInput.lastMouseEvent);
                // Touch mode sends the press together with the absolute finger position. Cursor
                // mode sends only the key state, so the remote cursor stays where it is.
                if (touchMode) {
                    moveMouseOnTouch(v, event.getX(), event.getY(), comboKeys);
                } else {
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                    CloudLog.info("GameKey--TouchGameView mGameViewTouchListener 光标模式");
                }
                // The listener hears of a press whenever a left or right button is in the list,
                // which may also come from an earlier gesture or key.
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_LBUTTON) || pressedKeys.contains(LdMessage.KeyEvent.LD_RBUTTON)) {
                    if (mouseDownListener != null) mouseDownListener.onMouseDown(true);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // The UP that ends a pinch is swallowed once; the button, if any, was already
                // released when the second finger arrived.
                if (multiTouch) {
                    multiTouch = false;
                    CloudLog.info("GameKey--TouchGameView mGameViewTouchListener mIsMutiTouch up");
                    return true;
                }
                // isRightHalfTouch was fixed at DOWN, so a gesture that began on the left half
                // ends here without a release or a send.
                if (!isTouchAllowed(event)) {
                    CloudLog.info("GameKey--TouchGameView mGameViewTouchListener 不在右半屏范围 up.");
                    return true;
                }
                // Releasing before the final move makes that move message carry the button-up, at
                // the finger's last position in touch mode.
                if (lastMouseEvent != LdMessage.KeyEvent.LD_UNKNOWN && pressedKeys.contains(lastMouseEvent)) {
                    pressedKeys.remove(lastMouseEvent);
                    CloudLog.info("GameKey--TouchGameView mGameViewTouchListener 抬起按键 up key:" + lastMouseEvent);
                }
                if (touchMode) {
                    moveMouseOnTouch(v, event.getX(), event.getY(), comboKeys);
                }
                else {
                    moveMouseCursorFromTouch(event.getX(), event.getY(), config, comboKeys);
                }
                // In cursor mode moveMouseCursor left LD_CURSORMOVE in the list. It is dropped
                // here so later key messages stop reporting cursor motion; no send follows, so the
                // next message from any handler carries the change.
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_CURSORMOVE);
                }
                if (mouseDownListener != null) mouseDownListener.onMouseDown(false);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!isTouchAllowed(event)) {
                    return true;
                }
                if (System.currentTimeMillis() - lastTouchTime < 0) {
                    return true;
                }
                // Same as on DOWN: only the pointer follows the finger.
                if (attributeKeyDown) {
                    moveMouseOnTouch(v, event.getX(), event.getY(), comboKeys);
                    return true;
                }
                // A pending right drag becomes a held right button once the finger moves past the
                // system touch slop, or once the time since longPressStartTime passes the tap
                // timeout. The initial button (left, or none) is removed and RBUTTON added in the
                // same list, so one send reports both changes.
                if (rightDragStart) {
                    int x = (int) (event.getX() - touchStartX);
                    int y = (int) (event.getY() - touchStartY);
                    // Distances are compared squared, which avoids a square root. With a slop of 8
                    // px, a move of (5, 7) gives 25 + 49 = 74, above 64, so the drag starts; (4,
                    // 6) gives 52 and does not.
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (System.currentTimeMillis() - longPressStartTime > ViewConfiguration.getTapTimeout() ||
                            x * x + y * y > slop * slop) {
                        rightDragStart = false;
                        if (pressedKeys.contains(lastMouseEvent)) {
                            pressedKeys.remove(lastMouseEvent);
                        }
                        LdMessage.KeyEvent upKey = lastMouseEvent;
                        lastMouseEvent = LdMessage.KeyEvent.LD_RBUTTON;
                        if (!pressedKeys.contains(lastMouseEvent)) {
                            pressedKeys.add(lastMouseEvent);
                        }
                        CloudLog.info("GameKey-- 右键拖拽模式，恢复原来按键  up" + upKey + " down:" + lastMouseEvent);
                    }
                }
                // With mouseShow false in type 3 or 4, this move and the rest of the gesture
                // switch to relative motion so sensitivity applies. The next DOWN sets touchMode
                // back to true.
                if (!mouseShow && (config.mouseControlType == 4 || config.mouseControlType == 3)) {
                    touchMode = false;
                    CloudLog.info("GameKey-- 拖拽视角模式，鼠标隐藏，灵敏度开始生效");
                }

                if (touchMode) {
                    moveMouseOnTouch(v, event.getX(), event.getY(), comboKeys);
                } else {
                    moveMouseCursorFromTouch(event.getX(), event.getY(), config, comboKeys);
                }
                if (mouseDownListener != null) mouseDownListener.onMouseDown(true);
                lastTouchTime = System.currentTimeMillis();
                return true;
            }
            return true;
        }
    };

    /**
     * Taps one configured key: press and send now, then release and send after about 70 ms on the
     * main looper. The release resends the whole list, so it also reports any other change made in
     * between.
     */
    public static ComboKeyListener comboKeyListener = new ComboKeyListener() {
        @Override
        public boolean onComboKeyPress(GameKeyConfig.GameKey.SingleKeyConfig singleKeyConfig) {
            ArrayList<Number> comboKeys = new ArrayList<>();
            if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(singleKeyConfig.keyCode))) {
                pressedKeys.add(LdMessage.KeyEvent.forNumber(singleKeyConfig.keyCode));
            }
            CloudLog.info("GameKey--单击按键DOWN");
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);

            CloudLog.debug("GameKey--", "SkillRingKeyTouchListener key sleepKeyInterval key down");
            // postDelayedWithJitter turns a base of 70 into a delay between 60 and 80 ms.
            scheduleKeyUp(70, new Runnable() {
                @Override
                public void run() {
                    // If another path already released the key, the release message still goes out
                    // with the unchanged list.
                    if (pressedKeys.contains(LdMessage.KeyEvent.forNumber(singleKeyConfig.keyCode))) {
                        pressedKeys.remove(LdMessage.KeyEvent.forNumber(singleKeyConfig.keyCode));
                    }
                    ArrayList<Number> comboKeys = new ArrayList<>();
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                    CloudLog.debug("GameKey--", "SkillRingKeyTouchListener key sleepKeyInterval key up");
                }
            });
            return true;
        }
    };

    /**
     * switchKeyDown and leftUpMenuKeyDown make game-picture touches use the right button.
     * attributeKeyDown makes them only move the pointer. fullMouseHeld tracks the style 20 key.
     */
    public static boolean fullMouseHeld = false;
    public static boolean switchKeyDown = false;
    public static boolean leftUpMenuKeyDown = false;
    public static boolean attributeKeyDown = false;

    /**
     * Handles touches on configured on-screen keys. Special keys go to handleSpecialKeyEvent
     * first, gamepad mode builds a gamepad state, and keyboard mode branches on the key's style
     * number to press, click, scroll, send combos or drag the cursor. Every branch returns true,
     * so the key view always consumes the touch.
     */
    public static KeyTouchListener keyTouchListener = new KeyTouchListener() {
        @Override
        public boolean onKeyTouch(GameKeyConfig.GameKey gameKey, MotionEvent event, View v) {
            // A disabled gate swallows the touch before any state changes. The send methods would
            // instead still let pressedKeys change while refusing to send.
            if (inputGate != null && !inputGate.isEnabled()) {
                return true;
            }
            // handleSpecialKeyEvent fully handles its keys, including their state flags, so they
            // never reach the style branches below.
            if (dispatchSpecialKey(gameKey, event, v)) {
                return true;
            }
            // control mode 1 drives a virtual gamepad
            if (controlMode == 1) {
                // MOVE carries nothing for gamepad keys; only DOWN and UP change the state.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                // Thumb values of 0 mean a stick key pressed here centres that stick. A null
                // result means a combo started on its own thread, so nothing is sent now.
                GamepadState state = dispatchGamepadKey(gameKey, event, (short) 0, (short) 0);
                if (state != null) {
                    sendGamepadState(player.deviceId, player.playerIndex, state);
                }
                return true;
            }
            ArrayList<Number> comboKeys = new ArrayList<>();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Movable keys store the finger's start point in cursorPosition, and MOVE events
                // measure their drag from it.
                if (gameKey.isMoveEnable() && gameKey.isMoveAble()) {
                    setCursorPosition(event.getX(), event.getY());
                }
                int style = gameKey.style;
                // Styles 0, 1, 2 and 15 are plain held keys, handled in the else branch. Styles
                // 16, 9, 10 and 3 have their own cases here, and any other style sends nothing on
                // DOWN.
                if (style != 0 && style != 2 && style != 1 && style != 15) {
                    if (style == 16) {
                        gameKey.isKeyDown = true;
                        ViewModelProvider provider = new ViewModelProvider((ViewModelStoreOwner) v.getContext());
                        GameViewModel model = provider.get(GameViewModel.class);
                        model.showMouseKeyState.setValue(Boolean.TRUE);
                        CloudLog.info("GameKey--呼出鼠标键 DOWN");
                        // keyCode 141 only raises showMouseKeyState and presses nothing.
                        if (gameKey.keyCode == 141) {
                            return true;
                        }
                        // A non-empty combineKeyList presses every listed key together, instead of
                        // the key's own code.
                        if (gameKey.combineKeyList.size() > 0) {
                            for (GameKeyConfig.GameKey.SingleKeyConfig singleKey : gameKey.combineKeyList) {
                                if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(singleKey.keyCode))) {
                                    pressedKeys.add(LdMessage.KeyEvent.forNumber(singleKey.keyCode));
                                }
                            }
                        } else {
                            if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                                pressedKeys.add(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                            }
                        }
                        sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                    } else if (style == 9) {
                        CloudLog.info("GameKey--mouse scroll UP DOWN");
                        if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                            pressedKeys.add(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                        }
                        // Scroll keys hold their code and send a y of 2 with command -1; style 10
                        // below sends -2 instead.
                        sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 2);
                    } else if (style == 10) {
                        CloudLog.info("GameKey--mouse scroll Down DOWN");
                        if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                            pressedKeys.add(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                        }
                        sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, -2);
                    } else if (style == 3) {
                        CloudLog.info("GameKey--发送组合按键");
                        // The combo steps travel as packed codes in the combo list, while
                        // pressedKeys is sent alongside unchanged.
                        List<Number> comboKeyList = buildComboKeyCodes(gameKey);
                        sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeyList, -1, 0, 0);
                    }
                } else {
                    if (style == 15) {
                        // For style 15, keyCode 140 presses nothing.
                        if (gameKey.keyCode == 140) {
                            return true;
                        }
                        if (gameKey.combineKeyList.size() > 0) {
                            for (GameKeyConfig.GameKey.SingleKeyConfig singleKey : gameKey.combineKeyList) {
                                if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(singleKey.keyCode))) {
                                    pressedKeys.add(LdMessage.KeyEvent.forNumber(singleKey.keyCode));
                                }
                            }
                        } else {
                            if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                                pressedKeys.add(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                            }
                        }
                    } else {
                        if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                            pressedKeys.add(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                        }
                    }
                    // One send covers every key added above, so a combine list goes down as a
                    // single message.
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                    CloudLog.debug("GameKey--", "NormalKeyTouchListener key sleepKeyInterval key dwon");
                    // Auto-up keys that neither move nor lock release themselves after about 70
                    // ms, and the matching UP is then skipped. The DOWN test uses == 0 and the UP
                    // test uses != 1; the two agree while moveAble and lockWhenPress hold only 0
                    // or 1.
                    if (gameKey.isAutoUp() && gameKey.moveAble == 0 && gameKey.lockWhenPress == 0) {
                        final GameKeyConfig.GameKey finalGameKey = gameKey;
                        scheduleKeyUp(70, new Runnable() {
                            @Override
                            public void run() {
                                if (pressedKeys.contains(LdMessage.KeyEvent.forNumber(finalGameKey.keyCode))) {
                                    pressedKeys.remove(LdMessage.KeyEvent.forNumber(finalGameKey.keyCode));
                                }
                                ArrayList<Number> comboKeys = new ArrayList<>();
                                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                                CloudLog.debug("GameKey--", "NormalKeyTouchListener key sleepKeyInterval key up");

                            }
                        });
                        return true;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (gameKey.isAutoUp() && gameKey.moveAble != 1 && gameKey.lockWhenPress != 1) {
                    return true;//自动抬起
                }
                int style = gameKey.style;
                // Plain, scroll and style 15 keys release on UP. Style 16 has its own branch
                // below, and every other style, combos included, sends nothing on UP.
                if (style == 0 || style == 2 || style == 1 || style == 9 || style == 10 || style == 15) {
                    // A movable key that does not lock also ends its cursor drag: LD_CURSORMOVE
                    // and the key's codes leave the list before the release is sent.
                    if (gameKey.moveAble == 1 && gameKey.lockWhenPress == 0) {
                        CloudLog.info("GameKey--非锁定可移动按键抬起");
                        if (pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                            pressedKeys.remove(LdMessage.KeyEvent.LD_CURSORMOVE);
                        }
                        if (gameKey.style == 15) {
                            if (gameKey.keyCode != 140) {
                                if (gameKey.combineKeyList.size() > 0) {
                                    for (GameKeyConfig.GameKey.SingleKeyConfig singleKey : gameKey.combineKeyList) {
                                        if (pressedKeys.contains(LdMessage.KeyEvent.forNumber(singleKey.keyCode))) {
                                            pressedKeys.remove(LdMessage.KeyEvent.forNumber(singleKey.keyCode));
                                        }
                                    }
                                } else {
                                    if (pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                                        pressedKeys.remove(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                                    }
                                }

                            }
                        } else {
                            if (pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                                pressedKeys.remove(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                            }

                        }
                        sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                        return true;
                    }
                    // The remaining keys in the group release only their own code, even when a
                    // combine list was pressed for style 15.
                    if (pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                        pressedKeys.remove(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                    }
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                    CloudLog.debug("GameKey--", "NormalKeyTouchListener key Up:" + gameKey.keyCode);
                    return true;
                }
                // Mirror of the style 16 DOWN: the view state is lowered, keyCode 141 stops here,
                // and otherwise the combine keys or the key's own code are released.
                if (style == 16) {
                    gameKey.isKeyDown = false;
                    ViewModelProvider provider = new ViewModelProvider((ViewModelStoreOwner) v.getContext());
                    GameViewModel model = provider.get(GameViewModel.class);
                    model.showMouseKeyState.setValue(Boolean.FALSE);
                    CloudLog.info("GameKey--呼出鼠标键 Up");
                    if (gameKey.keyCode == 141) {
                        return true;
                    }
                    if (gameKey.combineKeyList.size() > 0) {
                        for (GameKeyConfig.GameKey.SingleKeyConfig singleKey : gameKey.combineKeyList) {
                            if (pressedKeys.contains(LdMessage.KeyEvent.forNumber(singleKey.keyCode))) {
                                pressedKeys.remove(LdMessage.KeyEvent.forNumber(singleKey.keyCode));
                            }
                        }
                    } else {
                        if (pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                            pressedKeys.remove(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                        }
                    }
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && gameKey.isMoveEnable() && gameKey.isMoveAble()) {
                float x1 = (event.getX() - cursorPosition.posX) / gameView.getWidth();
                float y1 = (event.getY() - cursorPosition.posY) / gameView.getHeight();
                float xSensitivity = (gameKey.moveXSensitivity == 0 ? 20 : gameKey.moveXSensitivity) / 5.0f;//默认20/5
                float ySensitivity = (gameKey.moveYSensitivity != 0 ? gameKey.moveYSensitivity : 20) / 5.0f;//默认20/5
                float x = x1 * xSensitivity;
                float y = y1 * ySensitivity;
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
                }
                // Full-screen play with a known window handle sends the move with command 5; any
                // other case uses command 1. Both carry the same scaled offsets.
                if (playMode == GamePreviewView.PLAY_MODE.FULL_SCREEN_MODE && player != null && player.videoInfo != null && player.videoInfo.hwnd != 0) {
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 5, x, y);
                    CloudLog.info("GameKey--非锁定可移动按键 游戏窗口内移动 moveXPercent:" + x + " moveYPercent" + y + " xSensitivity:" + xSensitivity + " ySensitivity:" + ySensitivity);
                } else {
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 1, x, y);
                    CloudLog.info("GameKey--非锁定可移动按键 桌面窗口内移动 moveXPercent:" + x + " moveYPercent" + y + " xSensitivity:" + xSensitivity + " ySensitivity:" + ySensitivity);
                }
                // Moving the reference point makes each MOVE send only the motion since the
                // previous one.
                setCursorPosition(event.getX(), event.getY());
                return true;
            }
            return true;
        }

    };

    /**
     * Treats one scroll key as two zones. A touch in the top or bottom zone holds
     * LD_SCROLL_VERTICAL and sends a y of 2 or -2, repeated on every MOVE in that zone, and UP
     * releases it.
     */
    public static ScrollKeyListener scrollListener = new ScrollKeyListener() {
        @Override
        public boolean onScrollTouch(GameKeyConfig.GameKey gameKey, MotionEvent event, View v) {
            if (inputGate != null && !inputGate.isEnabled()) {
                return true;
            }
            // With a height of 200 px, y below 72 scrolls up, y from 72 up to 128.2 is the middle,
            // and y of 128.2 or more scrolls down.
            int height = v.getHeight();
            int scrollIndex = 0;
            // The key is split into thirds by height: the top 36% scrolls up, the bottom part from
            // 64.1% scrolls down, and the middle returns false so the event is not consumed,
            // except on UP, which still releases the scroll key.
            if (Float.compare(event.getY() / height, 0.36f) < 0) {
                scrollIndex = 9;//上滚
            } else if (Float.compare(event.getY() / height, 0.641f) < 0 && event.getAction() != MotionEvent.ACTION_UP) {
                return false;//中间位置
            } else {
                scrollIndex = 10;//下滚
            }
            ArrayList<Number> comboKeys = new ArrayList<>();
            // Each DOWN or MOVE inside a zone sends another scroll step. Sliding from one zone to
            // the other flips the sign without a release in between.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                if (scrollIndex == 9) {
                    CloudLog.info("GameKey--mouse scroll UP DOWN");
                    if (!pressedKeys.contains(LdMessage.KeyEvent.LD_SCROLL_VERTICAL)) {
                        pressedKeys.add(LdMessage.KeyEvent.LD_SCROLL_VERTICAL);
                    }
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 2);
                } else if (scrollIndex == 10) {
                    CloudLog.info("GameKey--mouse scroll Down DOWN");
                    if (!pressedKeys.contains(LdMessage.KeyEvent.LD_SCROLL_VERTICAL)) {
                        pressedKeys.add(LdMessage.KeyEvent.LD_SCROLL_VERTICAL);
                    }
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, -2);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_SCROLL_VERTICAL)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_SCROLL_VERTICAL);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            }
            return true;
        }
    };

    public static GameKeyConfig.Position cursorPosition = new GameKeyConfig.Position();
    public static boolean mouseShow = true;

    /**
     * Drives a two-key bar. A vertical event holds the first skill-ring key and a horizontal one
     * holds the second, removing the other key so only one is held at a time. UP or CANCEL
     * releases the key for that event's orientation.
     */
    public static MoveBarKey.MoveBarListener moveBarListener = new MoveBarKey.MoveBarListener() {
        @Override
        public boolean onEvent(MoveBarKey key, MotionEvent event, boolean isVertical) {
            GameKeyConfig.GameKey gameKey = key.getGameKey();
            // With fewer than two configured keys the event is left unconsumed.
            if (gameKey.skillRingKeyList.size() < 2) return false;
            LdMessage.KeyEvent one = LdMessage.KeyEvent.forNumber(gameKey.skillRingKeyList.get(0).keyCode);
            LdMessage.KeyEvent two = LdMessage.KeyEvent.forNumber(gameKey.skillRingKeyList.get(1).keyCode);
            ArrayList<Number> comboKeys = new ArrayList<>();
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (pressedKeys.contains(isVertical ? one : two)) {
                    pressedKeys.remove(isVertical ? one : two);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            } else {
                if (pressedKeys.contains(isVertical ? two : one)) {
                    pressedKeys.remove(isVertical ? two : one);
                }
                if (!pressedKeys.contains(isVertical ? one : two)) {
                    pressedKeys.add(isVertical ? one : two);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            }
            return true;
        }
    };

    /**
     * Dispatches one direction wheel by the wheel key's code. The arrow wheel holds arrow keys for
     * eight directions, the mouse-direction wheel sends relative cursor motion, and any other code
     * feeds the gamepad as a stick or buttons.
     */
    public static JoyStickWheel.JoyStickWheelListener directionWheelListener = new JoyStickWheel.JoyStickWheelListener() {
        @Override
        public void onStart(JoyStickWheel wheel, float degree, float xPercent, float yPercent, int direction) {
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            if (gameKey.keyCode == LdMessage.KeyEvent.LD_DIRECT_ARROW.getNumber()) {
                CloudLog.info("GameKey--箭头方向键按下.");
                // Directions 0 to 7 step around the wheel: 0 left, 2 up, 4 right, 6 down, and each
                // odd number is the diagonal between its neighbours. For example, 3 holds UP and
                // RIGHT.
                if (direction == 4) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: Right");
                } else if (direction == 3) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: RightForward");
                } else if (direction == 2) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    CloudLog.info("GameKey--箭头方向键: Forward");
                } else if (direction == 1) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    CloudLog.info("GameKey--箭头方向键: LeftForward");
                } else if (direction == 0) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    CloudLog.info("GameKey--箭头方向键: Left");
                } else if (direction == 7) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    CloudLog.info("GameKey--箭头方向键: LeftBack");
                } else if (direction == 6) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    CloudLog.info("GameKey--箭头方向键: Back");
                } else if (direction == 5) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: RightBack");
                }
                // buildComboKeyCodes returns an empty list unless the wheel's key has style 3.
                List<Number> comboKeys = buildComboKeyCodes(gameKey);
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            }
        }

        @Override
        public void onMove(JoyStickWheel wheel, float degrees, float xPercent, float yPercent, int direction) {
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            CloudLog.info("GameKey--JoyStickWheel Move degrees:" + degrees + " x:" + xPercent + " y:" + yPercent);
            if (gameKey.keyCode == LdMessage.KeyEvent.LD_DIRECT_WHEEL.getNumber()) {//移动方向键
                if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                    pressedKeys.add(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                }
                List<Number> comboKeys = buildComboKeyCodes(gameKey);
                // Sensitivity is multiplied by 0.0015, so a setting of 50 gives 0.075, and an
                // xPercent of 1 moves 0.075 with command 1. The y value is negated before sending.
                float xSensitivity = GameConfigManager.getInstance().getMoveSensitivity(true) * 0.0015f;
                float ySensitivity = GameConfigManager.getInstance().getMoveSensitivity(false) * 0.0015f;
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 1, xPercent * xSensitivity, -yPercent * ySensitivity);
                CloudLog.info("GameKey--鼠标方向键 移动 degrees:" + degrees + " x:" + xPercent + " y:" + yPercent);
            } else if (gameKey.keyCode == LdMessage.KeyEvent.LD_DIRECT_ARROW.getNumber()) {
                // All four arrows are cleared before the new direction is added, so moving from 3
                // to 4 drops UP and keeps RIGHT, all within one message.
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_LEFT)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_LEFT);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_UP)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_UP);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_DOWN)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_DOWN);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_RIGHT)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_RIGHT);
                }
                if (direction == 4) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: Right");
                } else if (direction == 3) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: RightForward");
                } else if (direction == 2) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    CloudLog.info("GameKey--箭头方向键: Forward");
                } else if (direction == 1) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    CloudLog.info("GameKey--箭头方向键: LeftForward");
                } else if (direction == 0) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    CloudLog.info("GameKey--箭头方向键: Left");
                } else if (direction == 7) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    CloudLog.info("GameKey--箭头方向键: LeftBack");
                } else if (direction == 6) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    CloudLog.info("GameKey--箭头方向键: Back");
                } else if (direction == 5) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: RightBack");
                }
                List<Number> comboKeys = buildComboKeyCodes(gameKey);
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            } else {
                CloudLog.info("GameKey--JoyStickWheel Move afterCheck degrees:" + degrees + " x:" + xPercent + " y:" + yPercent);
                // Stick codes store the scaled percentages; any other code ORs its bits into
                // buttons. The whole gamepad state is then sent on every move.
                if (gameKey.keyCode == LEFT_STICK_CODE) {
                    gamepadState.thumbLX = (int) (xPercent * STICK_MAX);
                    gamepadState.thumbLY = (int) (yPercent * STICK_MAX);
                    CloudLog.info("GameKey--xBox 左摇杆 X:" + gamepadState.thumbLX + " Y:" + gamepadState.thumbLY);
                } else if (gameKey.keyCode == RIGHT_STICK_CODE) {
                    gamepadState.thumbRX = (int) (xPercent * STICK_MAX);
                    gamepadState.thumbRY = (int) (yPercent * STICK_MAX);
                    CloudLog.info("GameKey--xBox 右摇杆 X:" + gamepadState.thumbRX + " Y:" + gamepadState.thumbRY);
                } else {
                    gamepadState.buttons |= gameKey.keyCode;
                }
                sendGamepadState(player.deviceId, player.playerIndex, gamepadState);
            }
        }

        @Override
        public void onRelease(JoyStickWheel wheel) {
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            // Releasing the mouse-direction wheel only adds LD_CURSORMOVE to the list and sends
            // nothing.
            if (gameKey.keyCode == LdMessage.KeyEvent.LD_DIRECT_WHEEL.getNumber()) {//移动方向键
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
                }
                CloudLog.info("GameKey--鼠标方向键UP.");

            } else if (gameKey.keyCode == LdMessage.KeyEvent.LD_DIRECT_ARROW.getNumber()) {
                List<Number> comboKeys = buildComboKeyCodes(gameKey);
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_LEFT)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_LEFT);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_UP)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_UP);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_RIGHT)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_RIGHT);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_DOWN)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_DOWN);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                CloudLog.info("GameKey--箭头方向键UP.");
            }
            else {
                // Stick codes recentre to 0; other codes drop their button bits before the state
                // is sent.
                if (gameKey.keyCode == LEFT_STICK_CODE) {
                    gamepadState.thumbLX = 0;
                    gamepadState.thumbLY = 0;
                } else if (gameKey.keyCode == RIGHT_STICK_CODE) {
                    gamepadState.thumbRX = 0;
                    gamepadState.thumbRY = 0;
                } else {
                    // Clears the key's bits set on move, whether or not they are currently set.
                    gamepadState.buttons &= ~gameKey.keyCode;
                }
                sendGamepadState(player.deviceId, player.playerIndex, gamepadState);
                CloudLog.info("GameKey--手柄方向键UP.");
            }

        }
    };

    /**
     * Direction of the previous dnf wheel step, -1 before any. handleDnfRun compares each new
     * direction with it.
     */
    public static int dnfDirection = -1;
    public static long tapStartTime = 0;
    /**
     * True while a fast run is active. It stops handleDnfRun from repeating the run sequence, and
     * is cleared when the direction leaves its side or the dnf wheel is released.
     */
    public static boolean fastRun = false;

    /**
     * Arrow-key wheel variant that also records the start direction and time for handleDnfRun.
     * Only the arrow-wheel code sends anything here.
     */
    public static JoyStickWheel.JoyStickWheelListener dnfWheelListener = new JoyStickWheel.JoyStickWheelListener() {
        @Override
        public void onStart(JoyStickWheel wheel, float degrees, float xPercent, float yPercent, int direction) {
            setDnfDirection(direction);
            setTapStartTime(System.currentTimeMillis());
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            if (gameKey.keyCode == LdMessage.KeyEvent.LD_DIRECT_ARROW.getNumber()) {
                CloudLog.info("GameKey--箭头方向键按下.");
                if (direction == 4) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: Right");
                } else if (direction == 3) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: RightForward");
                } else if (direction == 2) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    CloudLog.info("GameKey--箭头方向键: Forward");
                } else if (direction == 1) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    CloudLog.info("GameKey--箭头方向键: LeftForward");
                } else if (direction == 0) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    CloudLog.info("GameKey--箭头方向键: Left");
                } else if (direction == 7) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    CloudLog.info("GameKey--箭头方向键: LeftBack");
                } else if (direction == 6) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    CloudLog.info("GameKey--箭头方向键: Back");
                } else if (direction == 5) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: RightBack");
                }
                List<Number> comboKeys = buildComboKeyCodes(gameKey);
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            }
        }

        @Override
        public void onMove(JoyStickWheel wheel, float degrees, float xPercent, float yPercent, int direction) {
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            CloudLog.info("GameKey--DNFMoveListener Move degrees:" + degrees + " x:" + xPercent + " y:" + yPercent);
            if (gameKey.keyCode == LdMessage.KeyEvent.LD_DIRECT_ARROW.getNumber()) {
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_LEFT)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_LEFT);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_UP)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_UP);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_DOWN)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_DOWN);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_RIGHT)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_RIGHT);
                }
                if (direction == 4) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: Right");
                } else if (direction == 3) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: RightForward");
                } else if (direction == 2) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    CloudLog.info("GameKey--箭头方向键: Forward");
                } else if (direction == 1) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    CloudLog.info("GameKey--箭头方向键: LeftForward");
                } else if (direction == 0) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    CloudLog.info("GameKey--箭头方向键: Left");
                } else if (direction == 7) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    CloudLog.info("GameKey--箭头方向键: LeftBack");
                } else if (direction == 6) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    CloudLog.info("GameKey--箭头方向键: Back");
                } else if (direction == 5) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                    pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                    CloudLog.info("GameKey--箭头方向键: RightBack");
                }
                List<Number> comboKeys = buildComboKeyCodes(gameKey);
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            }
        }

        @Override
        public void onRelease(JoyStickWheel wheel) {
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            if (gameKey.keyCode == LdMessage.KeyEvent.LD_DIRECT_ARROW.getNumber()) {
                List<Number> comboKeys = buildComboKeyCodes(gameKey);
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_LEFT)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_LEFT);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_UP)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_UP);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_RIGHT)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_RIGHT);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_DOWN)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_DOWN);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                CloudLog.info("GameKey--箭头方向键UP.");
                fastRun = false;
            }
        }
    };

    /**
     * True between a mobaSkillListener start and its end; during that time mobaMoveWheelListener
     * sends nothing on move.
     */
    public static boolean mobaSkillDown = false;

    /**
     * On start, the skill key holds its mapped letter and sends the touch point with command 2.
     * Moving keeps sending the point with LD_CURSORMOVE. Ending either clicks the left button with
     * the skill, or clicks the right button when the touch ended out of range.
     */
    public static MobaSkillKey.MobaSkillListener mobaSkillListener = new MobaSkillKey.MobaSkillListener() {
        @Override
        public void onStart(MobaSkillKey key, float x, float y) {
            mobaSkillDown = true;
            // Codes other than the four skill codes map to LD_UNKNOWN, which is then added and
            // encoded by its number like any other key.
            LdMessage.KeyEvent event = getMobaSkillKeyEvent(key.getGameKey().keyCode);
            if (!pressedKeys.contains(event)) {
                pressedKeys.add(event);
            }
            ArrayList<Number> comboKeys = new ArrayList<>();
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 2, x, y);
            CloudLog.info("GameKey--Moba技能键按下");
        }

        @Override
        public void onMove(MobaSkillKey key, float x, float y) {
            LdMessage.KeyEvent event = getMobaSkillKeyEvent(key.getGameKey().keyCode);
            if (!pressedKeys.contains(event)) {
                pressedKeys.add(event);
            }
            if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
            }
            ArrayList<Number> comboKeys = new ArrayList<>();
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 2, x, y);
            CloudLog.info("GameKey--Moba技能键移动 x:" + x + " y:" + y);
        }

        @Override
        public void onEnd(MobaSkillKey key, boolean isOut, float x, float y) {
            LdMessage.KeyEvent event = getMobaSkillKeyEvent(key.getGameKey().keyCode);
            List<Number> comboKeys = new ArrayList<>();
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_CURSORMOVE);
            }
            // Ended out of range: the skill key and RBUTTON go out together, and RBUTTON is
            // released at once. The skill key itself is released about 100 ms later (90 to 110
            // ms), by a task that resends with the same empty combo list.
            if (isOut) {
                CloudLog.info("GameKey--Moba技能键弹起，不在范围内，取消释放技能");
                if (!pressedKeys.contains(event)) {
                    pressedKeys.add(event);
                }
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_RBUTTON)) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_RBUTTON);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_RBUTTON)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_RBUTTON);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_CURSORMOVE);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                CloudLog.debug("GameKey--", "MobaSkillKey key sleepKeyInterval key down");
                scheduleKeyUp(100, new Runnable() {
                    @Override
                    public void run() {
                        if (pressedKeys.contains(event)) {
                            pressedKeys.remove(event);
                        }
                        sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                        CloudLog.debug("GameKey--", "MobaSkillKey key sleepKeyInterval key up");
                    }
                });
            } else {
                // Ended in range: the skill key and LBUTTON go down in one message and are both
                // released in the next, with no delay between them.
                CloudLog.info("GameKey--Moba技能键弹起，在范围内，释放技能");
                if (!pressedKeys.contains(event)) {
                    pressedKeys.add(event);
                }
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_LBUTTON)) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_LBUTTON);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                if (pressedKeys.contains(event)) {
                    pressedKeys.remove(event);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_LBUTTON)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_LBUTTON);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_CURSORMOVE);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            }
            mobaSkillDown = false;
        }
    };

    /**
     * Sector and call count that calcDirectionKeys keeps across calls.
     */
    public static int directionIndex = 0;
    public static long directionTouchCount = 0;
    /**
     * Last direction seen by the WASD wheel, so repeated moves within one direction send nothing.
     */
    public static int lastWheelDirection = 0;

    /**
     * Maps the eight wheel directions onto W, A, S and D, numbered as for the arrow wheel: 0 A, 2
     * W, 4 D, 6 S, and odd values hold two keys. In control mode 1 it only logs.
     */
    public static JoyStickWheel.JoyStickWheelListener wasdWheelListener = new JoyStickWheel.JoyStickWheelListener() {
        @Override
        public void onStart(JoyStickWheel wheel, float degrees, float xPercent, float yPercent, int direction) {
            CloudLog.info("GameKey--WASD轮盘Down.");
            if (controlMode == 1) {
                return;
            }
            lastWheelDirection = direction;
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            if (direction == 4) {
                pressedKeys.add(LdMessage.KeyEvent.LD_D);
                CloudLog.info("GameKey--WASD轮盘 move: Right");
            } else if (direction == 3) {
                pressedKeys.add(LdMessage.KeyEvent.LD_W);
                pressedKeys.add(LdMessage.KeyEvent.LD_D);
                CloudLog.info("GameKey--WASD轮盘 move: RightForward");
            } else if (direction == 2) {
                pressedKeys.add(LdMessage.KeyEvent.LD_W);
                CloudLog.info("GameKey--WASD轮盘 move: Forward");
            } else if (direction == 1) {
                pressedKeys.add(LdMessage.KeyEvent.LD_W);
                pressedKeys.add(LdMessage.KeyEvent.LD_A);
                CloudLog.info("GameKey--WASD轮盘 move: LeftForward");
            } else if (direction == 0) {
                pressedKeys.add(LdMessage.KeyEvent.LD_A);
                CloudLog.info("GameKey--WASD轮盘 move: Left");
            } else if (direction == 7) {
                pressedKeys.add(LdMessage.KeyEvent.LD_A);
                pressedKeys.add(LdMessage.KeyEvent.LD_S);
                CloudLog.info("GameKey--WASD轮盘 move: LeftBack");
            } else if (direction == 6) {
                pressedKeys.add(LdMessage.KeyEvent.LD_S);
                CloudLog.info("GameKey--WASD轮盘 move: Back");
            } else if (direction == 5) {
                pressedKeys.add(LdMessage.KeyEvent.LD_S);
                pressedKeys.add(LdMessage.KeyEvent.LD_D);
                CloudLog.info("GameKey--WASD轮盘 move: RightBack");
            }
            List<Number> comboKeys = buildComboKeyCodes(gameKey);
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
        }

        @Override
        public void onMove(JoyStickWheel wheel, float degrees, float xPercent, float yPercent, int direction) {
            CloudLog.info("GameKey--WASD轮盘 move degrees:" + degrees + " x:" + xPercent + " y:" + yPercent);
            if (controlMode == 1) {
                return;
            }
            // Only a change of direction clears the four keys, sets the new ones and sends; moves
            // within one direction cost nothing.
            if (lastWheelDirection == direction) {
                return;
            }
            lastWheelDirection = direction;
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_W)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_W);
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_A)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_A);
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_S)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_S);
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_D)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_D);
            }
            if (direction == 4) {
                pressedKeys.add(LdMessage.KeyEvent.LD_D);
                CloudLog.info("GameKey--WASD轮盘 move: Right");
            } else if (direction == 3) {
                pressedKeys.add(LdMessage.KeyEvent.LD_W);
                pressedKeys.add(LdMessage.KeyEvent.LD_D);
                CloudLog.info("GameKey--WASD轮盘 move: RightForward");
            } else if (direction == 2) {
                pressedKeys.add(LdMessage.KeyEvent.LD_W);
                CloudLog.info("GameKey--WASD轮盘 move: Forward");
            } else if (direction == 1) {
                pressedKeys.add(LdMessage.KeyEvent.LD_W);
                pressedKeys.add(LdMessage.KeyEvent.LD_A);
                CloudLog.info("GameKey--WASD轮盘 move: LeftForward");
            } else if (direction == 0) {
                pressedKeys.add(LdMessage.KeyEvent.LD_A);
                CloudLog.info("GameKey--WASD轮盘 move: Left");
            } else if (direction == 7) {
                pressedKeys.add(LdMessage.KeyEvent.LD_A);
                pressedKeys.add(LdMessage.KeyEvent.LD_S);
                CloudLog.info("GameKey--WASD轮盘 move: LeftBack");
            } else if (direction == 6) {
                pressedKeys.add(LdMessage.KeyEvent.LD_S);
                CloudLog.info("GameKey--WASD轮盘 move: Back");
            } else if (direction == 5) {
                pressedKeys.add(LdMessage.KeyEvent.LD_S);
                pressedKeys.add(LdMessage.KeyEvent.LD_D);
                CloudLog.info("GameKey--WASD轮盘 move: RightBack");
            }
            List<Number> comboKeys = buildComboKeyCodes(gameKey);
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
        }

        @Override
        public void onRelease(JoyStickWheel wheel) {
            CloudLog.info("GameKey--WASD轮盘UP.");
            if (controlMode == 1) {
                return;
            }
            List<Number> comboKeys = buildComboKeyCodes(wheel.getGameKey());
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_W)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_W);
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_A)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_A);
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_S)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_S);
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_D)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_D);
            }
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
        }
    };

    /**
     * Turns the wheel angle into a unit vector and sends it halved through sendWinKeyEventEx with
     * command 7, with the wheel's centre, offset and radius settings attached. It sends only in
     * control mode 0.
     */
    public static JoyStickWheel.JoyStickWheelListener mouseWheelListener = new JoyStickWheel.JoyStickWheelListener() {
        @Override
        public void onStart(JoyStickWheel wheel, float degrees, float xPercent, float yPercent, int direction) {
        }

        @Override
        public void onMove(JoyStickWheel wheel, float degrees, float xPercent, float yPercent, int direction) {
            // 2 × degrees × π / 360 is the angle in radians. At 90 degrees x is about 0 and y is
            // 1, so the message carries (0, -0.5) once the y sign is flipped on send.
            double radian = 2.0f * degrees * 3.141592653589793 / 360.0;
            float x = (float) Math.cos(radian);
            float y = (float) Math.sin(radian);
            CloudLog.info("GameKey--mMouseWheelActionListener 鼠标人物移动轮盘 move degrees:" + degrees + " xPercent:" + x + " yPercent:" + y);
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            // The extra-info block carries the wheel's window-centre flag, offsets and radius, and
            // reports mouse acceleration as not closed.
            LdMessage.MouseWheelInfo.Builder mouseWheelInfo = LdMessage.MouseWheelInfo.newBuilder();
            mouseWheelInfo.setIsWindowCenter(gameKey.mouseWheelInWindowCenter);
            mouseWheelInfo.setOffsetX(gameKey.mouseWheelOffsetCenterX);
            mouseWheelInfo.setOffsetY(gameKey.mouseWheelOffsetCenterY);
            mouseWheelInfo.setRadius(gameKey.mouseWheelRadius);
            LdMessage.KeyExtraInfo.Builder keyExtraInfoBuilder = LdMessage.KeyExtraInfo.newBuilder();
            keyExtraInfoBuilder.setIsGameKey(true);
            keyExtraInfoBuilder.setMouseWheelInfo(mouseWheelInfo);
            keyExtraInfoBuilder.setIsVirtualKeyEvent(true);
            keyExtraInfoBuilder.setIsCloseMouseAcceleration(false);
            if (controlMode == 0) {
                if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                    pressedKeys.add(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                }
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
                }
                List<Number> comboKeys = buildComboKeyCodes(gameKey);
                sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 7, x * 0.5f, y * -0.5f, keyExtraInfoBuilder);
            }
        }

        @Override
        public void onRelease(JoyStickWheel wheel) {
            CloudLog.info("GameKey--mMouseWheelActionListener 鼠标人物移动轮盘UP.");
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            // Releasing drops the wheel key and LD_CURSORMOVE and sends the plain key state
            // without the wheel info.
            if (controlMode == 0) {
                if (pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                    pressedKeys.remove(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_CURSORMOVE);
                }
                List<Number> comboKeys = buildComboKeyCodes(gameKey);
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0f, 0f);
            }
        }
    };

    /**
     * Moba movement wheel: while dragged it holds RBUTTON, SPACE and LD_CURSORMOVE and sends the
     * halved unit vector with command 3. Nothing is sent while mobaSkillDown is set or outside
     * control mode 0.
     */
    public static JoyStickWheel.JoyStickWheelListener mobaMoveWheelListener = new JoyStickWheel.JoyStickWheelListener() {
        @Override
        public void onStart(JoyStickWheel wheel, float degrees, float xPercent, float yPercent, int direction) {
        }

        @Override
        public void onMove(JoyStickWheel wheel, float degrees, float xPercent, float yPercent, int direction) {
            if (mobaSkillDown) {
                return;
            }
            double radian = 2.0f * degrees * 3.141592653589793 / 360.0;
            float x = (float) Math.cos(radian);
            float y = (float) Math.sin(radian);
            CloudLog.info("GameKey--Moba人物移动轮盘 move degrees:" + degrees + " xPercent:" + x + " yPercent:" + y);
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            if (controlMode == 0) {
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_RBUTTON)) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_RBUTTON);
                }
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_SPACE)) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_SPACE);
                }
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
                }

                List<Number> comboKeys = buildComboKeyCodes(gameKey);
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 3, x * 0.5f, y * -0.5f);
            }

        }

        @Override
        public void onRelease(JoyStickWheel wheel) {
            CloudLog.info("GameKey--Moba人物移动轮盘UP.");
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            if (controlMode == 0) {
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_RBUTTON)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_RBUTTON);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_SPACE)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_SPACE);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_CURSORMOVE);
                }
                // S is added for this one message and removed afterwards without another send. The
                // message therefore reports S pressed, and the next message from any handler
                // reports it released.
                if (!pressedKeys.contains(LdMessage.KeyEvent.LD_S)) {
                    pressedKeys.add(LdMessage.KeyEvent.LD_S);
                }
                List<Number> comboKeys = buildComboKeyCodes(gameKey);
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0f, 0f);
                pressedKeys.remove(LdMessage.KeyEvent.LD_S);
            }
        }
    };

    /**
     * Moba view wheel: holds arrow keys for the eight directions, as the arrow wheel does. Moves
     * send in any control mode, but the release happens only in mode 0.
     */
    public static JoyStickWheel.JoyStickWheelListener mobaViewWheelListener = new JoyStickWheel.JoyStickWheelListener() {
        @Override
        public void onStart(JoyStickWheel wheel, float degrees, float xPercent, float yPercent, int direction) {
        }

        @Override
        public void onMove(JoyStickWheel wheel, float degrees, float xPercent, float yPercent, int direction) {
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_LEFT)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_LEFT);
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_UP)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_UP);
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_DOWN)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_DOWN);
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_RIGHT)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_RIGHT);
            }
            if (direction == 4) {
                pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                CloudLog.info("GameKey--Moba视野移动轮盘 move: Right");
            } else if (direction == 3) {
                pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                CloudLog.info("GameKey--Moba视野移动轮盘 move: RightForward");
            } else if (direction == 2) {
                pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                CloudLog.info("GameKey--Moba视野移动轮盘 move: Forward");
            } else if (direction == 1) {
                pressedKeys.add(LdMessage.KeyEvent.LD_UP);
                pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                CloudLog.info("GameKey--Moba视野移动轮盘 move: LeftForward");
            } else if (direction == 0) {
                pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                CloudLog.info("GameKey--Moba视野移动轮盘 move: Left");
            } else if (direction == 7) {
                pressedKeys.add(LdMessage.KeyEvent.LD_LEFT);
                pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                CloudLog.info("GameKey--Moba视野移动轮盘 move: LeftBack");
            } else if (direction == 6) {
                pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                CloudLog.info("GameKey--Moba视野移动轮盘 move: Back");
            } else if (direction == 5) {
                pressedKeys.add(LdMessage.KeyEvent.LD_DOWN);
                pressedKeys.add(LdMessage.KeyEvent.LD_RIGHT);
                CloudLog.info("GameKey--Moba视野移动轮盘 move: RightBack");
            }
            List<Number> comboKeys = buildComboKeyCodes(gameKey);
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
        }

        @Override
        public void onRelease(JoyStickWheel wheel) {
            CloudLog.info("GameKey--Moba视野移动轮盘UP.");
            GameKeyConfig.GameKey gameKey = wheel.getGameKey();
            if (controlMode == 0) {
                List<Number> comboKeys = buildComboKeyCodes(gameKey);

                if (pressedKeys.contains(LdMessage.KeyEvent.LD_LEFT)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_LEFT);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_UP)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_UP);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_RIGHT)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_RIGHT);
                }
                if (pressedKeys.contains(LdMessage.KeyEvent.LD_DOWN)) {
                    pressedKeys.remove(LdMessage.KeyEvent.LD_DOWN);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            }
        }
    };

    /**
     * Which button sendDragMouseClickDown pressed, and whether a delayed drag is pending;
     * resetAllState clears dragPending.
     */
    public static LdMessage.KeyEvent pendingMouseButton = LdMessage.KeyEvent.LD_LBUTTON;
    public static boolean dragPending = false;

    public static void setLastTouchTime(long lastTouchTime) {
        GameKeyInput.lastTouchTime = lastTouchTime;
    }

    /**
     * Clicks one key: press and send now, then release and send after 60 to 80 ms. Only the
     * release notifies mouseDownListener, and only for the left button.
     */
    public static boolean sendKeyClickEvent(LdMessage.KeyEvent event) {
        CloudLog.info("GameKey--TouchGameView 按键单击：" + event);
        List<Number> comboKeys = new ArrayList<>();
        if (!pressedKeys.contains(event)) {
            pressedKeys.add(event);
        }
        sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
        CloudLog.debug("GameKey--", "TouchGameView sendKeyClickEvent key sleepKeyInterval key down");
        postDelayedWithJitter(70, new Runnable() {
            @Override
            public void run() {
                if (pressedKeys.contains(event)) {
                    pressedKeys.remove(event);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                if (event == LdMessage.KeyEvent.LD_LBUTTON && mouseDownListener != null) {
                    mouseDownListener.onMouseDown(false);
                }
                CloudLog.debug("GameKey--", "TouchGameView sendKeyClickEvent key sleepKeyInterval key up");

            }
        });
        return true;
    }

    public static void setTouchStartX(float touchStartX) {
        GameKeyInput.touchStartX = touchStartX;
    }

    /**
     * Clicks at a position in touch mode. The press and the release both go through
     * sendKeyEventWithPosOnTouchMode with the same point, about 70 ms apart, and mouseDownListener
     * hears both for the left button.
     */
    public static boolean sendKeyClickEventWithPos(LdMessage.KeyEvent event, float x, float y) {
        CloudLog.info("GameKey--TouchGameView sendKeyClickEventWithPos 按键点击：" + event + " pos x:" + x + " y:" + y);
        sendKeyEventWithPosOnTouchMode(event, x, y, true);
        if (event == LdMessage.KeyEvent.LD_LBUTTON && mouseDownListener != null) {
            mouseDownListener.onMouseDown(true);
        }
        postDelayedWithJitter(70, new Runnable() {
            @Override
            public void run() {
                sendKeyEventWithPosOnTouchMode(event, x, y, false);
                if (event == LdMessage.KeyEvent.LD_LBUTTON && mouseDownListener != null) {
                    mouseDownListener.onMouseDown(false);
                }
                CloudLog.debug("GameKey--", "TouchGameView sendKeyClickEventWithPos key sleepKeyInterval key up");
            }
        });
        return true;
    }

    public static void setTouchStartY(float touchStartY) {
        GameKeyInput.touchStartY = touchStartY;
    }

    /**
     * Double click: a first press and release about 70 ms apart, then sendKeyClickEvent's own
     * press and release. The second click ends roughly 140 ms after the first press.
     */
    public static boolean sendMouseDoubleClickEvent(LdMessage.KeyEvent event) {
        CloudLog.info("GameKey--TouchGameView 按键双击：" + event);
        List<Number> comboKeys = new ArrayList<>();
        if (!pressedKeys.contains(event)) {
            pressedKeys.add(event);
        }
        sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
        postDelayedWithJitter(70, new Runnable() {
            @Override
            public void run() {
                if (pressedKeys.contains(event)) {
                    pressedKeys.remove(event);
                }
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);

                sendKeyClickEvent(event);
            }
        });
        return true;
    }

    public static void setLastCursorX(float lastCursorX) {
        GameKeyInput.lastCursorX = lastCursorX;
    }

    /**
     * Presses or releases one key and sends the full state at once. Repeating a press, or
     * releasing a key that is not held, still sends.
     */
    public static boolean sendKeyEvent(LdMessage.KeyEvent event, boolean isDown) {
        CloudLog.info("GameKey--TouchGameView 按键按下：" + event + " isDown:" + isDown);
        ArrayList<Number> comboKeys = new ArrayList<>();
        if (isDown) {
            if (!pressedKeys.contains(event)) {
                pressedKeys.add(event);
            }
        } else {
            if (pressedKeys.contains(event)) {
                pressedKeys.remove(event);
            }
        }
        sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
        return true;
    }

    public static void setLastCursorY(float lastCursorY) {
        GameKeyInput.lastCursorY = lastCursorY;
    }

    public static boolean sendKeyEventWithPos(LdMessage.KeyEvent event, float x, float y, boolean isDown) {
        GameKeyConfig config = GameConfigManager.getInstance().getCurrentActiveConfig();
        // Cursor mode is used only for mouseControlType 1, or type 2 outside hideKeyMode. A
        // missing config or any other type falls back to touch mode, so the cursor-mode branch
        // always passes a non-null config to moveMouseCursor.
        boolean isTouchMode = config != null && (config.mouseControlType == 1 || (config.mouseControlType == 2 && !hideKeyMode)) ? false : true;
        CloudLog.infoSafe("GameKey--", "TouchGameView sendKeyEventWithPos event:" + event + " x:" + x + " y:" + y + " isDown:" + isDown + " isTouchMode:" + isTouchMode);
        if (isTouchMode) {
            return sendKeyEventWithPosOnTouchMode(event, x, y, isDown);
        }
        if (isDown) {
            if (!pressedKeys.contains(event)) {
                pressedKeys.add(event);
            }
            if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
            }
        } else {
            if (pressedKeys.contains(event)) {
                pressedKeys.remove(event);
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_CURSORMOVE);
            }
        }
        // moveMouseCursor measures from lastCursorX/Y and then stores this point. The send carries
        // the key change together with the motion since the previous cursor point.
        moveMouseCursor(x, y, config, new ArrayList<>());
        return true;
    }

    public static void setFastRun(boolean fastRun) {
        GameKeyInput.fastRun = fastRun;
    }

    /**
     * Sends one key change at an absolute position. The point is offset by the game view's screen
     * location and the picture's corner, normalized by displayMapper, and then clamped into the
     * game window when video info exists.
     */
    public static boolean sendKeyEventWithPosOnTouchMode(LdMessage.KeyEvent event, float x, float y, boolean isDown) {
        CloudLog.info("GameKey--TouchGameView 按键按下：" + event + " isDown:" + isDown + " pos x:" + x + " y:" + y);
        if (isDown) {
            if (!pressedKeys.contains(event)) {
                pressedKeys.add(event);
            }
            if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
            }
        } else {
            if (pressedKeys.contains(event)) {
                pressedKeys.remove(event);
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_CURSORMOVE);
            }
        }
        int[] screenLocation = new int[2];
        gameView.getLocationOnScreen(screenLocation);
        RectF rect = displayMapper.previewState.getDisplayRect();
        float viewX = x - rect.left - screenLocation[0];
        float viewY = y - rect.top - screenLocation[1];
        float[] fullDisplay = displayMapper.normalizeCoordinates(new float[]{viewX, viewY}, (int) rect.width(), (int) rect.height());
        GameKeyConfig.Position point = convertTouchPointToWindow2(fullDisplay[0], fullDisplay[1]);
        ArrayList<Number> comboKeys = new ArrayList<>();
        // With video info and a window handle, command 4 with game-window fractions. With video
        // info but handle 0, command 0 with the same fractions. Without video info, command 0 with
        // the full-display coordinates. LD_CURSORMOVE stays held after a press until the release
        // call removes it.
        if (point != null && player != null && player.videoInfo != null) {//游戏窗口内
            if (player.videoInfo.hwnd != 0) {
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 4, point.posX, point.posY);
                CloudLog.info("GameKey--TouchGameView sendKeyEventWithPosOnTouchMode 触屏模式 游戏窗口内 x:" + point.posX + " y:" + point.posY);
            } else {//整个显示器
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 0, point.posX, point.posY);
                CloudLog.info("GameKey--TouchGameView sendKeyEventWithPosOnTouchMode 触屏模式 整个屏幕内 x:" + point.posX + " y:" + point.posY);
            }
        } else {//非游戏窗口
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 0, fullDisplay[0], fullDisplay[1]);
            CloudLog.info("GameKey--TouchGameView sendKeyEventWithPosOnTouchMode 触屏模式 桌面窗口外 x:" + fullDisplay[0] + " y:" + fullDisplay[1]);
        }
        return true;
    }

    public static void setMobaSkillDown(boolean mobaSkillDown) {
        GameKeyInput.mobaSkillDown = mobaSkillDown;
    }

    /**
     * Sends relative cursor motion: the finger's change since lastCursorX/Y as a fraction of the
     * game view, scaled by calcNonLinearDistance unless type 3 or 4 has mouseShow set. A 108 px
     * move on a 1080 px wide view is 0.1, and sensitivity 100 makes it 0.2. LD_CURSORMOVE is left
     * in the list for the caller to remove.
     */
    public static void moveMouseCursor(float cursorX, float cursorY, GameKeyConfig config, List<Number> comboKeys) {
        float x = (cursorX - lastCursorX) / gameView.getWidth();
        float y = (cursorY - lastCursorY) / gameView.getHeight();
        if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
            pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
        }
        float x1 = calcNonLinearDistance(x, false);
        float y1 = calcNonLinearDistance(y, true);
        if ((config.mouseControlType == 4 || config.mouseControlType == 3) && mouseShow) {
            CloudLog.info("GameKey--TouchGameView mGameViewTouchListener 拖拽视角，鼠标显示，不设置灵敏度");
        } else {
            x = x1;
            y = y1;
        }

        LdMessage.KeyExtraInfo.Builder keyExtraInfoBuilder = LdMessage.KeyExtraInfo.newBuilder();
        keyExtraInfoBuilder.setIsGameKey(true);
        keyExtraInfoBuilder.setIsVirtualKeyEvent(true);
        // Mouse acceleration is reported as closed only for mouseControlType 1.
        keyExtraInfoBuilder.setIsCloseMouseAcceleration(config.mouseControlType == 1);
        // Full-screen play sends with command 5 and any other play mode with command 1; the window
        // handle is not checked here.
        if (playMode == GamePreviewView.PLAY_MODE.FULL_SCREEN_MODE) {
            sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 5, x, y, keyExtraInfoBuilder);
            CloudLog.info("GameKey--TouchGameView mGameViewTouchListener 光标模式 游戏窗口内 x:" + x + " y:" + y);
        } else {
            sendWinKeyEventEx(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 1, x, y, keyExtraInfoBuilder);
            CloudLog.info("GameKey--TouchGameView mGameViewTouchListener 光标模式 完整屏幕内 x:" + x + " y:" + y);
        }
        // Stored after the send, so the next call measures from this point.
        lastCursorX = cursorX;
        lastCursorY = cursorY;
    }

    public static void setMultiTouch(boolean multiTouch) {
        GameKeyInput.multiTouch = multiTouch;
    }

    /**
     * Moves the remote pointer to the finger's absolute position. The point is offset by the
     * view's screen location and the picture's corner, normalized by displayMapper, and clamped to
     * the game window when video info is known. LD_CURSORMOVE is held for this single send only.
     */
    public static void moveMouseOnTouch(View v, float x, float y, List<Number> comboKeys) {
        int[] screenLocation = new int[2];
        v.getLocationOnScreen(screenLocation);
        RectF rect = displayMapper.previewState.getDisplayRect();
        float viewX = x - rect.left - screenLocation[0];
        float viewY = y - rect.top - screenLocation[1];
        float[] fullDisplay = displayMapper.normalizeCoordinates(new float[]{viewX, viewY}, (int) rect.width(), (int) rect.height());
        if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
            pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
        }
        GameKeyConfig.Position point = convertTouchPointToWindow2(fullDisplay[0], fullDisplay[1]);
        if (point != null) {
            // A nonzero window handle selects command 4. Handle 0 uses command 0 with the same
            // game fractions, and missing video info uses command 0 with the full-display
            // coordinates.
            if (player != null && player.videoInfo != null && player.videoInfo.hwnd != 0) {//游戏窗口内
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 4, point.posX, point.posY);
                CloudLog.info("GameKey--TouchGameView mGameViewTouchListener 触屏模式 游戏窗口内移动鼠标 x:" + point.posX + " y:" + point.posY);
            } else {//非游戏窗口,整个显示器内
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 0, point.posX, point.posY);
                CloudLog.info("GameKey--TouchGameView mGameViewTouchListener 触屏模式 整个显示器内移动鼠标 x:" + point.posX + " y:" + point.posY);
            }
        } else {
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 0, fullDisplay[0], fullDisplay[1]);
            CloudLog.info("GameKey--TouchGameView mGameViewTouchListener 触屏模式 桌面窗口外移动鼠标 down x:" + fullDisplay[0] + " y:" + fullDisplay[1]);
        }
        if (pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
            pressedKeys.remove(LdMessage.KeyEvent.LD_CURSORMOVE);
        }
    }

    public static void setRightDragStart(boolean rightDragStart) {
        GameKeyInput.rightDragStart = rightDragStart;
    }

    public static void setInputGate(InputGate inputGate) {
        GameKeyInput.inputGate = inputGate;
    }

    public static void setTouchMode(boolean touchMode) {
        GameKeyInput.touchMode = touchMode;
    }

    public static void setControlMode(int controlMode) {
        GameKeyInput.controlMode = controlMode;
    }

    public static void setLastWheelDirection(int lastWheelDirection) {
        GameKeyInput.lastWheelDirection = lastWheelDirection;
    }

    public static void setPlayMode(GamePreviewView.PLAY_MODE playMode) {
        GameKeyInput.playMode = playMode;
    }

    public static LdMessage.KeyEvent getMobaSkillKeyEvent(int keyCode) {
        return convertMobaSkillCode(keyCode);
    }

    public static void setGameView(View mGameView) {
        GameKeyInput.gameView = mGameView;
    }

    public static GamepadState dispatchGamepadKey(GameKeyConfig.GameKey gameKey, MotionEvent event, short thumbX, short thumbY) {
        return buildGamepadState(gameKey, event, thumbX, thumbY);
    }

    public static void setHideAllKeyListener(HideAllKeyListener hideAllKeyListener) {
        GameKeyInput.hideAllKeyListener = hideAllKeyListener;
    }

    public static boolean dispatchSpecialKey(GameKeyConfig.GameKey gameKey, MotionEvent event, View v) {
        return handleSpecialKeyEvent(gameKey, event, v);
    }

    public static void setHideKeyMode(boolean mode) {
        hideKeyMode = mode;
    }

    public static void moveMouseCursorFromTouch(float x, float y, GameKeyConfig config, List list) {
        moveMouseCursor(x, y, config, list);
    }

    public static void updateMultiTouch(boolean multiTouch) {
        GameKeyInput.multiTouch = multiTouch;
    }

    public static void scheduleKeyUp(int delay, Runnable task) {
        postDelayedWithJitter(delay, task);
    }

    public static void setTouchLocked(boolean touchLocked) {
        GameKeyInput.touchLocked = touchLocked;
    }

    // Maps a wheel angle to WASD keys; diagonal sectors alternate the secondary key on every other call
    public static List<LdMessage.KeyEvent> calcDirectionKeys(float degree) {
        List<LdMessage.KeyEvent> keys = new ArrayList<>();
        int sector;
        // Sector s covers s × 22.5 ± 11.25 degrees, and sector 0 wraps around 0. For example, 50
        // degrees lands in sector 2, which spans 33.75 to 56.25.
        for (sector = 0; sector < DIRECTION_SECTOR_COUNT; sector++) {
            boolean inSector = sector == 0
                    ? degree < sector * 22.5f + 11.25f || degree > 348.75f
                    : degree < sector * 22.5f + 11.25f && degree > (sector - 1) * 22.5f + 11.25f;
            if (inSector) {
                break;
            }
        }
        // An angle exactly on a boundary, such as 11.25, matches no sector and becomes sector 0.
        // It also matches none of the strict ranges below, so the returned list is empty.
        if (sector >= DIRECTION_SECTOR_COUNT) {
            sector = 0;
        }
        // The count rises on each call and restarts at 0 when the sector changes. Entering sector
        // 1 at 22 degrees returns [D]; repeated calls then return [D], [D, W], [D], [D, W] as the
        // count goes 1, 2, 3, 4.
        directionTouchCount += 1;
        if (directionIndex != sector) {
            directionIndex = sector;
            directionTouchCount = 0;
        }
        if (degree > 348.75f || degree < 11.25f) {
            keys.add(LdMessage.KeyEvent.LD_D);
        } else if (degree > 11.25f && degree < 33.75f) {
            keys.add(LdMessage.KeyEvent.LD_D);
            if (directionTouchCount != 0 && directionTouchCount % 2.0f == 0.0f) {
                keys.add(LdMessage.KeyEvent.LD_W);
            }
        } else if (degree > 33.75f && degree < 56.25f) {
            keys.add(LdMessage.KeyEvent.LD_D);
            keys.add(LdMessage.KeyEvent.LD_W);
        } else if (degree > 56.25f && degree < 78.75f) {
            keys.add(LdMessage.KeyEvent.LD_W);
            if (directionTouchCount != 0 && directionTouchCount % 2.0f == 0.0f) {
                keys.add(LdMessage.KeyEvent.LD_D);
            }
        } else if (degree > 78.75f && degree < 101.25f) {
            keys.add(LdMessage.KeyEvent.LD_W);
        } else if (degree > 101.25f && degree < 123.75f) {
            keys.add(LdMessage.KeyEvent.LD_W);
            if (directionTouchCount != 0 && directionTouchCount % 2.0f == 0.0f) {
                keys.add(LdMessage.KeyEvent.LD_A);
            }
        } else if (degree > 123.75f && degree < 146.25f) {
            keys.add(LdMessage.KeyEvent.LD_W);
            keys.add(LdMessage.KeyEvent.LD_A);
        } else if (degree > 146.25f && degree < 168.75f) {
            keys.add(LdMessage.KeyEvent.LD_A);
            if (directionTouchCount != 0 && directionTouchCount % 2.0f == 0.0f) {
                keys.add(LdMessage.KeyEvent.LD_W);
            }
        } else if (degree > 168.75f && degree < 191.25f) {
            keys.add(LdMessage.KeyEvent.LD_A);
        } else if (degree > 191.25f && degree < 213.75f) {
            keys.add(LdMessage.KeyEvent.LD_A);
            if (directionTouchCount != 0 && directionTouchCount % 2.0f == 0.0f) {
                keys.add(LdMessage.KeyEvent.LD_S);
            }
        } else if (degree > 213.75f && degree < 236.25f) {
            keys.add(LdMessage.KeyEvent.LD_S);
            keys.add(LdMessage.KeyEvent.LD_A);
        } else if (degree > 236.25f && degree < 258.75f) {
            keys.add(LdMessage.KeyEvent.LD_S);
            if (directionTouchCount != 0 && directionTouchCount % 2.0f == 0.0f) {
                keys.add(LdMessage.KeyEvent.LD_A);
            }
        } else if (degree > 258.75f && degree < 281.25f) {
            keys.add(LdMessage.KeyEvent.LD_S);
        } else if (degree > 281.25f && degree < 303.75f) {
            keys.add(LdMessage.KeyEvent.LD_S);
            if (directionTouchCount != 0 && directionTouchCount % 2.0f == 0.0f) {
                keys.add(LdMessage.KeyEvent.LD_D);
            }
        } else if (degree > 303.75f && degree < 326.25f) {
            keys.add(LdMessage.KeyEvent.LD_S);
            keys.add(LdMessage.KeyEvent.LD_D);
        } else if (degree > 326.25f && degree < 348.75f) {
            keys.add(LdMessage.KeyEvent.LD_D);
            if (directionTouchCount != 0 && directionTouchCount % 2.0f == 0.0f) {
                keys.add(LdMessage.KeyEvent.LD_S);
            }
        }
        CloudLog.verbose("GameKey-- calcDirection degree:" + degree + " mTouchCount:" + directionTouchCount + " list:" + keys);
        return keys;
    }

    public static void setLeftUpMenuKeyDown(boolean leftUpMenuKeyDown) {
        GameKeyInput.leftUpMenuKeyDown = leftUpMenuKeyDown;
    }

    /**
     * Scales a movement linearly by the configured sensitivity over 50: a setting of 50 leaves 0.1
     * at 0.1, 25 gives 0.05 and 100 gives 0.2. isVertical picks the vertical or horizontal
     * setting.
     */
    public static float calcNonLinearDistance(float distance, boolean isVertical) {
        float sensitivity = GameConfigManager.getInstance().getMoveSensitivity(isVertical) / 50.0f;
        float tmp = distance * sensitivity;
        CloudLog.info("GameKey--calcNonLinearDistance distance：" + distance + " isVertical:" + isVertical + " sensitivity:" + sensitivity + " result:" + tmp);
        return tmp;
    }

    public static void setCursorPosition(float posX, float posY) {
        GameKeyConfig.Position position = cursorPosition;
        position.posX = posX;
        position.posY = posY;
    }

    /**
     * Checks the touch against the game's rectangle inside the picture. Video info gives position
     * and size as fractions of the view: on a 1920 px wide view, gamePosX 0.1 and gameWidth 0.8
     * accept x offsets from 192 to 1728 px past the view's screen left, edges included. Without
     * video info every touch counts as inside.
     */
    public static boolean isTouchInGame(MotionEvent event) {
        int[] location = new int[2];
        gameView.getLocationOnScreen(location);
        int leftStart = location[0];
        int topStart = location[1];
        CloudLog.info("GameKey--checkTouchInGame touch RawX:" + event.getX() + " RawY:" + event.getY());
        if (player.videoInfo != null) {
            float gamePosX1 = player.videoInfo.gamePosX * gameView.getWidth();
            float gamePosY1 = player.videoInfo.gamePosY * gameView.getHeight();
            float gameWidth1 = player.videoInfo.gameWidth * gameView.getWidth();
            float gameHeight1 = player.videoInfo.gameHeight * gameView.getHeight();
            if (event.getX() - leftStart - gamePosX1 < 0 ||
                    event.getY() - topStart - gamePosY1 < 0 ||
                    event.getX() - leftStart - gamePosX1 > gameWidth1 ||
                    event.getY() - topStart - gamePosY1 > gameHeight1) {
                CloudLog.info("GameKey--checkTouchInGame 不在画面范围内 leftStart:" + leftStart + " topStart:" + topStart);
                return false;
            }
        }
        CloudLog.infoSafe("GameKey--", "checkTouchInGame: 在画面范围内");
        return true;
    }

    public static void setMouseShow(boolean mouseShow) {
        GameKeyInput.mouseShow = mouseShow;
    }

    // In half-screen control mode only touches that start on the right half are accepted
    public static boolean isTouchAllowed(MotionEvent event) {
        if (playMode == GamePreviewView.PLAY_MODE.WINDOWS_MODE) {
            return true;
        }
        if (hideKeyMode) {
            return true;
        }
        GameKeyConfig config = GameConfigManager.getInstance().getCurrentActiveConfig();
        // The half-screen rule applies only outside WINDOWS_MODE, outside hideKeyMode, with a
        // mouseControlType other than 0 and controlHalfScreen set to 1.
        if (config != null && config.mouseControlType != 0 && config.controlHalfScreen == 1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Decided on DOWN against half the view width, so on a 1080 px view x must exceed
                // 540; MOVE and UP reuse the result.
                isRightHalfTouch = event.getX() > gameView.getWidth() / 2;
            }
            if (!isRightHalfTouch) {
                return false;
            }
        }
        return true;
    }

    public static void setMouseDownListener(MouseDownListener mouseDownListener) {
        GameKeyInput.mouseDownListener = mouseDownListener;
    }

    /**
     * Clears local input bookkeeping only. Nothing is sent, so the remote keeps the last reported
     * state until the next send. touchLocked, controlMode, touchMode and the gamepad state stay as
     * they are.
     */
    public static void resetAllState() {
        pressedKeys.clear();
        hideKeyMode = false;
        fullMouseHeld = false;
        switchKeyDown = false;
        leftUpMenuKeyDown = false;
        attributeKeyDown = false;
        dragPending = false;
        lastMouseEvent = LdMessage.KeyEvent.LD_UNKNOWN;
        multiTouch = false;
        rightDragStart = false;
    }

    public static void setDisplayMapper(DisplayMapper displayMapper) {
        GameKeyInput.displayMapper = displayMapper;
    }

    /**
     * Releases one occurrence of each listed key, then sends the state even if none was held. The
     * break right after remove ends the inner for-each, since further iteration over an ArrayList
     * after a removal would normally throw ConcurrentModificationException.
     */
    public static boolean releaseKeys(List<LdMessage.KeyEvent> keyEvents) {
        for (LdMessage.KeyEvent ld : keyEvents) {
            for (LdMessage.KeyEvent value : pressedKeys) {
                if (value == ld) {
                    pressedKeys.remove(value);
                    break;
                }
            }
        }
        ArrayList<Number> comboKeys = new ArrayList<>();
        sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
        return true;
    }

    /**
     * Math.random() × 21 cast to int gives 0 to 20, so the delay shifts by -10 to +10 ms; a base
     * of 70 runs after 60 to 80 ms. A base of 0 can give a negative delay, which Handler treats as
     * zero. Tasks run on the main looper whatever thread posts them.
     */
    public static void postDelayedWithJitter(int baseDelayMs, Runnable task) {
        int realDelay = baseDelayMs + ((int) (Math.random() * 21) - 10); // [-10ms, +10ms]
        new Handler(Looper.getMainLooper()).postDelayed(task, realDelay);
    }

    /**
     * Maps the four moba skill codes onto Q, W, E and R; any other code gives LD_UNKNOWN.
     */
    public static LdMessage.KeyEvent convertMobaSkillCode(int keyCode) {
        LdMessage.KeyEvent event = LdMessage.KeyEvent.LD_UNKNOWN;
        if (keyCode == LdMessage.KeyEvent.LD_MOBA_SKILL_Q.getNumber()) {
            event = LdMessage.KeyEvent.LD_Q;
        } else if (keyCode == LdMessage.KeyEvent.LD_MOBA_SKILL_W.getNumber()) {
            event = LdMessage.KeyEvent.LD_W;
        } else if (keyCode == LdMessage.KeyEvent.LD_MOBA_SKILL_E.getNumber()) {
            event = LdMessage.KeyEvent.LD_E;
        } else if (keyCode == LdMessage.KeyEvent.LD_MOBA_SKILL_R.getNumber()) {
            event = LdMessage.KeyEvent.LD_R;
        }
        return event;
    }

    /**
     * Builds and sends one key-state message with caller-supplied extra info, used where the
     * message needs more than the default flags, such as mouse wheel settings. The device id comes
     * from UserSession, and the window handle is the player's or 0.
     */
    public static boolean sendWinKeyEventEx(String deviceId, int playerIndex, List<LdMessage.KeyEvent> eventList, List<Number> combinedKey, int command, float x, float y, LdMessage.KeyExtraInfo.Builder keyInfoBuilder) {
        if (inputGate != null && !inputGate.isEnabled()) {
            return false;
        }
        CloudLog.infoSafe("GameKey--", "winKeyEventCommandEx eventList size:" + eventList.size() + " x:" + x + " y:" + y + " extraInfo:" + command);
        LdMessage.VirtualKeyEventReqEx.Builder eventReqBuilder = LdMessage.VirtualKeyEventReqEx.newBuilder();

        eventReqBuilder.setDeviceID(UserSession.getDeviceId());
        eventReqBuilder.setPosX(x);
        eventReqBuilder.setPosY(y);
        eventReqBuilder.setExtraInfo(command);
        eventReqBuilder.setVersion(1);

        eventReqBuilder.setKeyInfo(keyInfoBuilder);
        if (player != null && player.videoInfo != null) {
            eventReqBuilder.setHWnd(player.videoInfo.hwnd);
        } else {
            eventReqBuilder.setHWnd(0L);
        }
        // Eight zeroed words are added first so that setKeyEvents can address any of them;
        // together they cover key numbers 1 to 256.
        for (int i = 0; i < 8; i++) {
            eventReqBuilder.addKeyEvents(0);
        }
        // each key sets one bit in eight 32-bit words, indexed by key number - 1
        if (!eventList.isEmpty()) {
            for (LdMessage.KeyEvent keyEvent : eventList) {
                // Key number 1 sets bit 0 of word 0 (value 1), key 33 sets bit 0 of word 1, and
                // key 64 sets bit 31 of word 1, which is 0x80000000 and negative as an int.
                int index = (keyEvent.getNumber() - 1) / 32;
                int value = 1 << ((keyEvent.getNumber() - 1) % 32);
                eventReqBuilder.setKeyEvents(index, value | eventReqBuilder.getKeyEvents(index));
            }
        }
        // Combo entries are appended as packed ints in list order.
        for (Number keyEvent : combinedKey) {
            eventReqBuilder.addConbinKeyItems(keyEvent.intValue());
        }
        LdMessage.Msg message =
                LdMessage.Msg.newBuilder()
                        .setUid(UserSession.getUid())
                        .setType(LdMessage.Msg.Type.VirtualKeyEventReqEx)
                        .setUniIndexEmu(playerIndex)
                        .setVirtualKeyEventReqEx(eventReqBuilder)
                        .setDeviceID(UserSession.getDeviceId())
                        .build();
        AppContext.getInstance().getSessionManager().sendRawData(message.toByteArray());
        return true;
    }

    /**
     * Maps display fractions to fractions of the game window and clamps both to 0..1. With
     * gamePosX 0.25 and gameWidth 0.5, x = 0.5 gives 0.5, and x = 0.9 gives 1.3, which is clamped
     * to 1. It returns null without player or video info, and callers then fall back to
     * full-display coordinates.
     */
    public static GameKeyConfig.Position convertTouchPointToWindow2(float x, float y) {
        if (player != null && player.videoInfo != null) {
            float xx = (x - player.videoInfo.gamePosX) / player.videoInfo.gameWidth;
            float yy = (y - player.videoInfo.gamePosY) / player.videoInfo.gameHeight;
            GameKeyConfig.Position position = new GameKeyConfig.Position();
            if (xx > 1.0f) {
                position.posX = 1.0f;
            } else if (xx < 0f) {
                position.posX = 0f;
            } else {
                position.posX = xx;
            }
            if (yy > 1.0f) {
                position.posY = 1.0f;
            } else if (yy < 0f) {
                position.posY = 0f;
            } else {
                position.posY = yy;
            }
            CloudLog.info("GameKey--convertTouchPointToWindow() x:" + x + " y:" + y + " GameX:" + xx + " GameY:" + yy);
            return position;
        }
        CloudLog.info("GameKey--convertTouchPointToWindow() return null." + (player == null ? " player is null" : " player.videoInfo is null"));
        return null;
    }

    /**
     * Same message as sendWinKeyEventEx, but with fixed extra info that only marks a virtual game
     * key. Each send carries the given key list as a full snapshot, the command value and x, y,
     * routed by the player index.
     */
    public static boolean sendWinKeyEventCommand(String deviceId, int playerIndex, List<LdMessage.KeyEvent> pressedKeys, List<Number> combinedKey, int command, float x, float y) {
        if (inputGate != null && !inputGate.isEnabled()) {
            return false;
        }
        CloudLog.infoSafe("GameKey--", "winKeyEventCommandEx eventList size:" + pressedKeys.size());

        LdMessage.VirtualKeyEventReqEx.Builder virtualKeyEventReqExBuilder = LdMessage.VirtualKeyEventReqEx.newBuilder();
        virtualKeyEventReqExBuilder.setDeviceID(UserSession.getDeviceId());
        virtualKeyEventReqExBuilder.setPosX(x);
        virtualKeyEventReqExBuilder.setPosY(y);
        virtualKeyEventReqExBuilder.setExtraInfo(command);
        virtualKeyEventReqExBuilder.setVersion(1);
        LdMessage.KeyExtraInfo.Builder keyInfoBuilder = LdMessage.KeyExtraInfo.newBuilder();
        if (player != null && player.videoInfo != null) {
            virtualKeyEventReqExBuilder.setHWnd(player.videoInfo.hwnd); //send player's window handle
        } else {
            virtualKeyEventReqExBuilder.setHWnd(0L);
        }
        keyInfoBuilder.setIsGameKey(true);
        keyInfoBuilder.setIsVirtualKeyEvent(true);
        virtualKeyEventReqExBuilder.setKeyInfo(keyInfoBuilder);
        for (int i = 0; i < 8; i++) {
            virtualKeyEventReqExBuilder.addKeyEvents(0);
        }
        // each key sets one bit in eight 32-bit words, indexed by key number - 1
        if (!pressedKeys.isEmpty()) {
            for (LdMessage.KeyEvent keyEvent : pressedKeys) {
                int index = (keyEvent.getNumber() - 1) / 32;
                int value = 1 << ((keyEvent.getNumber() - 1) % 32);
                LdMessage.VirtualKeyEventReqEx.Builder finalVirtualKeyEventReqExBuilder = virtualKeyEventReqExBuilder;
                finalVirtualKeyEventReqExBuilder.setKeyEvents(index, value | virtualKeyEventReqExBuilder.getKeyEvents(index));
            }
        }
        for (Number keyEvent : combinedKey) {
            virtualKeyEventReqExBuilder.addConbinKeyItems(keyEvent.intValue());
        }
        LdMessage.Msg message =
                LdMessage.Msg.newBuilder()
                        .setUid(UserSession.getUid())
                        .setType(LdMessage.Msg.Type.VirtualKeyEventReqEx)
                        .setUniIndexEmu(playerIndex)
                        .setVirtualKeyEventReqEx(virtualKeyEventReqExBuilder)
                        .setDeviceID(UserSession.getDeviceId())
                        .build();
        AppContext.getInstance().getSessionManager().sendRawData(message.toByteArray());
        return true;
    }

    /**
     * Applies one gamepad key touch to the shared gamepadState and returns it for sending, or null
     * when nothing should be sent now. Triggers jump to 255 or back to 0, sticks take the given
     * thumb values or recentre, and other codes set their button bits on DOWN and flip them on UP.
     * Any other action returns the state unchanged.
     */
    public static GamepadState buildGamepadState(GameKeyConfig.GameKey gameKey, MotionEvent event, short thumbX, short thumbY) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int keyCode = gameKey.keyCode;
            if (keyCode == LEFT_TRIGGER_CODE) {
                gamepadState.leftTrigger = TRIGGER_MAX;
            } else if (keyCode == RIGHT_TRIGGER_CODE) {
                gamepadState.rightTrigger = TRIGGER_MAX;
            } else if (keyCode == LEFT_STICK_CODE) {
                gamepadState.thumbLX = thumbX;
                gamepadState.thumbLY = thumbY;
            } else if (keyCode == RIGHT_STICK_CODE) {
                gamepadState.thumbRX = thumbX;
                gamepadState.thumbRY = thumbY;
            } else {
                // Style 3 keys play their combo on a new thread and leave the state untouched.
                // Returning null tells keyTouchListener to skip the send, and UP also returns null
                // for them.
                if (gameKey.style == 3) {
                    new Thread(() -> sendComboKeysInThread(gameKey)).start();
                    return null;
                }
                gamepadState.buttons = keyCode | gamepadState.buttons;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int keyCode = gameKey.keyCode;
            if (keyCode == LEFT_TRIGGER_CODE) {
                gamepadState.leftTrigger = 0;
            } else if (keyCode == RIGHT_TRIGGER_CODE) {
                gamepadState.rightTrigger = 0;
            } else if (keyCode == LEFT_STICK_CODE) {
                gamepadState.thumbLX = 0;
                gamepadState.thumbLY = 0;
            } else if (keyCode == RIGHT_STICK_CODE) {
                gamepadState.thumbRX = 0;
                gamepadState.thumbRY = 0;
            } else {
                if (gameKey.style == 3) {
                    return null;
                }
                // XOR relies on DOWN and UP arriving in pairs. Buttons 0x3 with key 0x1 stay 0x3
                // after the OR on DOWN and become 0x2 after the XOR on UP.
                gamepadState.buttons = keyCode ^ gamepadState.buttons;
            }
        }
        return gamepadState;
    }

    /**
     * Sends the whole gamepad snapshot for the given player index; it returns false and sends
     * nothing when the gate is disabled.
     */
    public static boolean sendGamepadState(String deviceId, int uniIndex, GamepadState state) {
        if (inputGate != null && !inputGate.isEnabled()) {
            return false;
        }
        LdMessage.VirtualPadKeyEventReq.Builder builder = LdMessage.VirtualPadKeyEventReq.newBuilder();
        // The cast keeps only the low 16 bits of buttons, so button codes must fit there.
        builder.setWButtons((short) state.buttons);
        builder.setBLeftTrigger(state.leftTrigger);
        builder.setBRightTrigger(state.rightTrigger);
        builder.setSThumbLX(state.thumbLX);
        builder.setSThumbLY(state.thumbLY);
        builder.setSThumbRX(state.thumbRX);
        builder.setSThumbRY(state.thumbRY);
        builder.setDeviceID(UserSession.getDeviceId());

        LdMessage.Msg msg = LdMessage.Msg.newBuilder()
                .setUid(UserSession.getUid())
                .setType(LdMessage.Msg.Type.VirtualPadKeyEventReq)
                .setUniIndexEmu(uniIndex)
                .setVirtualPadKeyEventReq(builder)
                .setDeviceID(UserSession.getDeviceId())
                .build();
        AppContext.getInstance().getSessionManager().sendRawData(msg.toByteArray());
        return true;
    }

    public static boolean isAttributeKeyDown() {
        return attributeKeyDown;
    }

    /**
     * Packs the combo steps of a style 3 key; any other style, or an empty list, gives an empty
     * result.
     */
    public static List<Number> buildComboKeyCodes(GameKeyConfig.GameKey gameKey) {
        List<Number> comboKeys = new ArrayList<>();
        if (gameKey.style == 3 && !gameKey.combineKeyList.isEmpty()) {
            for (GameKeyConfig.GameKey.SingleKeyConfig item : gameKey.combineKeyList) {
                // For a step with interval 100 ms, action 1 and key code 65, the packed value is
                // 100 × 65536 + 1 × 256 + 65 = 6553921. Codes above 255 keep only their low 8
                // bits, and intervals of 32768 or more make the int negative.
                int keyAction = item.autoUp ? 0 : (item.keyActionDown ? 1 : 2);//0(自动释放)、1(持续按下)、2(松开释放)
                // packed as interval(16 bits) | action(8 bits) | key code(8 bits)
                comboKeys.add(((item.keyIntervalTime & 0xffff) << 16) | ((keyAction & 0xff) << 8) | (item.keyCode & 0xff));
            }
        }
        return comboKeys;
    }

    public static int getControlMode() {
        return controlMode;
    }

    public static JoyStickWheel.JoyStickWheelListener getDnfWheelListener() {
        return dnfWheelListener;
    }

    public static LdMessage.KeyEvent getLastMouseEvent() {
        return lastMouseEvent;
    }

    public static float getTouchDownTime() {
        return touchDownTime;
    }

    public static long getLastTouchTime() {
        return lastTouchTime;
    }

    public static View.OnTouchListener getGameTouchListener() {
        return gameTouchListener;
    }

    public static View getGameView() {
        return gameView;
    }

    public static boolean isFullMouseHeld() {
        return fullMouseHeld;
    }

    public static float getTouchStartX() {
        return touchStartX;
    }

    public static boolean isHideKeyMode() {
        return hideKeyMode;
    }

    public static float getTouchStartY() {
        return touchStartY;
    }

    public static boolean isTouchLocked() {
        return touchLocked;
    }

    public static long getLongPressStartTime() {
        return longPressStartTime;
    }

    public static MobaSkillKey.MobaSkillListener getMobaSkillListener() {
        return mobaSkillListener;
    }

    public static boolean getHideKeyMode() {
        return hideKeyMode;
    }

    public static JoyStickWheel.JoyStickWheelListener getMobaViewWheelListener() {
        return mobaViewWheelListener;
    }

    public static boolean isMobaSkillDown() {
        return mobaSkillDown;
    }

    public static JoyStickWheel.JoyStickWheelListener getMobaMoveWheelListener() {
        return mobaMoveWheelListener;
    }

    public static boolean isMouseShow() {
        return mouseShow;
    }

    public static ScrollKeyListener getScrollListener() {
        return scrollListener;
    }

    public static boolean isMultiTouch() {
        return multiTouch;
    }

    public static JoyStickWheel.JoyStickWheelListener getMouseWheelListener() {
        return mouseWheelListener;
    }

    public static boolean isRightDragStart() {
        return rightDragStart;
    }

    public static MoveBarKey.MoveBarListener getMoveBarListener() {
        return moveBarListener;
    }

    public static boolean getTouchLocked() {
        return touchLocked;
    }

    public static KeyTouchListener getKeyTouchListener() {
        return keyTouchListener;
    }

    public static boolean isTouchMode() {
        return touchMode;
    }

    public static ComboKeyListener getComboKeyListener() {
        return comboKeyListener;
    }

    public static GameKeyConfig.Position getCursorPosition() {
        return cursorPosition;
    }

    public static JoyStickWheel.JoyStickWheelListener getDirectionWheelListener() {
        return directionWheelListener;
    }

    /**
     * Returns the live shared list, not a copy, so edits made through it appear in the next send.
     */
    public static List getPressedKeys() {
        return pressedKeys;
    }

    public static boolean isSwitchKeyDown() {
        return switchKeyDown;
    }

    public static MouseDownListener getMouseDownListener() {
        return mouseDownListener;
    }

    public static JoyStickWheel.JoyStickWheelListener getWasdWheelListener() {
        return wasdWheelListener;
    }

    public static int getLastWheelDirection() {
        return lastWheelDirection;
    }

    /**
     * Handles keys whose effect is modal or local rather than a plain press, and returns true when
     * the key was one of them. keyCode 138 is checked before any style, then styles 14, 20 and 19.
     * Anything else returns false so keyTouchListener continues with its own branches.
     */
    public static boolean handleSpecialKeyEvent(GameKeyConfig.GameKey gameKey, MotionEvent event, View v) {
        // keyCode 138 swaps which screen click maps to which mouse button. On DOWN the left-click
        // mode flips between Click and None, with the right-click mode set opposite, and UP flips
        // them back. Example: left is Click at DOWN, so it becomes None and right becomes Click;
        // at UP left reads None, so RBUTTON is released and left is set back to Click.
        if (gameKey.keyCode == 138) {
            GameConfigManager.ScreenClickToMouseMode model = GameConfigManager.getInstance().getMouseLeftClickMode();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (model == GameConfigManager.ScreenClickToMouseMode.Click) {
                    GameConfigManager.getInstance().setMouseLeftClickMode(GameConfigManager.ScreenClickToMouseMode.None);
                    GameConfigManager.getInstance().setMouseRightClickMode(GameConfigManager.ScreenClickToMouseMode.Click);
                } else {
                    GameConfigManager.getInstance().setMouseLeftClickMode(GameConfigManager.ScreenClickToMouseMode.Click);
                    GameConfigManager.getInstance().setMouseRightClickMode(GameConfigManager.ScreenClickToMouseMode.None);
                }
                switchKeyDown = true;
                ViewModelProvider provider = new ViewModelProvider((ViewModelStoreOwner) v.getContext());
                GameViewModel model2 = provider.get(GameViewModel.class);
                model2.mouseModeState.setValue(Boolean.TRUE);

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (model == GameConfigManager.ScreenClickToMouseMode.Click) {
                    if (pressedKeys.contains(LdMessage.KeyEvent.LD_LBUTTON)) {
                        pressedKeys.remove(LdMessage.KeyEvent.LD_LBUTTON);
                    }
                } else {
                    if (pressedKeys.contains(LdMessage.KeyEvent.LD_RBUTTON)) {
                        pressedKeys.remove(LdMessage.KeyEvent.LD_RBUTTON);
                    }
                }
                if (model == GameConfigManager.ScreenClickToMouseMode.Click) {
                    GameConfigManager.getInstance().setMouseLeftClickMode(GameConfigManager.ScreenClickToMouseMode.None);
                    GameConfigManager.getInstance().setMouseRightClickMode(GameConfigManager.ScreenClickToMouseMode.Click);
                } else {
                    GameConfigManager.getInstance().setMouseLeftClickMode(GameConfigManager.ScreenClickToMouseMode.Click);
                    GameConfigManager.getInstance().setMouseRightClickMode(GameConfigManager.ScreenClickToMouseMode.None);
                }
                // With lockWhenPress set, switchKeyDown follows the key's own isKeyDown flag after
                // the release instead of being cleared.
                if (gameKey.lockWhenPress == 1) {
                    switchKeyDown = gameKey.isKeyDown;
                } else {
                    switchKeyDown = false;
                }
                ViewModelProvider provider = new ViewModelProvider((ViewModelStoreOwner) v.getContext());
                GameViewModel model2 = provider.get(GameViewModel.class);
                model2.mouseModeState.setValue(Boolean.FALSE);

            }
            return true;
        } else if (gameKey.style == 14) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (gameKey.keyCode != 139) {
                    sendKeyClickEvent(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
                } else if (gameKey.combineKeyList.size() > 0) {
                    for (GameKeyConfig.GameKey.SingleKeyConfig singleKey : gameKey.combineKeyList) {
                        if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(singleKey.keyCode))) {
                            pressedKeys.add(LdMessage.KeyEvent.forNumber(singleKey.keyCode));
                        }
                    }
                    List<Number> comboKeys = new ArrayList<>();
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                    CloudLog.debug("GameKey--", "ShowInputKeyboard key sleepKeyInterval key down");
                    postDelayedWithJitter(70, new Runnable() {
                        @Override
                        public void run() {
                            for (GameKeyConfig.GameKey.SingleKeyConfig singleKey : gameKey.combineKeyList) {
                                if (pressedKeys.contains(LdMessage.KeyEvent.forNumber(singleKey.keyCode))) {
                                    pressedKeys.remove(LdMessage.KeyEvent.forNumber(singleKey.keyCode));
                                }
                            }
                            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                            CloudLog.debug("GameKey--", "ShowInputKeyboard key sleepKeyInterval key up");
                        }
                    });
                }
                ViewModelProvider provider = new ViewModelProvider((ViewModelStoreOwner) v.getContext());
                GameViewModel model = provider.get(GameViewModel.class);
                model.keyboardInputState.setValue(Boolean.TRUE);
            }
            return true;
        } else if (gameKey.style == 20) {
            if (hideAllKeyListener != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    fullMouseHeld = true;
                    hideAllKeyListener.onHideAllKey(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    fullMouseHeld = false;
                    hideAllKeyListener.onHideAllKey(false);
                }
            }
            CloudLog.infoSafe("GameKey--", " mHideAllKeyIsDown:" + fullMouseHeld);
            return true;
        } else if (gameKey.style == 19) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                attributeKeyDown = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                attributeKeyDown = false;
            }
            return true;
        }
        return false;
    }

    public static InputGate getInputGate() {
        return inputGate;
    }

    /**
     * Detects a repeated step in the same horizontal direction and, once per run, releases that
     * arrow with 40 ms pauses before and after the send. It blocks the calling thread for about 80
     * ms and always returns false.
     */
    public static boolean handleDnfRun(int direction) {
        // Leaving the left or right side ends any fast run, so the next repeat on that side can
        // trigger again.
        if (JoyStick.isLeftDirection(dnfDirection) && !JoyStick.isLeftDirection(direction)) {
            fastRun = false;
        } else if (JoyStick.isRightDirection(dnfDirection) && !JoyStick.isRightDirection(direction)) {
            fastRun = false;
        }
        CloudLog.info("GameKey-- handleDnfRun mDnfDirection:" + dnfDirection + " isFast:" + fastRun + " direction:" + direction);

        // During a fast run dnfDirection is not updated, so it keeps the direction that started
        // the run.
        if (fastRun) {
            return false;
        }
        ArrayList<Number> comboKeys = new ArrayList<>();
        // The sequence runs when both the previous and the new direction are on the left (or,
        // below, both on the right). Interruptions of the sleeps are ignored.
        if (JoyStick.isLeftDirection(dnfDirection) && JoyStick.isLeftDirection(direction)) {
            try {
                Thread.sleep(40L);
            } catch (Exception e) {
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_LEFT)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_LEFT);
            }
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            try {
                Thread.sleep(40L);
            } catch (Exception e) {
            }
            fastRun = true;
            CloudLog.info("GameKey--handleDnfRun 加速向左跑");
        } else if (JoyStick.isRightDirection(dnfDirection) && JoyStick.isRightDirection(direction)) {
            try {
                Thread.sleep(40L);
            } catch (Exception e) {
            }
            if (pressedKeys.contains(LdMessage.KeyEvent.LD_RIGHT)) {
                pressedKeys.remove(LdMessage.KeyEvent.LD_RIGHT);
            }
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            try {
                Thread.sleep(40L);
            } catch (Exception e) {
            }
            fastRun = true;
            CloudLog.info("GameKey--handleDnfRun 加速向右跑");
        }
        dnfDirection = direction;
        return false;
    }

    public static boolean getSwitchKeyDown() {
        return switchKeyDown;
    }

    // Returns the code of the first combo key that is pressed but never released later in the list, or 0
    public static int findUnreleasedComboKey(List<GameKeyConfig.GameKey.SingleKeyConfig> list) {
        for (int i = 0; i < list.size(); i++) {
            GameKeyConfig.GameKey.SingleKeyConfig config = list.get(i);
            if (config.keyActionDown) {
                boolean released = false;
                // The scan starts at i, but entry i is itself a press and cannot pass the release
                // test, so only later entries can release it. For [A down, B down, A up], A is
                // released by the third entry and B's code is returned.
                for (int j = i; j < list.size(); j++) {
                    GameKeyConfig.GameKey.SingleKeyConfig other = list.get(j);
                    if (config.keyCode == other.keyCode && !other.keyActionDown) {
                        CloudLog.info("GameKey--组合键" + config.keyName + "没有抬起");
                        released = true;
                        break;
                    }
                }
                if (!released) {
                    return config.keyCode;
                }
            }
        }
        return 0;
    }

    public static GamepadState getGamepadState() {
        return gamepadState;
    }

    /**
     * Posts each combo step as a KeyStateTask. The thread that calls this only computes the
     * delays, and the tasks themselves run on the main looper.
     */
    public static void sendComboKeysInThread(GameKeyConfig.GameKey gameKey) {
        int delay = 0;
        for (GameKeyConfig.GameKey.SingleKeyConfig item : gameKey.combineKeyList) {
            // Each item is scheduled from now at the running total of the previous items'
            // intervals. For example, intervals 50 and 80 schedule items at about 0, 50 and 130 ms.
            postDelayedWithJitter(delay, new KeyStateTask(item));
            delay += item.keyIntervalTime;
        }
    }

    public static void setTouchDownTime(float touchDownTime) {
        GameKeyInput.touchDownTime = touchDownTime;
    }

    /**
     * Moves the remote pointer to an absolute point with LD_CURSORMOVE held for this send only. It
     * picks command 4 or 0 the same way sendKeyEventWithPosOnTouchMode does, without changing any
     * other key.
     */
    public static void onCursorMove(float cursorX, float cursorY) {
        if (!pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
            pressedKeys.add(LdMessage.KeyEvent.LD_CURSORMOVE);
        }
        ArrayList<Number> comboKeys = new ArrayList<>();
        int[] screenLocation = new int[2];
        gameView.getLocationOnScreen(screenLocation);
        RectF rect = displayMapper.previewState.getDisplayRect();
        float viewX = cursorX - rect.left - screenLocation[0];
        float viewY = cursorY - rect.top - screenLocation[1];
        float[] fullDisplay = displayMapper.normalizeCoordinates(new float[]{viewX, viewY}, (int) rect.width(), (int) rect.height());
        GameKeyConfig.Position point = convertTouchPointToWindow2(fullDisplay[0], fullDisplay[1]);
        if (point != null && player != null && player.videoInfo != null) {//游戏窗口内
            if (player.videoInfo.hwnd != 0) {
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 4, point.posX, point.posY);
                CloudLog.info("GameKey--onCursorMove 触屏模式 游戏窗口内 x:" + point.posX + " y:" + point.posY);
            } else {
                sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 0, point.posX, point.posY);
                CloudLog.info("GameKey--onCursorMove 触屏模式 整个屏幕内 x:" + point.posX + " y:" + point.posY);
            }
        } else {
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, 0, fullDisplay[0], fullDisplay[1]);
            CloudLog.info("GameKey--onCursorMove 触屏模式 桌面窗口外 x:" + fullDisplay[0] + " y:" + fullDisplay[1]);
        }
        if (pressedKeys.contains(LdMessage.KeyEvent.LD_CURSORMOVE)) {
            pressedKeys.remove(LdMessage.KeyEvent.LD_CURSORMOVE);
        }
    }

    public static void setDnfDirection(int dnfDirection) {
        GameKeyInput.dnfDirection = dnfDirection;
    }

    /**
     * Holds the key's code while the touch is down and releases it on UP or CANCEL, sending after
     * each change; other actions send nothing.
     */
    public static boolean onShowMouseEvent(MotionEvent event, GameKeyConfig.GameKey gameKey) {
        CloudLog.info("GameKey--onShowMouseEvent 显示鼠标 调用keycode:" + LdMessage.KeyEvent.forNumber(gameKey.keyCode));

        ArrayList<Number> comboKeys = new ArrayList<>();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                pressedKeys.add(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
            }
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            if (pressedKeys.contains(LdMessage.KeyEvent.forNumber(gameKey.keyCode))) {
                pressedKeys.remove(LdMessage.KeyEvent.forNumber(gameKey.keyCode));
            }
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
        }
        return true;
    }

    public static void setTapStartTime(long tapStartTime) {
        GameKeyInput.tapStartTime = tapStartTime;
    }

    /**
     * Presses a button for a delayed drag. The left button is pressed directly in hideKeyMode, or
     * in type 2 with mouseShowKeyHide while videoInfo.cursorShown is Cursor_Show and neither
     * switchKeyDown nor leftUpMenuKeyDown is set. Otherwise an enabled delayed drag presses the
     * right button when one of those flags is set, else the left. With delayed drag off, nothing
     * is pressed, dragPending is cleared and false is returned.
     */
    public static boolean sendDragMouseClickDown(boolean isDown) {
        LdMessage.KeyEvent keyEvent = LdMessage.KeyEvent.LD_LBUTTON;
        pendingMouseButton = keyEvent;
        dragPending = true;
        GameKeyConfig config = GameConfigManager.getInstance().getCurrentActiveConfig();
        if (hideKeyMode || (!switchKeyDown && !leftUpMenuKeyDown && config != null && config.mouseShowKeyHide && config.mouseControlType == 2 && player.videoInfo != null && player.videoInfo.cursorShown == LdMessage.WindowInfoNotify.CursorShown.Cursor_Show)) {
            ArrayList<Number> comboKeys = new ArrayList<>();
            if (!pressedKeys.contains(keyEvent)) {
                pressedKeys.add(keyEvent);
            }
            sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
            if (mouseDownListener != null) {
                mouseDownListener.onMouseDown(true);
            }
            CloudLog.info("GameKey--TouchGameView sendDragMouseClickDown 延迟拖拽 左键 down.");
        } else {
            // pendingMouseButton changes to RBUTTON only in the right-button branch; every other
            // path leaves it at LBUTTON.
            if (config != null && config.mouseDragModel.enableDrag && config.mouseDragModel.isDelay) {
                if (switchKeyDown || leftUpMenuKeyDown) {

                    ArrayList<Number> comboKeys = new ArrayList<>();
                    if (!pressedKeys.contains(LdMessage.KeyEvent.LD_RBUTTON)) {
                        pressedKeys.add(LdMessage.KeyEvent.LD_RBUTTON);
                    }
                    pendingMouseButton = LdMessage.KeyEvent.LD_RBUTTON;
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                    if (mouseDownListener != null) {
                        mouseDownListener.onMouseDown(true);
                    }
                    CloudLog.info("GameKey--TouchGameView sendDragMouseClickDown 延迟拖拽 右键模式下down.");
                } else {
                    CloudLog.info("GameKey--TouchGameView sendDragMouseClickDown 延迟拖拽 keyevent:" + keyEvent);
                    ArrayList<Number> comboKeys = new ArrayList<>();
                    if (!pressedKeys.contains(keyEvent)) {
                        pressedKeys.add(keyEvent);
                    }
                    sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
                    if (mouseDownListener != null) {
                        mouseDownListener.onMouseDown(true);
                    }
                }
            } else {
                CloudLog.info("GameKey--TouchGameView sendDragMouseClickDown 延迟拖拽禁用，不响应down.");
                dragPending = false;
                return false;
            }

        }

        return true;
    }

    public static void setLastMouseEvent(LdMessage.KeyEvent lastMouseEvent) {
        GameKeyInput.lastMouseEvent = lastMouseEvent;
    }

    /**
     * Releases everything on the remote for the active input kind. Control mode 0 clears
     * pressedKeys and sends an empty key state; any other mode zeroes the gamepad and sends it.
     * The other kind's local state is left untouched.
     */
    public static boolean resetInputState() {
        if (controlMode == 0) {
            pressedKeys.clear();
            ArrayList<Number> comboKeys = new ArrayList<>();
            return sendWinKeyEventCommand(player.deviceId, player.playerIndex, pressedKeys, comboKeys, -1, 0, 0);
        } else {
            gamepadState.buttons = 0;
            gamepadState.leftTrigger = 0;
            gamepadState.rightTrigger = 0;
            gamepadState.thumbLX = 0;
            gamepadState.thumbLY = 0;
            gamepadState.thumbRX = 0;
            gamepadState.thumbRY = 0;
            return sendGamepadState(player.deviceId, player.playerIndex, gamepadState);

        }
    }

    public interface KeyTouchListener {
        boolean onKeyTouch(GameKeyConfig.GameKey gameKey, MotionEvent event, View v);
    }

    public interface ComboKeyListener {
        boolean onComboKeyPress(GameKeyConfig.GameKey.SingleKeyConfig singleKeyConfig);
    }

    public interface HideAllKeyListener {
        void onHideAllKey(boolean isDown);
    }

    public interface ScrollKeyListener {
        boolean onScrollTouch(GameKeyConfig.GameKey gameKey, MotionEvent event, View v);
    }

    /**
     * Mirror of the fields sent in a gamepad message. Triggers hold 0 or 255 from the touch paths,
     * and sticks hold whatever their callers store.
     */
    public static class GamepadState {
        public int buttons;
        public int leftTrigger;
        public int rightTrigger;
        public int thumbLX;
        public int thumbLY;
        public int thumbRX;
        public int thumbRY;
    }

    public interface MouseDownListener {
        void onMouseDown(boolean isDown);
    }

    /**
     * Checked before each send and at the start of the key and scroll listeners; returning false
     * blocks input without clearing any state.
     */
    public interface InputGate {
        boolean isEnabled();
    }
}
