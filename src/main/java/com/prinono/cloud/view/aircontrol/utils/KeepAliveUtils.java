package com.prinono.cloud.view.aircontrol.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.cloud.CloudLog;

/**
 * Sends the user to the system page that keeps this app running in the background while it is
 * controlled ("powerSaving": the battery optimization exemption), falling back to the app's
 * details page.
 */
public final class KeepAliveUtils {
    public static final String TAG = "AirControl--KeepAliveUtils:";

    private KeepAliveUtils() {
    }

    public static void openKeepAliveSettings(Activity activity, String type) {
        Intent intent;
        if ("powerSaving".equals(type)) {
            intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + activity.getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CloudLog.infoSafe(TAG, "openKeepAliveSettings %s: %s", type, e);
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
