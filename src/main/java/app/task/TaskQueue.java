/*
 * Runs queued tasks strictly one at a time on a single-thread executor. enqueue starts a task only
 * when none is current, and each task's finish callback clears current and starts the next. The
 * deque and current are not synchronized, so enqueue belongs on the main thread, where
 * onTaskFinished runs.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements BaseTask.TaskCallback {
    public final ArrayDeque<BaseTask> queue = new ArrayDeque<>();
    public BaseTask current = null;
    public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.workQueue);

    @Override
    public void onTaskFinished(BaseTask task) {
        this.current = null;
        runNext();
    }

    public final void runNext() {
        BaseTask poll = this.queue.poll();
        this.current = poll;
        if (poll != null) {
            poll.executeOn(this.executor);
        }
    }

    public void enqueue(BaseTask task) {
        task.setCallback(this);
        this.queue.add(task);
        if (this.current == null) {
            runNext();
        }
    }
}
