/*
 * Tracks activity lifecycle callbacks to remember the most recent activity, cache the hash code of
 * its window's decor view, and report app-wide foreground and background changes. One shared
 * instance is reached through getInstance, and the ActivityCallbackDispatcher drives it as its
 * listener. A count of started activities fires onForeground on every registered listener when it
 * rises from zero, and onBackground when it falls back to zero. The decor view hash is set on
 * resume, reset to -1 when a top-level activity is created or paused, and recomputed lazily by
 * getDecorViewHash.
 */
package com.ld.track.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ld.smile.util.LDLog;
import com.ld.track.lifecycle.ActivityCallbackDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity的生命周期跟踪
 */
public final class ActivityTracker implements ActivityCallbackDispatcher.Listener {

    /**
     * INSTANCE is built when this nested class is first loaded, which happens on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }

    }

    public static ActivityTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Fired only when the started-activity count changes between zero and non-zero, not once per
     * activity.
     */
    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /**
     * Weak so the tracker does not keep an activity alive; it starts empty, so getActivity returns
     * null until a callback arrives.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    /**
     * Number of activities started but not yet stopped.
     */
    private int startCount = 0;
    private String label = null;
    /**
     * -1 means no hash is cached; getDecorViewHash treats it as a request to recompute.
     */
    private int decorViewHash = -1;
    private final List<ForegroundListener> listeners = new ArrayList<>();

    private ActivityTracker() {

    }

    public final void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            // A newly created activity becomes the current one before it resumes.
            activityRef = new WeakReference<>(activity);
            // Only top-level activities reset the cached hash; child activities leave it alone.
            if (!activity.isChild()) {
                decorViewHash = -1;
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (!activity.isChild()) {
            decorViewHash = -1;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
        View decorView = null;
        try {
            Window newWindow = activity.getWindow();
            if (newWindow != null) {
                decorView = newWindow.getDecorView();
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
        if (!activity.isChild() && decorView != null) {
            decorViewHash = decorView.hashCode();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Post-increment means listeners fire only when the count was 0 before this start. With
        // two activities started in a row, only the first triggers onForeground.
        if (startCount++ == 0) {
            for (ForegroundListener listener : listeners) {
                try {
                    listener.onForeground();
                } catch (Exception e) {
                    LDLog.e(e);
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Pre-decrement means background fires when the last started activity stops, as the count
        // goes from 1 to 0.
        if (--startCount == 0) {
            for (ForegroundListener listener : listeners) {
                try {
                    listener.onBackground();
                } catch (Exception e) {
                    LDLog.e(e);
                }
            }
        }
    }

    /**
     * Current activity
     */
    public final Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Return the hash code of the DecorView of current activity
     */
    public final int getDecorViewHash() {
        // With no cached value, the hash is read from the current activity's window, but only
        // while that window is active. Otherwise -1 is returned and nothing is cached.
        if (decorViewHash == -1) {
            if (activityRef != null && activityRef.get() != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window == null || !window.isActive()) {
                        return decorViewHash;
                    }
                    decorViewHash = window.getDecorView().hashCode();
                }
            }
        }
        return decorViewHash;
    }
}
