/*
 * Runs SenderTasks strictly one after another in the order enqueued: each queued task gets this
 * object as its listener, and every finish starts the next pending task on a single worker thread.
 */
package app.report;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialTaskExecutor implements SenderTask.TaskListener {

    public void enqueue(SenderTask task) {
        task.setListener(this);
        pendingTasks.add(task);

        if (currentTask == null) {
            runNext();
        }
    }

    public final ArrayDeque<SenderTask> pendingTasks = new ArrayDeque<>();
    public SenderTask currentTask = null;

    public final BlockingQueue<Runnable> blockQueue = new LinkedBlockingQueue<>();
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, blockQueue);

    @Override
    public void onFinished(SenderTask task) {
        currentTask = null;
        runNext();
    }

    public final void runNext() {
        // poll gives null on an empty queue, leaving currentTask null so the next enqueue starts a
        // task immediately.
        currentTask = pendingTasks.poll();

        if (currentTask != null) {
            currentTask.startOn(executor);
        }
    }
}
