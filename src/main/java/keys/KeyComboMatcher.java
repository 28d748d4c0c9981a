package keys;

import java.util.Arrays;

/** Compares the key-code lists of shortcut items (e.g. Ctrl+C is {LD_CTRL, LD_C}). */
public class KeyComboMatcher {

    /** True when both lists hold the same key codes in the same order. */
    public static boolean matches(int[] keys, int[] combo) {
        return keys != null && combo != null && Arrays.equals(keys, combo);
    }

    /** True for a shortcut that sends no keys (null or empty list). */
    public static boolean isEmptyKeys(int[] keys) {
        return keys == null || keys.length == 0;
    }
}
