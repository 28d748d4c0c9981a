package com.ld.smile.util;

import android.util.Log;

/** The SDK's log: everything goes to logcat under one tag. */
public final class LDLog {
    public static final String TAG = "LDSdk";

    private LDLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    /** Keeps the whole stack trace of an error caught inside the SDK. */
    public static void logThrowable2Local(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }
}
