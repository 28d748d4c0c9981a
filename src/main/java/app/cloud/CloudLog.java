/*
 * Static logging facade that forwards each level to AppLogger, filling in DEFAULT_TAG when no tag
 * is given and offering tag prefixes for app areas. infoSafe formats defensively, and
 * getLogDirectory rebuilds the same folder that AppLogger.init writes to.
 */
package app.cloud;

import com.ld.projectcore.base.application.BaseApplication;

import app.log.AppLogger;

import java.util.IllegalFormatException;

/**
 * 描述：日志打印
 */
public class CloudLog {

    public static final String DEFAULT_TAG = AppLogger.DEFAULT_TAG;

    public static final String APP_UPDATE_TAG = "AppUpdate--";

    public static final String CLOUD_SDK_TAG = "CloudSdk--";

    public static final String HOME_TAG = "Home--";

    public static final String PREVIEW_TAG = "Preview--";

    public static final String STREAM_TAG = "Stream--";

    public static final String GAME_KEY_TAG = "GameKey--";

    public static void debug(String tag, String msg, Object... args) {
        AppLogger.debug(tag, msg, args);
    }

    /**
     * A call with two String arguments binds to the tag overload above, so debug("value %s", "x")
     * logs "x" under the tag "value %s". The same holds for error, info, verbose and warn.
     */
    public static void debug(String msg, Object... args) {
        debug(DEFAULT_TAG, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        AppLogger.error(tag, msg, args);
    }

    public static void error(String msg, Object... args) {
        error(DEFAULT_TAG, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        AppLogger.info(tag, msg, args);
    }

    public static void info(String msg, Object... args) {
        info(DEFAULT_TAG, msg, args);
    }

    /** Same as info(tag, msg, args). */
    public static void log(String tag, String msg, Object... args) {
        info(tag, msg, args);
    }

    /**
     * Goes to the AppLogger overload that passes no argument array, so the text never goes through
     * String.format and a literal % is logged as is.
     */
    public static void info(String log) {
        AppLogger.info(DEFAULT_TAG, log);
    }

    /**
     * The tag is put in front of the format and the whole string is logged under DEFAULT_TAG, e.g.
     * ("Home--", "count %d", 3) logs "Home--count 3". A format that does not fit its arguments
     * falls back to plain concatenation instead of throwing.
     */
    public static void infoSafe(String tag, String taggedFormat, Object... args) {
        String result;
        try{
            result = String.format(tag + taggedFormat, args);
        }catch (IllegalFormatException e){
            result = tag + taggedFormat + " args: " + args;
        }
        AppLogger.info(DEFAULT_TAG, result);
    }

    public static String getLogDirectory() {
        // Uses the same path construction as AppLogger.init, so this points at the folder xlog
        // writes to.
        return BaseApplication.getInstance().getExternalFilesDir(null) + "/log";
    }

    public static void verbose(String tag, String msg, Object... args) {
        AppLogger.verbose(tag, msg, args);
    }

    public static void verbose(String msg, Object... args) {
        verbose(DEFAULT_TAG, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        AppLogger.warn(tag, msg, args);
    }

    public static void warn(String msg, Object... args) {
        warn(DEFAULT_TAG, msg, args);
    }
}
