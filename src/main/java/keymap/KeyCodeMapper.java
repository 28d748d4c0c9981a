package keymap;

import android.view.KeyEvent;

/**
 * Turns Android key codes into the remote PC's key numbers (Windows virtual-key codes, the numbers
 * of LdMessage.KeyEvent). 0 means the key has no counterpart and is not sent.
 */
public class KeyCodeMapper {

    public short translate(int keyCode, int deviceId) {
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            return (short) (0x41 + keyCode - KeyEvent.KEYCODE_A);
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return (short) (0x30 + keyCode - KeyEvent.KEYCODE_0);
        }
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            return (short) (0x60 + keyCode - KeyEvent.KEYCODE_NUMPAD_0);
        }
        if (keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12) {
            return (short) (0x70 + keyCode - KeyEvent.KEYCODE_F1);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                return 0x08;
            case KeyEvent.KEYCODE_TAB:
                return 0x09;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return 0x0D;
            case KeyEvent.KEYCODE_BREAK:
                return 0x13;
            case KeyEvent.KEYCODE_CAPS_LOCK:
                return 0x14;
            case KeyEvent.KEYCODE_ESCAPE:
                return 0x1B;
            case KeyEvent.KEYCODE_SPACE:
                return 0x20;
            case KeyEvent.KEYCODE_PAGE_UP:
                return 0x21;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                return 0x22;
            case KeyEvent.KEYCODE_MOVE_END:
                return 0x23;
            case KeyEvent.KEYCODE_MOVE_HOME:
                return 0x24;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 0x25;
            case KeyEvent.KEYCODE_DPAD_UP:
                return 0x26;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 0x27;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 0x28;
            case KeyEvent.KEYCODE_SYSRQ:
                return 0x2C;
            case KeyEvent.KEYCODE_INSERT:
                return 0x2D;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                return 0x2E;
            case KeyEvent.KEYCODE_META_LEFT:
                return 0x5B;
            case KeyEvent.KEYCODE_META_RIGHT:
                return 0x5C;
            case KeyEvent.KEYCODE_MENU:
                return 0x5D;
            case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
                return 0x6A;
            case KeyEvent.KEYCODE_NUMPAD_ADD:
                return 0x6B;
            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                return 0x6D;
            case KeyEvent.KEYCODE_NUMPAD_DOT:
                return 0x6E;
            case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
                return 0x6F;
            case KeyEvent.KEYCODE_NUM_LOCK:
                return 0x90;
            case KeyEvent.KEYCODE_SCROLL_LOCK:
                return 0x91;
            case KeyEvent.KEYCODE_SHIFT_LEFT:
                return 0xA0;
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                return 0xA1;
            case KeyEvent.KEYCODE_CTRL_LEFT:
                return 0xA2;
            case KeyEvent.KEYCODE_CTRL_RIGHT:
                return 0xA3;
            case KeyEvent.KEYCODE_ALT_LEFT:
                return 0xA4;
            case KeyEvent.KEYCODE_ALT_RIGHT:
                return 0xA5;
            case KeyEvent.KEYCODE_SEMICOLON:
                return 0xBA;
            case KeyEvent.KEYCODE_EQUALS:
            case KeyEvent.KEYCODE_PLUS:
                return 0xBB;
            case KeyEvent.KEYCODE_COMMA:
                return 0xBC;
            case KeyEvent.KEYCODE_MINUS:
                return 0xBD;
            case KeyEvent.KEYCODE_PERIOD:
                return 0xBE;
            case KeyEvent.KEYCODE_SLASH:
                return 0xBF;
            case KeyEvent.KEYCODE_GRAVE:
                return 0xC0;
            case KeyEvent.KEYCODE_LEFT_BRACKET:
                return 0xDB;
            case KeyEvent.KEYCODE_BACKSLASH:
                return 0xDC;
            case KeyEvent.KEYCODE_RIGHT_BRACKET:
                return 0xDD;
            case KeyEvent.KEYCODE_APOSTROPHE:
                return 0xDE;
            // Symbols that Android reports as their own keys are the shifted digit or '=' key.
            case KeyEvent.KEYCODE_AT:
                return 0x32;
            case KeyEvent.KEYCODE_POUND:
                return 0x33;
            case KeyEvent.KEYCODE_STAR:
                return 0x38;
            default:
                return 0;
        }
    }

    /** Keys that only exist as the shifted form of another key on a PC keyboard. */
    public static boolean needsShift(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_AT:
            case KeyEvent.KEYCODE_POUND:
            case KeyEvent.KEYCODE_STAR:
            case KeyEvent.KEYCODE_PLUS:
                return true;
            default:
                return false;
        }
    }
}
