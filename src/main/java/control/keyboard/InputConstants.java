/*
 * Groups integer key codes and status codes as static constants; the lower-case fields are
 * per-instance copies that a caller can change without touching the constants.
 */
package control.keyboard;

public class InputConstants {
    public static final int NO_ACTION = 0;
    public static final int KEYCODE_SYSRQ = 120;

    public static final int KEYCODE_MEDIA_PLAY = 126;
    public static final int KEYCODE_MEDIA_PAUSE = 127;
    public static final int KEYCODE_BACK = 158;
    public static final int KEYCODE_7_VALUE = 14;
    public static final int KEYCODE_CLEAR_VALUE = 28;

    public static final int CODE_903002 = 903002;
    public static final int CODE_903003 = 903003;
    public static final int CODE_900005 = 900005;


    /**
     * Instance fields, set at construction; KEYCODE_CLEAR and KEYCODE_7 start as copies of the
     * matching static values.
     */
    public int codeStart = 900001;
    public int codeStop = 900002;
    public int codeRetry = 900003;
    public int codeFail = 900004;
    public int codeClosed = 900005;
    public int KEYCODE_CLEAR = KEYCODE_CLEAR_VALUE;
    public int KEYCODE_7 = KEYCODE_7_VALUE;
}
