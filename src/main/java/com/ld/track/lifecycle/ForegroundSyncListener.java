/*
 * Reacts to the app entering the foreground or background by scheduling or cancelling the core's
 * autoTracker and clearing the last screen name.
 */
package com.ld.track.lifecycle;

import com.ld.smile.util.LDLog;
import com.ld.track.task.TrackApiImpl;
import com.ld.track.utils.ActivityTracker;

/**
 * 监听 app 前后台切换
 *
 */
public final class ForegroundSyncListener implements ActivityTracker.ForegroundListener {

    private final TrackApiImpl taskController;
    /**
     * This flag is false until the first onForeground, so the first foreground only schedules,
     * while each later one reloads first and then schedules.
     */
    private boolean hasResumed = false;

    public ForegroundSyncListener(TrackApiImpl taskController) {
        this.taskController = taskController;
    }

    @Override
    public final void onForeground() {
        try {
            if (hasResumed) {
                //app再次切换到前台
                taskController.getTrackCore().autoTracker.load();
            }
            taskController.getTrackCore().autoTracker.schedule();
            hasResumed = true;
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    @Override
    public final void onBackground() {
        try {
            taskController.getTrackCore().autoTracker.cancel();
            taskController.clearLastScreenName();
        } catch (Exception e) {
            LDLog.e(e);
        }
    }
}
