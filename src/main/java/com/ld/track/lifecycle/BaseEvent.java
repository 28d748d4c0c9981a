/*
 * Base for converted events that carry a timestamp, an event id, properties and an app id; each
 * subclass supplies its own JSON form.
 */
package com.ld.track.lifecycle;

import org.json.JSONObject;

public abstract class BaseEvent {

    private long timestamp;

    private String eventId;

    private JSONObject properties;

    private String appId;

    /**
     * 获取JSON
     */
    public abstract JSONObject toJson();

    /**
     * A non-positive argument stores the current wall-clock time instead, so both setTimestamp(0)
     * and setTimestamp(-5) record now.
     */
    public final void setTimestamp(long timestamp) {
        if (timestamp > 0) {
            this.timestamp = timestamp;
        } else {
            this.timestamp = System.currentTimeMillis();
        }
    }

    /**
     * An unset timestamp (0) reports the current time on every call, so two reads can differ until
     * setTimestamp is called.
     */
    public final long getTimestamp() {
        return this.timestamp == 0 ? System.currentTimeMillis() : this.timestamp;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }


    public final JSONObject getProperties() {
        return this.properties;
    }

    public final void setProperties(JSONObject properties) {
        this.properties = properties;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }

}
