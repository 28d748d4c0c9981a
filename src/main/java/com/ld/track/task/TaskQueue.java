/*
 * Holds a process-wide singleton wrapping an unbounded FIFO of Runnables. Producers call offer,
 * and TaskDispatcher calls take or poll. Each method logs and swallows failures, returning null
 * where a value is expected.
 */
package com.ld.track.task;

import com.ld.smile.util.LDLog;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 支持并发的任务队列
 *
 */
public final class TaskQueue {

    private static TaskQueue instance;

    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

    private TaskQueue() {

    }

    public static synchronized TaskQueue getInstance() {
        try {
            if (null == instance) {
                instance = new TaskQueue();
            }
        } catch (Exception ex) {
            LDLog.e(ex);
        }
        return instance;
    }

    /**
     * Blocks until a task is available; returns null only when the wait fails, for example on
     * interrupt.
     */
    public Runnable take() {
        try {
            return queue.take();
        } catch (Exception ex) {
            LDLog.e(ex);
        }
        return null;
    }

    /**
     * Returns null at once when the queue is empty.
     */
    public Runnable poll() {
        try {
            return queue.poll();
        } catch (Exception ex) {
            LDLog.e(ex);
        }
        return null;
    }

    public void offer(Runnable runnable) {
        try {
            // put does not block on an unbounded queue. A null runnable makes it throw; that
            // exception is logged and the task is dropped.
            queue.put(runnable);
        } catch (Exception ex) {
            LDLog.e(ex);
        }
    }
}
