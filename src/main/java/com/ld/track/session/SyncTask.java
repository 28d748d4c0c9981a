/*
 * Base for background tasks that share the SDK settings and context manager and expose a load,
 * schedule and cancel lifecycle.
 */
package com.ld.track.session;

import com.ld.track.lifecycle.ContextManager;
import com.ld.track.task.TrackApiImpl;

public abstract class SyncTask {

    protected TrackApiImpl settings;
    protected ContextManager context;

    public SyncTask(TrackApiImpl settings, ContextManager context) {
        this.settings = settings;
        this.context = context;
    }

    public abstract void load();

    public abstract void schedule();

    public abstract void cancel();
}
