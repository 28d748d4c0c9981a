/*
 * Sets up a tracking instance. It copies the given config into a static field that all instances
 * share and fills zero settings with defaults. It starts a thread for the TaskDispatcher, builds
 * the ContextManager and hooks activity lifecycle callbacks, so that foreground changes reach a
 * ForegroundSyncListener. Every failure inside the constructor is logged and swallowed, so a
 * partly built instance can still be returned.
 */
package com.ld.track.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ld.smile.util.LDLog;
import com.ld.track.LDTrackConfig;
import com.ld.track.lifecycle.ActivityCallbacks;
import com.ld.track.lifecycle.ForegroundSyncListener;
import com.ld.track.utils.ActivityTracker;
import com.ld.track.lifecycle.ContextConfig;
import com.ld.track.lifecycle.ContextManager;
import com.ld.track.crash.TrackLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

abstract class BaseTrackData implements ITrackData {

    /**
     * Static, so each new instance replaces the config that getConfig returns for every instance.
     */
    protected static LDTrackConfig config;
    protected static final Map<Context, TrackApiImpl> contextCaches = new ConcurrentHashMap<>();

    protected TaskDispatcher taskQueue;
    protected ContextManager eventDispatcher;
    protected ContextConfig contextInfo;
    protected TaskQueue taskExecutor;

    protected final Object lock = new Object();

    /**
     * True when the clone produced a non-null config; otherwise an empty LDTrackConfig is used and
     * this stays false.
     */
    protected boolean configReady;

    public BaseTrackData(Context context, LDTrackConfig trackConfig) {
        contextInfo = new ContextConfig();
        contextInfo.context = context;
        try {
            config = trackConfig.clone();
            taskExecutor = TaskQueue.getInstance();
            taskQueue = new TaskDispatcher();
            new Thread(taskQueue, "LD.TaskQueueThread").start();
            TrackLogger.install();

            if (config == null) {
                configReady = false;
                config = new LDTrackConfig();
            } else {
                configReady = true;
            }
            TrackLogger.enable();

            // 未设置上报间隔时使用默认值
            if (config.mFlushInterval == 0) {
                config.setFlushInterval(3000);
            }

            // Zero means unset for each limit. A bulk size of 0 becomes 100, and a max cache size
            // of 0 becomes 32*1024*1024 = 33,554,432; non-zero values, including negative ones,
            // are kept as given.
            if (config.mFlushBulkSize == 0) {
                config.setFlushBulkSize(100);
            }

            if (config.mMaxCacheSize == 0L) {
                config.setMaxCacheSize((long) (32 * 1024 * 1024));
            }
            contextInfo.config = config;
            // This cast and the one below need the concrete subclass to be TrackApiImpl; otherwise
            // the outer catch logs the ClassCastException.
            eventDispatcher = new ContextManager(
                    (TrackApiImpl) this,
                    contextInfo
            );
            TrackApiImpl trackApi = (TrackApiImpl) this;
            try {
                Application app = (Application) context.getApplicationContext();
                ActivityCallbacks
                        .getInstance()
                        .registerCallback(ActivityTracker.getInstance());
                ActivityTracker
                        .getInstance()
                        .addListener(new ForegroundSyncListener(trackApi));
                ActivityTracker monitor = ActivityTracker.getInstance();
                try {
                    // Lifecycle callbacks registered at this point do not fire for an activity
                    // that has already started, so a creating Activity is reported to the tracker
                    // by hand. A failure here is logged and does not stop the registration that
                    // follows.
                    if (context instanceof Activity) {
                        monitor.onActivityStarted((Activity) context);
                    }
                } catch (Exception e) {
                    LDLog.e(e);
                }
                app.registerActivityLifecycleCallbacks(
                        ActivityCallbacks.getInstance().getCallbacks()
                );
            } catch (Exception e) {
                LDLog.e(e);
            }
        } catch (Throwable e) {
            LDLog.e(e.getMessage());
        }
    }

    public BaseTrackData() {
    }

    public static LDTrackConfig getConfig() {
        return config;
    }
}
