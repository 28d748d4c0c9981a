/*
 * Detects the app moving to the foreground and background by counting started activities, and
 * records a page view whenever an activity resumes. Start, stop and launch notifications are
 * posted, stamped with wall-clock and elapsed time, to a dedicated handler thread. There
 * handleStart and handleStop update an in-memory count and a count persisted in TrackRepository.
 * When the persisted count rises from 0 to 1, an app_active event is emitted, and when it falls to
 * 0 the task queue is flushed. While the in-memory count is positive, a timer message repeats
 * every 2 s and asks SessionManager to expire idle sessions.
 */
package com.ld.track.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.ld.smile.util.LDLog;
import com.ld.track.auto.utils.PageInfoUtils;
import com.ld.track.auto.utils.PageTools;
import com.ld.track.crash.TrackLogger;
import com.ld.track.data.TrackRepository;
import com.ld.track.data.prefs.SharedPrefsManager;
import com.ld.track.session.SessionManager;
import com.ld.track.task.CoreHelper;
import com.ld.track.task.TrackApiImpl;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 自动采集 Activity 的页面浏览以及 App 启动
 *
 */
public final class AppLifecycleTracker implements ActivityCallbackDispatcher.Listener, TrackLogger.CrashCallback {

    /**
     * Bundle keys written by postMessage and read back by handleStart and handleStop.
     */
    private final String timeKey = "time";
    private final String elapseTimeKey = "elapse_time";
    /**
     * msgStart and msgLaunch both go to handleStart; they differ only in how the app_active event
     * is emitted.
     */
    private final int msgStart = 100;
    private final int msgLaunch = 101;
    private final int msgStop = 200;
    private final int msgTimer = 300;

    /**
     * Activity启动数量，大于0代表App处于前台
     */
    private int activeCount;
    /**
     * 持久化的Activity启动数量，大于0代表App处于前台
     */
    private int cacheCount;

    private long startTime;


    private final TrackApiImpl taskQueue;
    private final TrackRepository dataCache;
    private Handler handler;

    /**
     * 记录已启动的Activity
     */
    private final Set<Integer> trackedActivities = new HashSet<>();

    /**
     * Resetting to 0 means the next handleStart counts as the first start and emits app_active
     * again.
     */
    @Override
    public final void onCrash() {
        //Crash时，重置Activity启动数量
        TrackRepository.getInstance().setActivityStartedCount(0);
    }

    /**
     * Static accessors are used by the anonymous Handler and Runnable to reach the tracker's
     * private state.
     */
    public static int getActiveCount(AppLifecycleTracker tracker) {
        return tracker.activeCount;
    }

    public static Handler getHandler(AppLifecycleTracker tracker) {
        return tracker.handler;
    }

    public static ContextManager getTrackManager(AppLifecycleTracker tracker) {
        return tracker.trackManager;
    }

    private final ContextManager trackManager;

    public AppLifecycleTracker(ContextManager trackManager) {
        this.taskQueue = trackManager.getTaskController();
        this.dataCache = TrackRepository.getInstance();
        this.trackManager = trackManager;

        try {
            // The Handler is bound to this thread's looper, so handleStart, handleStop and timer
            // ticks run one at a time on it.
            HandlerThread handlerThread = new HandlerThread("LD_HANDLER_THREAD");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper()) {

                @Override
                public final void handleMessage(Message msg) {
                    switch (msg.what) {
                        case msgLaunch:
                            AppLifecycleTracker.handleStart(AppLifecycleTracker.this, msg);
                            break;
                        case msgStart:
                            AppLifecycleTracker.handleStart(AppLifecycleTracker.this, msg);
                            break;
                        case msgStop:
                            AppLifecycleTracker.handleStop(AppLifecycleTracker.this, msg);
                            break;
                        case msgTimer:
                            // Each tick reschedules itself 2000 ms later while any activity is
                            // counted; handleStop removes the pending tick when the count drops to
                            // 0, and handleStart sends the first tick on the 0 to 1 step.
                            AppLifecycleTracker.timerTick(AppLifecycleTracker.this, System.currentTimeMillis());
                            if (AppLifecycleTracker.getActiveCount(AppLifecycleTracker.this) > 0) {
                                AppLifecycleTracker.getHandler(AppLifecycleTracker.this).sendEmptyMessageDelayed(msgTimer, 2000L);
                                return;
                            }
                            return;
                        default:
                            return;
                    }

                }
            };
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    /**
     * startTime keeps the raw value, but a non-positive time is persisted as the current
     * elapsedRealtime. For example, time 0 leaves startTime at 0, so scheduleFlush later reloads
     * it from the repository. The catch block retries the write once with the same fallback.
     */
    private void saveStartTime(long time) {
        try {
            startTime = time;
            dataCache.setAppStartTime(time > 0 ? time : SystemClock.elapsedRealtime());
        } catch (Exception ex) {
            try {
                dataCache.setAppStartTime(time <= 0 ? SystemClock.elapsedRealtime() : time);
            } catch (Exception e2) {
            }
        }
    }


    /**
     * Both clocks are captured at post time, so the handlers use the moment of the lifecycle event
     * rather than the moment the handler thread gets to it.
     */
    private void postMessage(int what) {
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putLong(timeKey, System.currentTimeMillis());
        bundle.putLong(elapseTimeKey, SystemClock.elapsedRealtime());
        msg.what = what;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * A page view is tracked only when auto tracking is on and the activity's class is not on the
     * ignore list. Any Throwable is caught so that tracking never breaks the activity's resume.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        try {
            if (taskQueue.isAutoTrackEnabled()) {
                if (!taskQueue.isActivityAutoTrackAppViewScreenIgnored(activity.getClass())) {
                    JSONObject properties = PageInfoUtils.getObjectProperties(activity);
                    String screenName = PageTools.getViewPageName(activity);
                    taskQueue.trackViewScreen(screenName, properties);
                }
            }
        } catch (Throwable e) {
            LDLog.e(e.getMessage());
        }
    }

    /**
     * Same as onActivityStarted but posts msgLaunch. Both methods record the activity, so
     * whichever runs first for an activity wins and the other posts nothing. A null activity
     * always posts and records nothing.
     */
    public final void trackLaunch(Activity activity) {
        boolean isNotTracked = activity != null ? !trackedActivities.contains(activity.hashCode()) : true;
        if (isNotTracked) {
            postMessage(msgLaunch);
            if (activity != null) {
                trackedActivities.add(activity.hashCode());
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        boolean isNotTracked = activity != null ? !trackedActivities.contains(activity.hashCode()) : true;
        if (isNotTracked) {
            postMessage(msgStart);
            if (activity != null) {
                trackedActivities.add(activity.hashCode());
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // A stop is posted only for an activity whose start was counted, which keeps the start and
        // stop counts balanced; a null activity never posts.
        boolean isTracked = activity != null ? trackedActivities.contains(activity.hashCode()) : false;
        if (isTracked) {
            postMessage(msgStop);
            if (activity != null) {
                trackedActivities.remove(activity.hashCode());
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public static void timerTick(AppLifecycleTracker tracker, long now) {
        tracker.scheduleFlush(now);
    }

    /**
     * If startTime is 0, it is first loaded from the repository. expireIfIdle then receives a time
     * 2000 ms ahead of nowMs, the same span as the timer period.
     */
    private void scheduleFlush(long nowMs) {
        try {
            if (startTime == 0) {
                startTime = TrackRepository.getInstance().getAppStartTime();
            }

            SessionManager.getInstance().expireIfIdle(nowMs + 2000L);

        } catch (Throwable throwable) {
            LDLog.e(throwable.getMessage());
        }
    }

    /**
     * The in-memory count is decremented and clamped at 0, which also cancels the timer. The
     * persisted count is reread, decremented only if it is positive, and written back. For
     * example, a persisted 1 becomes 0, which triggers a flush and a session check at the stop's
     * wall-clock time. A persisted 0, as after a crash reset, stays 0 and still flushes.
     */
    public static void handleStop(AppLifecycleTracker tracker, Message msg) {

        try {
            --tracker.activeCount;
            if (tracker.activeCount <= 0) {
                tracker.handler.removeMessages(tracker.msgTimer);
                tracker.activeCount = 0;
            }
            tracker.cacheCount = tracker.dataCache.getActivityStartedCount();

            if (tracker.cacheCount > 0) {
                --tracker.cacheCount;
            } else {
                tracker.cacheCount = 0;
            }

            tracker.dataCache.setActivityStartedCount(tracker.cacheCount);
            if (tracker.cacheCount <= 0) {
                tracker.taskQueue.flush();
                tracker.scheduleFlush(msg.getData().getLong(tracker.timeKey));
            }
        } catch (Exception ex) {
            LDLog.e(ex);
        }
    }



    /**
     * The persisted count is reread and incremented, and app_active is emitted only when the
     * result is exactly 1. For example, 0 becomes 1 and emits the event, while 2 becomes 3 and
     * emits nothing. The in-memory count is handled in a separate try block, so it is still
     * incremented when the first block fails.
     */
    public static void handleStart(AppLifecycleTracker tracker, Message msg) {


        try {
            tracker.cacheCount = tracker.dataCache.getActivityStartedCount();
            ++tracker.cacheCount;

            tracker.dataCache.setActivityStartedCount(tracker.cacheCount);
            if (tracker.cacheCount == 1) {
                Bundle bundle = msg.getData();
                try {
                    JSONObject jsonObject = new JSONObject();
                    long time = bundle.getLong(tracker.timeKey);
                    // A missing or zero timestamp in the bundle falls back to the current time.
                    if (time <= 0) time = System.currentTimeMillis();

                    jsonObject.put("event_time", time);
                    // On the launch path the event is not tracked here. Instead, {"event_time":
                    // time} is stored under app_start_data, and ContextManager.trackEvent replays
                    // it when the next event is tracked.
                    if (msg.what == tracker.msgLaunch) {
                        SharedPrefsManager.getInstance().putString("app_start_data", jsonObject.toString());
                    } else {
                        final long launchTime = time;
                        CoreHelper.getInstance().addTask(new Runnable() {
                            @Override
                            public final void run() {
                                AppLifecycleTracker.getTrackManager(tracker).trackEvent(new BackgroundExecutor()
                                        .setName(TaskExecutor.APP_ACTIVE.getEventName())
                                        .setTime(launchTime));
                            }
                        });
                        TrackApiImpl.findInstance().flush();
                    }
                } catch (Exception ex) {
                    LDLog.e(ex);
                }

                // The start time is taken from the elapsed-realtime stamp, not the wall-clock
                // value used for event_time.
                tracker.saveStartTime(bundle.getLong(tracker.elapseTimeKey));
            }
        } catch (Exception ex) {
            LDLog.e(ex);
            // If the count update fails, the start time is still recorded, using the current
            // elapsedRealtime.
            tracker.saveStartTime(SystemClock.elapsedRealtime());
        }

        try {
            // The post-increment tests the old value, so the timer starts only on the 0 to 1 step.
            if (tracker.activeCount++ == 0) {
                tracker.handler.sendEmptyMessage(tracker.msgTimer);
            }
        } catch (Exception ex) {
            LDLog.e(ex);
        }
    }
}
