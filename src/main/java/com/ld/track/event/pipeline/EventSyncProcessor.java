/*
 * Decides how to flush after an event is handed on. Instant events trigger a flush of pending data
 * and return early; other events trigger a regular flush whose flag depends on the current queue
 * size.
 */
package com.ld.track.event.pipeline;

import android.content.Context;

import com.ld.smile.util.LDLog;
import com.ld.track.lifecycle.BackgroundExecutor;
import com.ld.track.lifecycle.ContextConfig;
import com.ld.track.lifecycle.ContextManager;
import com.ld.track.lifecycle.TaskQueue;
import com.ld.track.task.EventFlusher;
import com.ld.track.utils.InstantEventUtils;

public final class EventSyncProcessor implements TaskQueue.EventSaver {
    private final ContextConfig config;
    private final Context context;

    public EventSyncProcessor(ContextManager contextManager) {

        this.config = contextManager.getParams();
        this.context = contextManager.getAppContext();
    }

    @Override
    public final void save(BackgroundExecutor event, int currentSize) {

        try {

            if (InstantEventUtils.isInstantEvent(event)) {
                EventFlusher.get(context.getApplicationContext()).flushPending();
                return;
            }

            // The flag is true when the size is negative or above the configured flush bulk size.
            // Example: with a bulk size of 100, a size of 101 or -1 gives true and a size of 50
            // gives false.
            boolean z = (currentSize < 0 || currentSize > config.config.getFlushBulkSize());
            EventFlusher.get(context.getApplicationContext()).flushEvents(z);

        } catch (Exception e) {
            LDLog.e(e);
        }

    }
}
