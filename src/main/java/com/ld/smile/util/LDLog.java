package com.ld.smile.util;

import android.util.Log;

/**
 * The SDKs' logger: one tag, messages and throwables to logcat.
 */
public final class LDLog {

    private static final String TAG = "LDSdk";

    private LDLog() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    /**
     * Logs a throwable that the caller has caught and goes on from.
     */
    public static void logThrowable2Local(Throwable throwable) {
        Log.w(TAG, "caught", throwable);
    }
}
