package app.prefs;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

/** Texts with a fallback, and this device's own name and version. */
public class TextFallbackHelper {
    /** This phone's name as shown to the device it controls. */
    public static final String playerName = Build.MODEL;

    /** The value, or the fallback when the value is empty. */
    public static String formatValue(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }
}
