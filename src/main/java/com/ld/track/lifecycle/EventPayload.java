/*
 * Event DTO that adds an eventKey to BaseEvent and turns the whole event into a JSONObject for
 * sending.
 */
package com.ld.track.lifecycle;

import android.text.TextUtils;

import com.ld.smile.util.LDLog;

import org.json.JSONObject;

/**
 * 事件发送dto
 *
 */
public final class EventPayload extends BaseEvent {

    private String eventKey;

    /**
     * 转为JSONObject对象
     * */
    @Override
    public final JSONObject toJson() {

        // appId, timestamp and properties are always put, while eventId and eventKey are added
        // only when non-empty. The timestamp goes through getTimestamp, so an unset 0 becomes the
        // current time. Any failure is logged and null is returned.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", this.getAppId());

            if (!TextUtils.isEmpty(this.getEventId())) {
                jsonObject.put("eventId", this.getEventId());
            }
            if (!TextUtils.isEmpty(this.eventKey)) {
                jsonObject.put("eventKey", this.eventKey);
            }

            jsonObject.put("timestamp", this.getTimestamp());
            jsonObject.put("properties", this.getProperties());
            return jsonObject;
        } catch (Exception e) {
            LDLog.e(e);
        }

        return null;
    }

    public final void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public final String getEventKey() {
        return this.eventKey;
    }

}
