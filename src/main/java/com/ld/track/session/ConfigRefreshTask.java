/*
 * Loads the current event config and, when scheduled, polls for the remote event config list with
 * a countdown timer until a non-empty answer arrives. schedule posts the timer restart to
 * BackgroundHandler. A successful answer cancels the timer and stores the list through CoreHelper.
 * cancel and restartTimer both replace the timer field, so the field holds at most one timer per
 * task.
 */
package com.ld.track.session;

import android.os.CountDownTimer;

import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;
import com.ld.smile.util.LDLog;
import com.ld.track.LDEventConfig;
import com.ld.track.lifecycle.ContextManager;
import com.ld.track.model.EventValidator;
import com.ld.track.task.CoreHelper;
import com.ld.track.task.TrackApiImpl;
import com.ld.track.utils.BackgroundHandler;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ConfigRefreshTask extends SyncTask {

    /**
     * Read and replaced by cancel, restartTimer and the validation callback, which may run on
     * different threads; null means no timer is running.
     */
    private volatile CountDownTimer timer;

    public ConfigRefreshTask(TrackApiImpl settings, ContextManager context) {
        super(settings, context);
    }

    @Override
    public final void load() {
        try {
            CoreHelper.getInstance().loadCurrentConfig();
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    @Override
    public final void schedule() {
        // The timer is created inside the posted runnable, so the CountDownTimer is built on the
        // BackgroundHandler thread rather than on the caller's thread.
        BackgroundHandler.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                try {
                    restartTimer(ConfigRefreshTask.this);
                } catch (Exception e) {
                    LDLog.e(e);
                }
            }
        });
    }


    @Override
    public final void cancel() {
        try {
            if (null != timer) {
                timer.cancel();
            }
        } catch (Exception e) {
            LDLog.e(e);
        } finally {
            // Cleared in finally so that a later restartTimer starts fresh even if cancel threw.
            timer = null;
        }
    }


    public static void restartTimer(final ConfigRefreshTask task) {

        if (task.timer != null) {
            task.timer.cancel();
            task.timer = null;
        }

        // Runs for 90 seconds with a 30-second interval and asks for validation on each tick.
        // onFinish does nothing, so if no tick succeeds, the stored list stays unchanged until the
        // next schedule.
        task.timer = new CountDownTimer(90000, 30000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LDCallback<List<LDEventConfig>> callback = new LDCallback<List<LDEventConfig>>() {
                    @Override
                    public void done(@Nullable List<LDEventConfig> list, @Nullable LDException e) {
                        // Only a result with no error and at least one entry counts; an empty list
                        // or an error is logged, and the next tick tries again.
                        if (e == null && list != null && list.size() > 0) {
                            // cancel count down timer
                            task.cancel();
                            try {
                                CoreHelper.getInstance().setCurrentList(list,true);
                                LDLog.i("Save remote data");
                            } catch (Exception ex) {
                                LDLog.e(ex);
                            }
                        } else {
                            LDLog.e(e);
                        }
                    }
                };
                try {
                    EventValidator.getInstance().validate(callback);
                } catch (Exception e) {
                    LDLog.e(e);
                }
            }

            @Override
            public void onFinish() {
            }
        };

        // started !
        task.timer.start();
    }
}
