/*
 * Pairs one shared single-thread executor with a mutable event description made of a name,
 * properties and a time. The description is built with chained setters and then passed to
 * ContextManager.trackEvent and TaskQueue.process.
 */
package com.ld.track.lifecycle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class BackgroundExecutor {

    /**
     * One worker thread serves the whole process; it is created when the class loads and shared by
     * every caller.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Runs task on the SDK's background thread; tasks run one at a time, in order.
     */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    protected String name;

    protected JSONObject properties;

    protected long time;

    public final String getName() {
        return this.name;
    }

    public final JSONObject getProperties() {
        return this.properties;
    }

    public final long getTime() {
        return this.time;
    }

    public final BackgroundExecutor setName(String name) {
        this.name = name;
        return this;
    }

    public final BackgroundExecutor setProperties(JSONObject properties) {
        this.properties = properties;
        return this;
    }

    /**
     * Each setter returns this, so calls chain, as in new
     * BackgroundExecutor().setName(...).setTime(...).
     */
    public final BackgroundExecutor setTime(long time) {
        this.time = time;
        return this;
    }
}
