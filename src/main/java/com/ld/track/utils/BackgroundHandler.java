/*
 * Runs posted tasks one at a time on a dedicated HandlerThread. The lazily created singleton's
 * constructor starts the thread and binds a Handler to its looper.
 */
package com.ld.track.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandler {
    private static final String THREAD_NAME = "zzc";

    private final Handler handler;

    public static final class InstanceHolder {
        private static final BackgroundHandler INSTANCE = new BackgroundHandler();

        public static BackgroundHandler getInstance() {
            return INSTANCE;
        }
    }

    public static BackgroundHandler getInstance() {
        return BackgroundHandler.InstanceHolder.getInstance();
    }

    private BackgroundHandler() {
        HandlerThread handlerThread = new HandlerThread(BackgroundHandler.THREAD_NAME);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public final void post(Runnable task) {
        // Removing first means that posting the same Runnable twice before it runs leaves one
        // pending run, not two.
        handler.removeCallbacks(task);
        handler.postDelayed(task, 0L);
    }
}
