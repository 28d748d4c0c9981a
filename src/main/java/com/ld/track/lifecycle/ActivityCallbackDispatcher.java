/*
 * Fans each Android activity lifecycle callback out to every registered Listener. Listeners sit in
 * a copy-on-write set, so each dispatch loop walks a snapshot taken when its iterator is created.
 * A listener added during a dispatch is not called until the next event. Each listener call is
 * wrapped on its own, so an exception from one is logged and the remaining listeners still run.
 */
package com.ld.track.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ld.smile.util.LDLog;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 生命周期监听
 *
 */
public final class ActivityCallbackDispatcher implements Application.ActivityLifecycleCallbacks {


    /**
     * Writes copy the backing array and iteration never throws ConcurrentModificationException;
     * adding a listener already present by equals is ignored, so no listener is called twice per
     * event.
     */
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The iterator reflects the set as it is now; every callback below uses this same snapshot
        // loop.
        Iterator<Listener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            Listener callback = iterator.next();

            // The per-listener try/catch stops one failing listener from blocking delivery to the
            // others and from throwing back into the framework's lifecycle dispatch.
            try {
                callback.onActivityCreated(activity, bundle);
            } catch (Exception e) {

                LDLog.e(e);
            }
        }

    }


    @Override
    public final void onActivityDestroyed(Activity activity) {
        Iterator<Listener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            Listener callback = iterator.next();

            try {
                callback.onActivityDestroyed(activity);
            } catch (Exception e) {

                LDLog.e(e);
            }
        }

    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Iterator<Listener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            Listener callback = iterator.next();

            try {
                callback.onActivityPaused(activity);
            } catch (Exception e) {

                LDLog.e(e);
            }
        }

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Iterator<Listener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            Listener callback = iterator.next();

            try {
                callback.onActivityResumed(activity);
            } catch (Exception e) {

                LDLog.e(e);
            }
        }

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Iterator<Listener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            Listener callback = iterator.next();

            try {
                callback.onActivitySaveInstanceState(activity, bundle);
            } catch (Exception e) {

                LDLog.e(e);
            }
        }

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Iterator<Listener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            Listener callback = iterator.next();

            try {
                callback.onActivityStarted(activity);
            } catch (Exception e) {

                LDLog.e(e);
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Iterator<Listener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            Listener callback = iterator.next();

            try {
                callback.onActivityStopped(activity);
            } catch (Exception e) {

                LDLog.e(e);
            }
        }

    }

    public final void addListener(Listener callback) {
        // Null is dropped rather than stored, so the dispatch loops never see a null listener.
        if (callback != null) {
            this.listeners.add(callback);
        }

    }

    /**
     * 采集的callback
     */
    public interface Listener extends Application.ActivityLifecycleCallbacks {
    }
}
