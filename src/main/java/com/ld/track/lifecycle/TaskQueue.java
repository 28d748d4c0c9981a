/*
 * Base event pipeline with three steps: convert a BackgroundExecutor into a BaseEvent, count that
 * event, then save the original executor together with the count. Subclasses decide how onEvent
 * feeds process.
 */
package com.ld.track.lifecycle;

import com.ld.smile.util.LDLog;
import com.ld.track.event.pipeline.ChainedEventProcessor;
import com.ld.track.event.pipeline.EventDatabaseWriter;
import com.ld.track.event.pipeline.EventSyncProcessor;

/**
 *
 * 事件处理的抽象类
 */
public abstract class TaskQueue {

    EventConverter converter;

    EventSaver saver;

    EventCounter counter;

    /**
     * Each queue builds its own converter, saver and counter from the given ContextManager.
     */
    public TaskQueue(ContextManager trackManager) {
        this.converter = new ChainedEventProcessor(trackManager);
        this.saver = new EventSyncProcessor(trackManager);
        this.counter = new EventDatabaseWriter();
    }

    public abstract void onEvent(BackgroundExecutor event);


    /**
     * The method is synchronized, so events from several threads pass through the three steps one
     * at a time on each queue. An exception at any step is logged, and the later steps are skipped
     * for that event.
     */
    public final synchronized void process(BackgroundExecutor taskExecutor) {
        try {
            BaseEvent baseEvent = this.converter.convert(taskExecutor);
            int count = this.counter.count(baseEvent);
            this.saver.save(taskExecutor, count);
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    public interface EventSaver {

        void save(BackgroundExecutor taskExecutor, int count);
    }

    public interface EventCounter {

        int count(BaseEvent event);
    }

    public interface EventConverter {

        /**
         * 将BackgroundExecutor转成BaseEvent
         */
        BaseEvent convert(BackgroundExecutor taskExecutor);

    }
}
