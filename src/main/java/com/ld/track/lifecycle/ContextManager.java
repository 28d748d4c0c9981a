/*
 * Sets up the tracking SDK and routes events into the processing pipeline. The constructor
 * initializes the repository, event flusher, processor and preferences. It registers an
 * AppLifecycleTracker with the shared lifecycle dispatcher and the crash logger, and installs the
 * auto-track hooks. When initialized from an Activity, it counts that activity as a launch.
 * trackEvent first queues a replay of any app_active event the launch path saved under
 * app_start_data, then hands its own event to the processor.
 */
package com.ld.track.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ld.smile.protocol.LDProtocolManager;
import com.ld.smile.util.LDLog;
import com.ld.track.auto.impl.LDAutoTrackProtocol;
import com.ld.track.auto.callback.AutoTrackCallback;
import com.ld.track.auto.callback.AutoTrackRegistry;
import com.ld.track.crash.TrackLogger;
import com.ld.track.data.TrackRepository;
import com.ld.track.data.prefs.SharedPrefsManager;
import com.ld.track.session.ConfigRefreshTask;
import com.ld.track.session.LoginIdentity;
import com.ld.track.session.SyncTask;
import com.ld.track.task.CoreHelper;
import com.ld.track.task.EventFlusher;
import com.ld.track.task.TrackApiImpl;

import org.json.JSONObject;

/**
 * 控制器
 *
 */
public final class ContextManager {


    private TrackApiImpl taskController;
    private Context appContext;
    private ContextConfig params;
    private EventFlusher taskScheduler;
    private TaskQueue eventProcessor;
    private AppLifecycleTracker appTracker;

    SyncTask autoTracker;
    LoginIdentity scheduler;

    public ContextManager() {
    }

    public final TrackApiImpl getTaskController() {
        return this.taskController;
    }

    public final Context getAppContext() {
        return this.appContext;
    }

    public final ContextConfig getParams() {
        return this.params;
    }

    public final EventFlusher getTaskScheduler() {
        return this.taskScheduler;
    }

    public final LoginIdentity getScheduler() {
        return this.scheduler;
    }


    public ContextManager(TrackApiImpl taskController, ContextConfig params) {

        try {
            this.taskController = taskController;
            this.params = params;
            // Only the application context is stored in appContext, so the manager keeps no
            // reference to an Activity passed in.
            this.appContext = params.context.getApplicationContext();
            //初始化TrackRepository
            TrackRepository.initialize(this);

            this.taskScheduler = EventFlusher.getOrCreate(this.appContext, taskController);
            this.eventProcessor = new DefaultEventProcessor(this);
            // Preferences are loaded before the tracker exists, because handleStart and trackEvent
            // read and write app_start_data through SharedPrefsManager.
            SharedPrefsManager.getInstance().init(this.appContext);
            SharedPrefsManager.getInstance().load();

            this.appTracker = new AppLifecycleTracker(this);
            ActivityCallbacks.getInstance().registerCallback(this.appTracker);
            // As a crash callback, the tracker resets the persisted start count when a crash
            // occurs.
            TrackLogger.addCallback(this.appTracker);
            AutoTrackRegistry.register(new AutoTrackCallback());
            LDProtocolManager.getInstance().install(this.appContext, new LDAutoTrackProtocol());

            try {
                Context context = params.context;
                // trackLaunch posts a launch-type start for the Activity used at init and records
                // it, so a later onActivityStarted for the same instance posts nothing.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    AppLifecycleTracker tracker = this.appTracker;
                    if (tracker != null) {
                        tracker.onActivityCreated(activity, null);
                        this.appTracker.trackLaunch(activity);
                    }
                    LDLog.i("SDK init success by：" + activity.getClass().getName());
                }
            } catch (Exception e) {

                LDLog.e(e);
            }

            this.autoTracker = new ConfigRefreshTask(taskController, this);
            this.autoTracker.load();
            this.scheduler = new LoginIdentity();
            this.scheduler.restore();
            // params.context is overwritten only at the end, after the Activity check above has
            // used the original value.
            params.context = this.appContext;
        } catch(Exception e) {
            LDLog.e(e);
        }
    }


    public final void trackEvent(BackgroundExecutor event) {
        try {
            // A pending launch-time app_active is replayed on a CoreHelper task using its stored
            // event_time, and the key is then removed. Because the key is removed only after the
            // nested trackEvent call, that call still sees it and queues one more task, which does
            // nothing once the value reads empty.
            if (SharedPrefsManager.getInstance().hasKey("app_start_data")) {
                CoreHelper.getInstance().addTask(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            String predata = SharedPrefsManager.getInstance().getString("app_start_data", "");
                            if (!TextUtils.isEmpty(predata)) {
                                JSONObject jsonObject = (new JSONObject(predata));

                                trackEvent(new BackgroundExecutor()
                                        .setName(TaskExecutor.APP_ACTIVE.getEventName())
                                        .setTime(jsonObject.getLong("event_time")));
                                SharedPrefsManager.getInstance().remove("app_start_data");
                            }
                        } catch (Exception e) {
                            LDLog.e(e);
                        }
                    }
                });
            }

            // The caller's event is processed here, separately from any replay task queued above.
            this.eventProcessor.onEvent(event);
        } catch (Exception e) {
            LDLog.e(e);
        }

    }
}
