/*
 * Converter that forwards each background event to one EventBuilder built from the same context
 * manager and returns its result, which is null when the event is rejected.
 */
package com.ld.track.event.pipeline;

import com.ld.track.lifecycle.BackgroundExecutor;
import com.ld.track.lifecycle.BaseEvent;
import com.ld.track.lifecycle.ContextManager;
import com.ld.track.lifecycle.TaskQueue;

public final class ChainedEventProcessor implements TaskQueue.EventConverter {

    private final EventBuilder eventBuilder;

    public ChainedEventProcessor(ContextManager contextManager) {

        eventBuilder = new EventBuilder(contextManager);
    }

    @Override
    public final BaseEvent convert(BackgroundExecutor event) {
        return eventBuilder.convert(event);
    }
}
