package com.ld.track.lifecycle;

import org.json.JSONObject;

/**
 * Setters return this so they chain. time stays 0 unless it is set.
 */
public class BackgroundExecutor {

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

    public final BackgroundExecutor setTime(long time) {
        this.time = time;
        return this;
    }
}
