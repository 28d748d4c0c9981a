/*
 * Wraps android.util.Log's debug, error, info, verbose and warn levels behind one public static
 * switch. Each level has a variant taking a caller tag and one that uses the fixed "logcat" tag.
 * Setting enabled to false silences every method at once.
 */
package app.prefs;

import android.util.Log;

public class Logger2 {
    public static final String TAG = "logcat";
    /**
     * Mutable and global: any caller can switch logging off for the whole process, and it starts
     * on.
     */
    public static boolean enabled = true;
    public static void debugWithTag(String tag,String s) {
        if (enabled) {
            Log.d(tag, s);
        }

    }
    public static void debug(String s){
        if (enabled){
            Log.d(TAG, s);
        }

    }

    public static void errorWithTag(String tag,String s) {
        if (enabled) {
            Log.e(tag, s);
        }

    }

    public static void error(String s) {
        if (enabled) {
            Log.e(TAG, s);
        }

    }

    public static void infoWithTag(String tag,String s) {
        if (enabled) {
            Log.i(tag, s);
        }

    }

    public static void info(String s) {
        if (enabled) {
            Log.i(TAG, s);
        }

    }

    public static void verboseWithTag(String tag,String s) {
        if (enabled) {
            Log.v(tag, s);
        }

    }

    public static void verbose(String s) {
        if (enabled) {
            Log.v(TAG, s);
        }

    }

    public static void warnWithTag(String tag,String s) {
        if (enabled) {
            Log.w(tag, s);
        }

    }

    public static void warn(String s) {
        if (enabled) {
            Log.w(TAG, s);
        }

    }
}
