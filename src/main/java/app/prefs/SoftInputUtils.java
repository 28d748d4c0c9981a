package app.prefs;

import android.app.Activity;
import android.view.Window;

import com.blankj.utilcode.util.KeyboardUtils;

/** Soft keyboard helpers that work on a whole window. */
public class SoftInputUtils {

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideSoftInput(Window window) {
        KeyboardUtils.hideSoftInput(window);
    }

    /** Flips the soft keyboard: shown becomes hidden and hidden becomes shown. */
    public static void refresh(Activity activity) {
        KeyboardUtils.toggleSoftInput();
    }
}
