/*
 * Installs a process-wide uncaught exception handler that logs the crash, tags Crashlytics with
 * the signed-in user and recent log lines, sets an "isCrash" flag in KvStore and then passes the
 * crash to the previously installed handler.
 */
package app.services;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.entity.UserInfo;

import app.log.AppLogger;
import app.storage.KvStore;

/**
 * 安装崩溃处理器并上报到 Crashlytics
 */
public class SdkBootstrap {
    public static FirebaseCrashlytics crashlytics;

    public static FirebaseCrashlytics getCrashlytics() {
        return crashlytics;
    }

    public static void installCrashHandler() {
        crashlytics = FirebaseCrashlytics.getInstance();

        // Captured before replacement so handleUncaught can chain to it; a second install would
        // chain through the first wrapper.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handleUncaught(defaultHandler, thread, throwable));
    }

    public static void handleUncaught(Thread.UncaughtExceptionHandler defaultHandler, Thread thread, Throwable throwable) {
        AppLogger.log("Crash", "errorMessage:%s, errorStack:%s", throwable, Log.getStackTraceString(throwable));
        // Flushed straight after logging so the crash line is written out before the chained
        // handler runs.
        AppLogger.flushAppender();
        UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
        // User keys and recent log lines go to Crashlytics only when a user is signed in; the
        // crash flag is set either way.
        if (userInfo != null) {
            crashlytics.setCustomKey("userId", userInfo.userId);
            crashlytics.setCustomKey("userName", userInfo.userName);
            crashlytics.log(AppLogger.drainRecentLines());
        }
        KvStore.putBoolean("isCrash", true);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
