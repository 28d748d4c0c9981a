/*
 * Wraps one Mars xlog instance for file logging. The static block loads the native libraries, init
 * creates an instance writing to the app's external files "log" folder, and each level method
 * formats its message and passes it on when the instance's level allows. Info lines are also kept
 * in a bounded in-memory queue, which drainRecentLines empties into one string. Until init has
 * succeeded, and in any process other than the main one, xlog stays null and every log call is
 * dropped.
 */
package app.log;

import android.content.Context;
import android.os.Looper;
import android.os.Process;

import app.prefs.NetworkUtils2;

import com.tencent.mars.xlog.Xlog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AppLogger {

    static {
        // Both libraries load when the class is first used, before any Xlog call. c++_shared is
        // loaded first so it is present when marsxlog loads.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }

    public static final String PUB_KEY = "2edd7c884dc466469627bdbb7e13dc9b24ef83620d410b1b6c4ce08af0efb720807ce38304bbb20e229328ccf6759ba699e299fc218a65306dc387b3a050c95d";
    public static final String DEFAULT_TAG = "BRALAVAN";

    public static Xlog xlog;
    /**
     * The native handle returned by newXlogInstance; every log, level and flush call passes it.
     */
    public static long logInstance;
    public static boolean initialized = false;

    /**
     * The cap on recentLines. appendRecent drops the oldest line once the cap is reached, so the
     * queue holds about 1000 entries.
     */
    public static final int MAX_ENTRIES = 1000;
    public static final ConcurrentLinkedQueue<String> recentLines = new ConcurrentLinkedQueue<>();
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");

    /**
     * Each line gets the wall-clock time in front of it, e.g. "14:03:07.125 message".
     */
    public static void appendRecent(String message) {
        if (recentLines.size() >= MAX_ENTRIES) {
            recentLines.poll();
        }
        recentLines.add(timeFormat.format(new Date()) + " " + message);
    }

    /**
     * Removes every queued line while reading it, so a second call returns just "\n" unless new
     * lines have arrived. The output starts with a newline and ends each line with one.
     */
    public static String drainRecentLines() {
        StringBuilder builder = new StringBuilder("\n");
        while (!recentLines.isEmpty()) {
            builder.append(recentLines.poll()).append("\n");
        }
        return builder.toString();
    }

    public static void init(Context context) {
        // Only the main process opens the log file; other processes return here, and their log
        // calls do nothing.
        boolean init = NetworkUtils2.isMainProcess(context);
        if (!init) {
            return;
        }
        // A second call is ignored, so the config below is applied once per process.
        if (initialized) {
            return;
        }

        final String logPath = context.getExternalFilesDir(null) + "/log";

        // init xlog
        xlog = new Xlog();
        Xlog.XLogConfig xlogConfig = new Xlog.XLogConfig();
        // The instance level is info, so the level checks in debug and verbose fail unless the
        // level is lowered.
        xlogConfig.level = Xlog.LEVEL_INFO;
        xlogConfig.mode = 0;
        xlogConfig.logdir = logPath;
        xlogConfig.nameprefix = "log";
        xlogConfig.pubkey = PUB_KEY;
        xlogConfig.compressmode = 0;
        xlogConfig.compresslevel = 0;
        xlogConfig.cachedir = "";
        xlogConfig.cachedays = 3;

        logInstance = xlog.newXlogInstance(xlogConfig);
        xlog.setConsoleLogOpen(logInstance, false);
        // Each log file is capped at 10 * 1024 * 1024 = 10485760 bytes.
        xlog.setMaxFileSize(logInstance, 10 * 1024 * 1024);
        initialized = true;
    }

    public static void debug(final String tag, String taggedMsg) {
        // Passing null as the array skips String.format, so the message is written as is even if
        // it contains %.
        debug(tag, taggedMsg, null);
    }

    public static void debug(final String tag, String taggedFormat, Object... optMsgs) {
        if (null != xlog) {
            // Calls below the instance's level are filtered here, before any formatting work is
            // done.
            if (xlog.getLogLevel(logInstance) <= Xlog.LEVEL_DEBUG) {
                if (null != optMsgs) {
                    // With varargs and no arguments the array is empty, not null, so the text
                    // still goes through String.format, and an unmatched % throws.
                    taggedFormat = String.format(taggedFormat, optMsgs);
                }
                if (null == taggedFormat) {
                    taggedFormat = "";
                }

                xlog.logD(logInstance, tag, "", "", 0, Process.myPid(), Thread.currentThread().getId(),
                        Looper.getMainLooper().getThread().getId(), taggedFormat);
            }
        }
    }

    public static void warn(final String tag, String taggedMsg) {
        warn(tag, taggedMsg, null);
    }

    public static void warn(final String tag, String taggedFormat, Object... optMsgs) {
        if (null != xlog) {
            if (xlog.getLogLevel(logInstance) <= Xlog.LEVEL_WARNING) {
                if (null != optMsgs) {
                    taggedFormat = String.format(taggedFormat, optMsgs);
                }
                if (null == taggedFormat){
                    taggedFormat = "";
                }

                xlog.logW(logInstance, tag, "", "", 0, Process.myPid(), Thread.currentThread().getId(),
                        Looper.getMainLooper().getThread().getId(), taggedFormat);
            }
        }
    }

    public static void fatal(final String tag, String taggedMsg) {
        fatal(tag, taggedMsg, null);
    }

    public static void fatal(final String tag, String taggedFormat, Object... optMsgs) {
        if (null != xlog) {
            if (xlog.getLogLevel(logInstance) <= Xlog.LEVEL_FATAL) {
                if (null != optMsgs) {
                    taggedFormat = String.format(taggedFormat, optMsgs);
                }

                xlog.logF(logInstance, tag, "", "", 0, Process.myPid(), Thread.currentThread().getId(),
                        Looper.getMainLooper().getThread().getId(), taggedFormat);
            }
        }
    }

    public static void verbose(final String tag, String taggedMsg) {
        verbose(tag, taggedMsg, null);
    }

    public static void verbose(final String tag, String taggedFormat, Object... optMsgs) {
        if (null != xlog) {
            if (xlog.getLogLevel(logInstance) <= Xlog.LEVEL_VERBOSE) {
                if (null != optMsgs) {
                    taggedFormat = String.format(taggedFormat, optMsgs);
                }
                if (null == taggedFormat) {
                    taggedFormat = "";
                }

                xlog.logV(logInstance, tag, "", "", 0, Process.myPid(), Thread.currentThread().getId(),
                        Looper.getMainLooper().getThread().getId(), taggedFormat);
            }
        }
    }

    public static void info(final String tag, String taggedMsg) {
        info(tag, taggedMsg, null);
    }

    public static void info(final String tag, String taggedFormat, Object... optMsgs) {
        if (null != xlog) {
            if (xlog.getLogLevel(logInstance) <= Xlog.LEVEL_INFO) {
                if (null != optMsgs) {
                    taggedFormat = String.format(taggedFormat, optMsgs);
                }
                if (null == taggedFormat) {
                    taggedFormat = "";
                }
                xlog.logI(logInstance, tag, "", "", 0, Process.myPid(), Thread.currentThread().getId(),
                        Looper.getMainLooper().getThread().getId(), taggedFormat);
                // Only info-level output feeds the recent-lines queue, and it stores the formatted
                // text without the tag.
                appendRecent(taggedFormat);
            }
        }
    }

    public static void error(final String tag, String taggedMsg) {
        error(tag, taggedMsg, null);
    }

    public static void error(final String tag, String taggedFormat, Object... optMsgs) {
        if (null != xlog) {
            if (xlog.getLogLevel(logInstance) <= Xlog.LEVEL_ERROR) {
                if (null != optMsgs) {
                    taggedFormat = String.format(taggedFormat, optMsgs);
                }
                if (null == taggedFormat) {
                    taggedFormat = "";
                }

                xlog.logE(logInstance, tag, "", "", 0, Process.myPid(), Thread.currentThread().getId(),
                        Looper.getMainLooper().getThread().getId(), taggedFormat);
            }
        }
    }

    public static void flushAppender() {
        if (null != xlog) {
            // Writes this instance's buffered records to the file; it does nothing before init.
            xlog.appenderFlush(logInstance, true);
        }
    }

    /** Same as info(tag, format, args). */
    public static void logFormat(final String tag, String taggedFormat, Object... optMsgs) {
        info(tag, taggedFormat, optMsgs);
    }

    /** Same as info(tag, format, args). */
    public static void log(final String tag, String taggedFormat, Object... optMsgs) {
        info(tag, taggedFormat, optMsgs);
    }

    public static void info(String msg) {
        info(DEFAULT_TAG, msg);
    }

    /**
     * Logs under DEFAULT_TAG with the prefix as part of the text. A format that does not match its
     * arguments falls back to concatenation instead of throwing.
     */
    public static void infoSafe(String prefix, String msg, Object... objects) {
        String result;
        try{
            result = String.format(prefix + msg, objects);
        }catch (IllegalFormatException e){
            result = prefix + msg + " args: " + objects;
        }
        info(DEFAULT_TAG, result);
    }

    public static void closeAppender() {
        if (null != xlog) {
            xlog.appenderClose();
        }
    }
}
