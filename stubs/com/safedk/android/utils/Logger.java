// Stand-in for the SafeDK SDK (com.safedk.android, injected at build time, not served): its log
// helper.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SafeDK";

    private Logger() {
    }

    /** The instrumented call sites pass one ready-made line; it goes to the Android log. */
    public static void d(String message) {
        Log.d(TAG, message == null ? "" : message);
    }
}
