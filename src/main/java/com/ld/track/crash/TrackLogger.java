/*
 * Installs a process-wide uncaught-exception handler. When tracking is enabled, it records the
 * crash stack as an app-crashed event, then notifies registered callbacks and passes the crash on
 * to the handler that was active before install. install() must run once to register the handler.
 * enable() only switches on event recording, so callbacks and chaining happen even if it is never
 * called. The instance, the enabled flag and the callback list are static and shared by all
 * threads.
 */
package com.ld.track.crash;

import android.os.Process;

import com.ld.smile.util.LDLog;
import com.ld.track.lifecycle.BackgroundExecutor;
import com.ld.track.lifecycle.TaskExecutor;
import com.ld.track.task.CoreHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 闪退日志管理
 */
public final class TrackLogger implements Thread.UncaughtExceptionHandler {
    /**
     * Callbacks kept in registration order; addCallback rejects null and any callback already
     * present by equals.
     */
    private static final ArrayList<CrashCallback> callbacks = new ArrayList<>();
    private static TrackLogger instance;
    private static boolean crashTrackingEnabled = false;
    /**
     * Field initializers run before the constructor body, so this captures the handler that was
     * installed before this object replaces it; it may be null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    private TrackLogger() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Synchronized so that concurrent calls create at most one instance and register the handler
     * once; later calls do nothing.
     */
    public static synchronized void install() {

        if (instance == null) instance = new TrackLogger();
    }

    public static void enable() {
        crashTrackingEnabled = true;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {

        try {
            if (crashTrackingEnabled) {
                try {

                    JSONObject payload = new JSONObject();
                    try {
                        // Writes the stack trace of the throwable, then of each cause down the
                        // chain, into one string stored as app_crashed_reason. If this fails, the
                        // event is still sent without a reason.
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        e.printStackTrace(pw);
                        Throwable cause = e.getCause();
                        while (cause != null) {
                            cause.printStackTrace(pw);
                            cause = cause.getCause();
                        }
                        pw.close();
                        payload.put("app_crashed_reason", sw.toString());
                    } catch (Exception ex) {
                        LDLog.e(ex);
                    }

                    BackgroundExecutor trackEvent = new BackgroundExecutor();
                    trackEvent.setName(TaskExecutor.APP_CRASHED.getEventName())
                            .setProperties(payload);

                    CoreHelper.getInstance().trackEvent(trackEvent);

                    try {
                        // Holds the crashing thread for 400 ms after handing off the event, which
                        // delays the callbacks and the earlier handler that may end the process.
                        Thread.sleep(400);
                    } catch (InterruptedException ex) {
                        LDLog.e(ex);
                    }
                } catch (Exception ex) {
                    LDLog.e(ex);
                }
            }


            // Runs whether or not tracking is enabled; a failing callback is logged and the
            // remaining callbacks still run.
            for (CrashCallback listener : callbacks) {
                try {
                    listener.onCrash();
                } catch (Exception ex) {
                    LDLog.e(ex);
                }
            }

            // With no earlier handler the process is killed directly; otherwise the earlier
            // handler decides how the crash ends.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            } else {
                Process.killProcess(Process.myPid());
                System.exit(10);
            }

        } catch (Exception ex) {
            // ignore
        }
    }


    /**
     * Interface for a callback to be invoked when a crash occurs.
     */
    public interface CrashCallback {
        /**
         * Called when a crash occurs.
         */
        void onCrash();
    }

    public static void addCallback(CrashCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
