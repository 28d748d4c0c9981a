package com.prinono.cloud.view.game.interactionview;

import com.ld.cloud.core.LdMessage.KeyEvent;
import com.ld.cloud.core.LdMessage.PadButtonsValue;
import com.ld.playstream.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One entry of the key edit panel's pickers: what a dragged-in key sends (keyCode), its label,
 * description and icon, and the key style it becomes (category; KeyControlView.createGameKey maps
 * category 2 to a movable style-1 key and uses any other category as the style). In a combine-key
 * slot, size is the delay in ms and order is the touch type (0 click, 1 long press, 2 release).
 */
public class InteractionItem {

    public int keyCode;
    public String label;
    public String description;
    public int category;
    public int iconRes;
    public int size;
    public int order;

    public InteractionItem() {
    }

    public InteractionItem(int keyCode, String label, String description, int category, int iconRes) {
        this.keyCode = keyCode;
        this.label = label;
        this.description = description;
        this.category = category;
        this.iconRes = iconRes;
    }

    /** An empty combine slot has no key picked yet. */
    public boolean isEmpty() {
        return label == null;
    }

    public static InteractionItem createEmpty() {
        return new InteractionItem();
    }

    /** The trailing "+" slot of the combine-key list; it adds a slot and is never a key. */
    public static class PlainInteractionItem extends InteractionItem {
        public PlainInteractionItem() {
            label = "+";
        }

        @Override
        public boolean isEmpty() {
            return true;
        }
    }

    private static InteractionItem key(KeyEvent e, String label) {
        return new InteractionItem(e.getNumber(), label, label, 0, 0);
    }

    private static InteractionItem pad(int code, String label) {
        return new InteractionItem(code, label, label, 0, 0);
    }

    private static List<InteractionItem> row(Object... keyAndLabel) {
        List<InteractionItem> list = new ArrayList<>();
        for (int i = 0; i < keyAndLabel.length; i += 2) {
            list.add(key((KeyEvent) keyAndLabel[i], (String) keyAndLabel[i + 1]));
        }
        return list;
    }

    /** The six rows of the on-screen keyboard picker, top to bottom. */
    public static final List<List<InteractionItem>> keyboardRows = Arrays.asList(
            row(KeyEvent.LD_ESC, "Esc", KeyEvent.LD_F1, "F1", KeyEvent.LD_F2, "F2", KeyEvent.LD_F3, "F3",
                    KeyEvent.LD_F4, "F4", KeyEvent.LD_F5, "F5", KeyEvent.LD_F6, "F6", KeyEvent.LD_F7, "F7",
                    KeyEvent.LD_F8, "F8", KeyEvent.LD_F9, "F9", KeyEvent.LD_F10, "F10", KeyEvent.LD_F11, "F11",
                    KeyEvent.LD_F12, "F12"),
            row(KeyEvent.LD_OEM_3, "`", KeyEvent.LD_1, "1", KeyEvent.LD_2, "2", KeyEvent.LD_3, "3", KeyEvent.LD_4, "4",
                    KeyEvent.LD_5, "5", KeyEvent.LD_6, "6", KeyEvent.LD_7, "7", KeyEvent.LD_8, "8", KeyEvent.LD_9, "9",
                    KeyEvent.LD_0, "0", KeyEvent.LD_OEM_MINUS, "-", KeyEvent.LD_OEM_PLUS, "=", KeyEvent.LD_BACK, "Back"),
            row(KeyEvent.LD_TAB, "Tab", KeyEvent.LD_Q, "Q", KeyEvent.LD_W, "W", KeyEvent.LD_E, "E", KeyEvent.LD_R, "R",
                    KeyEvent.LD_T, "T", KeyEvent.LD_Y, "Y", KeyEvent.LD_U, "U", KeyEvent.LD_I, "I", KeyEvent.LD_O, "O",
                    KeyEvent.LD_P, "P", KeyEvent.LD_OEM_4, "[", KeyEvent.LD_OEM_6, "]", KeyEvent.LD_OEM_5, "\\"),
            row(KeyEvent.LD_CAPITAL, "Caps", KeyEvent.LD_A, "A", KeyEvent.LD_S, "S", KeyEvent.LD_D, "D", KeyEvent.LD_F, "F",
                    KeyEvent.LD_G, "G", KeyEvent.LD_H, "H", KeyEvent.LD_J, "J", KeyEvent.LD_K, "K", KeyEvent.LD_L, "L",
                    KeyEvent.LD_OEM_1, ";", KeyEvent.LD_OEM_7, "'", KeyEvent.LD_ENTER, "Enter"),
            row(KeyEvent.LD_SHIFT, "Shift", KeyEvent.LD_Z, "Z", KeyEvent.LD_X, "X", KeyEvent.LD_C, "C", KeyEvent.LD_V, "V",
                    KeyEvent.LD_B, "B", KeyEvent.LD_N, "N", KeyEvent.LD_M, "M", KeyEvent.LD_OEM_COMMA, ",",
                    KeyEvent.LD_OEM_PERIOD, ".", KeyEvent.LD_OEM_2, "/"),
            row(KeyEvent.LD_CTRL, "Ctrl", KeyEvent.LD_LWIN, "Win", KeyEvent.LD_ALT, "Alt", KeyEvent.LD_SPACE, "Space",
                    KeyEvent.LD_APPS, "Menu"));

    /** Keys of the middle block, found in midKeyboardContainer by these view tags. */
    public static final Map<String, InteractionItem> keyboardSpecialItems = new LinkedHashMap<>();
    /** Gamepad buttons and sticks, found in the joystick containers by these view tags. */
    public static final Map<String, InteractionItem> joystickItems = new LinkedHashMap<>();

    static {
        keyboardSpecialItems.put("insert", key(KeyEvent.LD_INSERT, "Ins"));
        keyboardSpecialItems.put("home", key(KeyEvent.LD_HOME, "Home"));
        keyboardSpecialItems.put("pgup", key(KeyEvent.LD_PRIOR, "PgUp"));
        keyboardSpecialItems.put("delete", key(KeyEvent.LD_DELETE, "Del"));
        keyboardSpecialItems.put("end", key(KeyEvent.LD_END, "End"));
        keyboardSpecialItems.put("pgdn", key(KeyEvent.LD_NEXT, "PgDn"));
        keyboardSpecialItems.put("up", key(KeyEvent.LD_UP, "↑"));
        keyboardSpecialItems.put("left", key(KeyEvent.LD_LEFT, "←"));
        keyboardSpecialItems.put("down", key(KeyEvent.LD_DOWN, "↓"));
        keyboardSpecialItems.put("right", key(KeyEvent.LD_RIGHT, "→"));

        joystickItems.put("a", pad(PadButtonsValue.XINPUT_GAMEPAD_A.getNumber(), "A"));
        joystickItems.put("b", pad(PadButtonsValue.XINPUT_GAMEPAD_B.getNumber(), "B"));
        joystickItems.put("x", pad(PadButtonsValue.XINPUT_GAMEPAD_X.getNumber(), "X"));
        joystickItems.put("y", pad(PadButtonsValue.XINPUT_GAMEPAD_Y.getNumber(), "Y"));
        joystickItems.put("lb", pad(PadButtonsValue.XINPUT_GAMEPAD_LEFT_SHOULDER.getNumber(), "LB"));
        joystickItems.put("rb", pad(PadButtonsValue.XINPUT_GAMEPAD_RIGHT_SHOULDER.getNumber(), "RB"));
        joystickItems.put("lt", pad(PadButtonsValue.XINPUT_GAMEPAD_LEFT_TRIGGER.getNumber(), "LT"));
        joystickItems.put("rt", pad(PadButtonsValue.XINPUT_GAMEPAD_RIGHT_TRIGGER.getNumber(), "RT"));
        joystickItems.put("start", pad(PadButtonsValue.XINPUT_GAMEPAD_START.getNumber(), "Start"));
        joystickItems.put("back", pad(PadButtonsValue.XINPUT_GAMEPAD_BACK.getNumber(), "Back"));
        // The two sticks are style-4 wheels; JoyStickWheel tells them apart by these codes.
        joystickItems.put("lstick", new InteractionItem(262144, "L", "L", 4, R.mipmap.stick_l));
        joystickItems.put("rstick", new InteractionItem(524288, "R", "R", 4, R.mipmap.stick_r));
    }

    /** WASD wheel, arrow wheel, mouse-move wheel and move bar, in the order of the four fixed views. */
    public static final List<InteractionItem> movementItems = Arrays.asList(
            new InteractionItem(KeyEvent.LD_W.getNumber(), "WASD", "WASD", 5, R.mipmap.stick_center_v2_normal),
            new InteractionItem(KeyEvent.LD_DIRECT_ARROW.getNumber(), "↑↓←→", "↑↓←→", 4, R.mipmap.stick_bg_v2_arrow),
            new InteractionItem(KeyEvent.LD_CURSORMOVE.getNumber(), "Mouse", "Mouse", 17, R.mipmap.ic_mouse_scroll_bg),
            new InteractionItem(KeyEvent.LD_CURSORMOVE.getNumber(), "Move", "Move", 18, R.mipmap.stick_center));

    public static final List<InteractionItem> mobaItems = Collections.unmodifiableList(Arrays.asList(
            new InteractionItem(KeyEvent.LD_MOBA_SKILL_Q.getNumber(), "Q", "Skill", 6, R.drawable.ic_game_key_attack),
            new InteractionItem(KeyEvent.LD_CURSORMOVE.getNumber(), "Move", "Move", 7, R.mipmap.stick_center_wark),
            new InteractionItem(KeyEvent.LD_CURSORMOVE.getNumber(), "View", "View", 8, R.mipmap.stick_center_view),
            new InteractionItem(KeyEvent.LD_1.getNumber(), "1", "Skill ring", 21, R.mipmap.skill_ring_keyex_center4)));

    /** Mouse buttons only: the list used in group and combine modes. */
    public static final List<InteractionItem> mouseButtonItems = Arrays.asList(
            new InteractionItem(KeyEvent.LD_LBUTTON.getNumber(), "L", "Left", 0, R.drawable.mouse_left),
            new InteractionItem(KeyEvent.LD_RBUTTON.getNumber(), "R", "Right", 0, R.drawable.mouse_right),
            new InteractionItem(KeyEvent.LD_MBUTTON.getNumber(), "M", "Middle", 0, R.drawable.mouse_mid));

    public static final List<InteractionItem> mouseItems = Arrays.asList(
            mouseButtonItems.get(0), mouseButtonItems.get(1), mouseButtonItems.get(2),
            new InteractionItem(KeyEvent.LD_SCROLL_UP.getNumber(), "Up", "Wheel up", 9, R.drawable.mouse_up),
            new InteractionItem(KeyEvent.LD_SCROLL_DOWN.getNumber(), "Down", "Wheel down", 10, R.drawable.mouse_down),
            new InteractionItem(KeyEvent.LD_SCROLL_VERTICAL.getNumber(), "Wheel", "Wheel", 22, R.mipmap.ic_mouse_scroll_bg));

    /** Function keys: mouse switch, text input, view turn, call mouse, attribute, hide all. */
    public static final List<InteractionItem> systemItems = Arrays.asList(
            new InteractionItem(0, "Mouse", "Switch mouse", 13, R.drawable.bg_switch_mouse_key_normal),
            new InteractionItem(0, "Input", "Text input", 14, R.drawable.bg_chat_key_normal),
            new InteractionItem(0, "View", "Turn view", 15, R.mipmap.ic_float_mouse_view),
            new InteractionItem(141, "Cursor", "Call mouse", 16, R.drawable.bg_show_mouse_key_normal),
            new InteractionItem(0, "Attr", "Attribute", 19, R.drawable.bg_attribute_key_normal),
            new InteractionItem(0, "Hide", "Hide all", 20, R.drawable.bg_hide_key_normal));

    /** Touch types of a combine-key step; each carries its order value (0, 1, 2) in keyCode. */
    public static final List<InteractionItem> touchTypes = new ArrayList<>();

    static {
        String[] names = {"Click", "Long press", "Release"};
        for (int i = 0; i < names.length; i++) {
            touchTypes.add(new InteractionItem(i, names[i], names[i], 0, 0));
        }
    }
}
