package com.ld.track.auto.callback;

import com.ld.track.lifecycle.BackgroundExecutor;
import com.ld.track.task.CoreHelper;

import org.json.JSONObject;

/**
 * Hands the events that the auto-tracking module makes to the event pipeline.
 */
public class AutoTrackCallback {

    public void onTrack(String eventName, JSONObject properties) {
        CoreHelper.getInstance().trackEvent(new BackgroundExecutor()
                .setName(eventName)
                .setProperties(properties));
    }
}
