package app.prefs;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

/** Soft keyboard show, hide and visibility for a view or an activity's focused view. */
public class InputMethodUtils {

    public static void showSoftInput(View view) {
        KeyboardUtils.showSoftInput(view);
    }

    public static void showKeyboard(View view) {
        KeyboardUtils.showSoftInput(view);
    }

    public static void showInputMethod(View view) {
        KeyboardUtils.showSoftInput(view);
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideInputMethod(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideInputMethod(View view) {
        KeyboardUtils.hideSoftInput(view);
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils.hideSoftInput(view);
    }

    public static boolean isSoftInputShown(Activity activity) {
        return KeyboardUtils.isSoftInputVisible(activity);
    }

    public static boolean isKeyboardShown(Activity activity) {
        return KeyboardUtils.isSoftInputVisible(activity);
    }

    public static boolean isInputMethodShown(Activity activity) {
        return KeyboardUtils.isSoftInputVisible(activity);
    }
}
