/*
 * Moves tasks from the shared TaskQueue singleton onto a single-thread executor, so queued work
 * runs one task at a time in the order it was taken. run is meant to occupy a thread of its own
 * and blocks on take between tasks.
 */
package com.ld.track.task;

import com.ld.smile.util.LDLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务分发器，从任务队列取出任务并执行
 */
public final class TaskDispatcher implements Runnable {

    private TaskQueue taskQueue;
    private ExecutorService executor;
    private boolean stopped = false;

    public TaskDispatcher() {
        try {
            taskQueue = TaskQueue.getInstance();
            // One core and one maximum thread over an unbounded queue, so execute does not reject
            // before shutdown and tasks run in submission order.
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "LD.TaskExecuteThread");
                        }
                    });
        } catch (Exception ex) {
            LDLog.e(ex);
        }
    }

    @Override
    public void run() {
        try {
            while (!stopped) {
                // take blocks until a task arrives. If it returns null after a failed wait,
                // execute throws, and the catch below ends run.
                Runnable runnable = taskQueue.take();
                executor.execute(runnable);
            }
            // 停止后执行队列中剩余的任务
            while (true) {
                Runnable runnable = taskQueue.poll();
                if (null != runnable) {
                    executor.execute(runnable);
                } else {
                    break;
                }
            }
            // shutdown lets tasks already handed over finish but accepts no new ones.
            executor.shutdown();
        } catch (Exception ex) {
            LDLog.e(ex);
        }
    }
}
