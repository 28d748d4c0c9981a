/*
 * TaskQueue implementation that passes every event straight to the synchronized process pipeline,
 * with no filtering.
 */
package com.ld.track.lifecycle;

/**
 * TaskQueue默认实现类
 *
 */
public final class DefaultEventProcessor extends TaskQueue {

    public DefaultEventProcessor(ContextManager trackManager) {
        super(trackManager);
    }

    @Override
    public final void onEvent(BackgroundExecutor taskExecutor) {
        process(taskExecutor);
    }
}
