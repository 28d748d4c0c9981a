/*
 * Persists converted events through the shared TrackRepository and returns the repository's
 * result; a null event writes nothing and counts as 0.
 */
package com.ld.track.event.pipeline;

import com.ld.smile.util.LDLog;
import com.ld.track.data.TrackRepository;
import com.ld.track.lifecycle.BaseEvent;
import com.ld.track.lifecycle.TaskQueue;

import org.json.JSONObject;

public final class EventDatabaseWriter implements TaskQueue.EventCounter {

    private final TrackRepository database;

    public EventDatabaseWriter() {
        database = TrackRepository.getInstance();
    }

    @Override
    public final int count(BaseEvent event) {

        if (event == null) {
            return 0;
        }

        JSONObject json = event.toJson();

        int i = database.saveEvent(json);
        // A negative result means the save failed; it is logged and still returned unchanged.
        if (i < 0) {
            LDLog.i("Failed to enqueue the event: " + json);
        }

        return i;
    }
}
