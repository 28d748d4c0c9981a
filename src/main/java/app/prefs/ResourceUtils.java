package app.prefs;

import android.content.Context;
import android.text.TextUtils;

/**
 * String resource lookups through the application context, plus the small text helpers the views
 * use.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static String format(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * True when the text holds a character outside Latin-1 (CJK and the like), which takes about
     * twice the width of a Latin letter.
     */
    public static boolean isWideText(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0xFF) {
                return true;
            }
        }
        return false;
    }

    /** A run of '*' of the given length, used to hide the middle of a phone number. */
    public static String generateMask(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    private static Context context() {
        return AppHolder.appContext;
    }
}
