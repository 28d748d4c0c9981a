/*
 * Reads device and app identifiers from system properties, Settings.Secure, Build and
 * PackageManager, and keeps most results in static fields so later calls skip the lookup.
 * getDeviceId tries the machine id, then the advertising id, then the Android ID, and stops at the
 * first non-empty one. System properties are read by reflection in getSystemProperty, which
 * returns an empty string when the lookup fails. Lookups that need a context use LDSdk.getApp().
 */
package com.ld.track.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ld.smile.LDSdk;
import com.ld.smile.internal.LDIdentifiers;
import com.ld.smile.util.LDLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 设备信息
 */
public final class DeviceInfo {
    /**
     * A null cache means the value has not been looked up yet. For deviceIdCache and
     * androidIdCache, an empty value also leads to another attempt.
     */
    private static String deviceIdCache;
    private static String machineIdCache;
    private static String phoneVersionCache;
    private static String openIdCache;
    private static String appVersionCache;

    //AndroidID开关
    private static boolean androidIdEnabled = true;
    //安卓id缓存
    private static String androidIdCache = "";

    /**
     * Values that getAndroidId rejects; the read value is lower-cased before it is compared with
     * these.
     */
    private static final List<String> invalidAndroidIds = new ArrayList<String>() {
        {
            add("9774d56d682e549c");
            add("0123456789abcdef");
            add("0000000000000000");
        }
    };

    /**
     * 获取设备ID
     * MnqMacId > AdvertId > AndroidId
     */
    public static String getDeviceId() {
        // Each step runs only if every earlier step left the cache null or empty. Once an id is
        // set, it is returned without further lookups.
        if (TextUtils.isEmpty(deviceIdCache)) {
            deviceIdCache = getMachineId();
            LDLog.i("getDeviceId-> getMnqMacId");
        }
        if (TextUtils.isEmpty(deviceIdCache)) {
            deviceIdCache = LDIdentifiers.getAdvertId();
            LDLog.i("getDeviceId-> getAdvertId");
        }
        if (TextUtils.isEmpty(deviceIdCache)) {
            deviceIdCache = getAndroidId();
            LDLog.i("getDeviceId-> getAndroidId");
        }
        return deviceIdCache;
    }

    public static String getAndroidId() {
        try {
            if (!androidIdEnabled) {
                LDLog.i("getAndroidId is disabled");
                return "";
            }
            // An empty cache, whether never read or rejected, causes a fresh read on every call.
            if (TextUtils.isEmpty(androidIdCache)) {
                LDLog.i("start getAndroidId");
                androidIdCache = Settings.Secure.getString(LDSdk.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
                // A null, empty or listed value is stored as "", so callers get an empty string
                // rather than null.
                androidIdCache = !TextUtils.isEmpty(androidIdCache) && !invalidAndroidIds.contains(androidIdCache.toLowerCase(Locale.getDefault())) ? androidIdCache : "";
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
        return androidIdCache;
    }

    /**
     * 机器码
     */
    public static String getMachineId() {
        // Only a null cache triggers a lookup. An empty string from both properties is therefore
        // kept and returned on later calls without reading again.
        if (machineIdCache == null) {
            try {
                machineIdCache = getSystemProperty(LDSdk.getApp(), "ro.product.cmid");
                // The first key wins; the second is read only when the first is missing or empty.
                if (machineIdCache == null || machineIdCache.equals("")) {
                    machineIdCache = getSystemProperty(LDSdk.getApp(), "phone.mechineid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return machineIdCache;
    }

    /**
     * 设备版本
     */
    public static String getPhoneVersion() {
        try {
            if (phoneVersionCache == null) {
                Context app = LDSdk.getApp();
                phoneVersionCache = getSystemProperty(app, "phone.version");
                if (phoneVersionCache == null || phoneVersionCache.equals("")) {
                    phoneVersionCache = getSystemProperty(app, "ro.product.cversion");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneVersionCache;
    }

    /**
     * openid
     */
    public static String getOpenId() {
        try {
            if (openIdCache == null) {
                openIdCache = getSystemProperty(LDSdk.getApp(), "phone.openid");
            }
            // May return an empty string when the property is unset; null is returned only if the
            // lookup throws.
            return openIdCache;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        return release == null ? "UNKNOWN" : release;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBrand() {
        try {
            return Build.BRAND != null ? Build.BRAND.trim().toUpperCase() : "UNKNOWN";
        } catch (Exception e) {
            LDLog.e(e);
            return "UNKNOWN";
        }
    }

    public static String getModel() {
        String model = Build.MODEL;
        return TextUtils.isEmpty(model) ? "UNKNOWN" : model.trim();
    }

    public static String getAppVersionName(Context context) {
        if (context == null) {
            return "";
        }
        // The version name is kept only when non-empty, so a null or empty versionName is looked
        // up again on the next call.
        if (!TextUtils.isEmpty(appVersionCache)) {
            return appVersionCache;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersionCache = pi.versionName;
            return appVersionCache;
        } catch (Exception e) {
            LDLog.e(e);
        }
        return appVersionCache;
    }

    // 通过反射读取系统属性
    private static String getSystemProperty(Context context, String key) {
        String value = "";
        try {
            ClassLoader loaderName = context.getClassLoader();
            Class<?> SystemProperties = loaderName.loadClass("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", String.class);
            // get is a static method, so the receiver passed to invoke is ignored.
            value = (String) method.invoke(SystemProperties, key);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    public static CharSequence getAppName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo pinfo = null;
            pinfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return pinfo.loadLabel(packageManager);
        } catch (Throwable t) {
            LDLog.e("getAppName error：" + t.getMessage());
        }
        return "";
    }


    public static String getPackageName(Context context) {
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }

}
