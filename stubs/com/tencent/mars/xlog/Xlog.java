// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog, not served; its native marsxlog library
// can't load here). Each instance appends plain text lines to "<nameprefix>_<yyyyMMdd>.xlog" in its
// log dir (no compression or encryption), starting a new numbered file when one reaches the max
// size, and echoes to the Android log when the console is open.
package com.tencent.mars.xlog;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Xlog {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    private static final String[] LEVEL_TAGS = {"V", "D", "I", "W", "E", "F"};
    private static final AtomicLong NEXT_INSTANCE = new AtomicLong(1);
    private static final Map<Long, Appender> APPENDERS = new ConcurrentHashMap<>();

    public static class XLogConfig {
        public int level = LEVEL_INFO;
        public int mode;
        public String logdir;
        public String nameprefix;
        public String pubkey = "";
        public int compressmode;
        public int compresslevel;
        public String cachedir;
        public int cachedays;
    }

    public long newXlogInstance(XLogConfig config) {
        long id = NEXT_INSTANCE.getAndIncrement();
        APPENDERS.put(id, new Appender(config));
        return id;
    }

    public void setConsoleLogOpen(long instance, boolean open) {
        Appender a = APPENDERS.get(instance);
        if (a != null) a.console = open;
    }

    public void setMaxFileSize(long instance, long size) {
        Appender a = APPENDERS.get(instance);
        if (a != null) a.maxFileSize = size;
    }

    public int getLogLevel(long instance) {
        Appender a = APPENDERS.get(instance);
        return a == null ? LEVEL_NONE : a.level;
    }

    public void logV(long instance, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(instance, LEVEL_VERBOSE, tag, pid, tid, log);
    }

    public void logD(long instance, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(instance, LEVEL_DEBUG, tag, pid, tid, log);
    }

    public void logI(long instance, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(instance, LEVEL_INFO, tag, pid, tid, log);
    }

    public void logW(long instance, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(instance, LEVEL_WARNING, tag, pid, tid, log);
    }

    public void logE(long instance, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(instance, LEVEL_ERROR, tag, pid, tid, log);
    }

    public void logF(long instance, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(instance, LEVEL_FATAL, tag, pid, tid, log);
    }

    public void appenderFlush(long instance, boolean isSync) {
        Appender a = APPENDERS.get(instance);
        if (a != null) a.flush();
    }

    /** Closes every instance's file, as the native appender_close does for the process. */
    public void appenderClose() {
        for (Appender a : APPENDERS.values()) {
            a.close();
        }
    }

    private static void write(long instance, int level, String tag, int pid, long tid, String log) {
        Appender a = APPENDERS.get(instance);
        if (a == null || level < a.level) return;
        if (a.console) Log.println(Math.min(Log.ASSERT, level + Log.VERBOSE), tag, log);
        a.append(level, tag, pid, tid, log);
    }

    private static final class Appender {
        final int level;
        final File dir;
        final String prefix;
        boolean console;
        long maxFileSize;
        private OutputStream out;
        private File file;
        private final SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

        Appender(XLogConfig config) {
            level = config.level;
            dir = new File(config.logdir);
            prefix = config.nameprefix == null ? "log" : config.nameprefix;
        }

        synchronized void append(int level, String tag, int pid, long tid, String log) {
            Date now = new Date();
            String line = "[" + LEVEL_TAGS[Math.min(level, LEVEL_TAGS.length - 1)] + "][" + time.format(now) + "]["
                    + pid + ", " + tid + "][" + tag + "] " + log + "\n";
            try {
                ensureFile(day.format(now));
                out.write(line.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.e("Xlog", "write failed: " + e);
            }
        }

        private void ensureFile(String date) throws IOException {
            String base = prefix + "_" + date;
            boolean sameDay = out != null && file.getName().startsWith(base);
            if (sameDay && (maxFileSize <= 0 || file.length() < maxFileSize)) return;
            close();
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("can't create " + dir);
            File next = new File(dir, base + ".xlog");
            for (int i = 1; maxFileSize > 0 && next.length() >= maxFileSize; i++) {
                next = new File(dir, base + "_" + i + ".xlog");
            }
            file = next;
            out = new FileOutputStream(file, true);
        }

        synchronized void flush() {
            try {
                if (out != null) out.flush();
            } catch (IOException ignored) {
            }
        }

        synchronized void close() {
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }
}
