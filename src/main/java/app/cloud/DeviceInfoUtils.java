package app.cloud;

import android.os.Build;

/** This phone's maker, model and Android version, for reports and feedback. */
public class DeviceInfoUtils {

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** e.g. "Google Pixel 7, Android 14 (API 34)". */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
