package com.ld.track.utils;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the event pipeline.
 */
public final class JSONUtils {

    private JSONUtils() {
    }

    /** One property per Bundle key, values wrapped as JSONObject would store them. */
    public static JSONObject convert2JSON(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        for (String key : bundle.keySet()) {
            json.put(key, JSONObject.wrap(bundle.get(key)));
        }
        return json;
    }

    /**
     * A copy of an event's properties that later changes to the original do not reach; null gives
     * an empty object.
     */
    public static JSONObject cloneJsonObject(String eventName, JSONObject properties) throws JSONException {
        if (properties == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(properties.toString());
        } catch (JSONException e) {
            throw new JSONException("properties of " + eventName + " can not be copied: " + e.getMessage());
        }
    }

    /** Copies every property of source into dest, replacing dest's value for the same key. */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            dest.put(key, source.get(key));
        }
    }

    /** Copies the properties of source that dest does not have yet. */
    public static void mergeDistinctProperty(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!dest.has(key)) {
                dest.put(key, source.get(key));
            }
        }
    }

    /** The JSON indented for the log; text that is no JSON object comes back as it is. */
    public static String formatJson(String json) {
        try {
            return new JSONObject(json).toString(2);
        } catch (JSONException e) {
            return json;
        }
    }
}
