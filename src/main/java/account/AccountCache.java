package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ld.sdk.account.entry.VerifyCodeType;

import java.util.regex.Pattern;

import app.prefs.AppHolder;

/**
 * Small account values kept on the device (saved accounts by phone, relay address, open id) and
 * the format checks for what the user types in.
 */
public class AccountCache {
    public static final String PREFS = "account_cache";
    public static final String KEY_RTMP_IP = "rtmp_ip";
    public static final String KEY_OPEN_ID = "open_id";
    public static final String KEY_EMULATOR_VERSION = "emulator_version";

    private static final Pattern PHONE = Pattern.compile("^\\+?\\d{6,15}$");

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 6 to 15 digits, optionally after a '+'. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** 6 to 20 characters without spaces. */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20 && !password.contains(" ");
    }

    public static String getRtmpIp(Context context) {
        return prefs(context).getString(KEY_RTMP_IP, "");
    }

    public static String getOpenId() {
        return prefs(AppHolder.appContext).getString(KEY_OPEN_ID, "");
    }

    public static String getEmulatorVersion() {
        return prefs(AppHolder.appContext).getString(KEY_EMULATOR_VERSION, "");
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getCodeType(VerifyCodeType type) {
        return type.state;
    }

    /** Forgets the account saved under this phone number. */
    public static void remove(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            prefs(AppHolder.appContext).edit().remove(phone).apply();
        }
    }
}
