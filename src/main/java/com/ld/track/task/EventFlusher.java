/*
 * Schedules uploads of stored tracking events on one background HandlerThread per application
 * Context. Callers post flush, scheduled-flush, instant-flush or clear requests as Android
 * Messages through MessageWorker. WorkerHandler handles them one by one on that thread; for a
 * flush it calls flushLoop, which pulls batches from the shared TrackRepository and hands them to
 * saveEvents until nothing is left. Instances live in the static instances map and are made by
 * getOrCreate, which must run before get can find one. A delayed request is dropped when one with
 * the same code is already queued, and a scheduled flush re-posts itself, so it repeats at the
 * api's flush interval.
 */
package com.ld.track.task;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ld.smile.util.LDLog;
import com.ld.track.data.TrackRepository;
import com.ld.track.model.EventValidator;
import com.ld.track.utils.NetworkUtils2;
import com.ld.track.utils.TrackStrings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 事件刷新器
 * 通过工作线程的消息队列发送事件
 *
 */
public final class EventFlusher {
    /**
     * Application context stored by getOrCreate; used only for the network check.
     */
    private final Context context;
    private final TrackRepository store;
    private final MessageWorker worker;
    private final TrackApiImpl api;

    /**
     * EventFlusher 实例
     */
    public static EventFlusher get(Context context) {
        // Looks the key up as given and without the lock. getOrCreate keys by application context,
        // so pass that one; any other context makes the map return null.
        return instances.get(context);
    }

    /**
     * 获取或创建 EventFlusher 实例
     *
     * @param context 上下文
     * @return EventFlusher 实例
     */
    public static EventFlusher getOrCreate(Context context,TrackApiImpl api) {
        synchronized (instances) {
            // Keying by application context makes every Activity or Service of one app share a
            // single flusher and worker thread.
            context = context.getApplicationContext();
            if (!instances.containsKey(context)) {
                EventFlusher flusher = new EventFlusher(context,api);
                instances.put(context, flusher);
            }
            return instances.get(context);
        }
    }

    /**
     * flush 事件入队
     *
     * @param userEvent 是否实时上报
     */
    public void flushEvents(boolean userEvent) {
        try {
            // This is the same store lock that flushLoop takes around fetchEvents.
            synchronized (store) {
                Message message = Message.obtain();
                message.what = MESSAGE_CODE_FLUSH_QUEUE;
                // true posts the flush at once, even if a flush is already queued. false waits
                // getFlushInterval milliseconds, and the request is dropped when a flush message
                // is already pending (see enqueueDelayed).
                if (userEvent) {
                    //实时上报
                    worker.enqueue(message);
                } else {
                    //普通上报
                    worker.enqueueDelayed(message, api.getFlushInterval());
                }
            }
        } catch (Exception ex) {
            LDLog.i("flushEventMessage error:" + ex);
        }
    }

    /**
     * flush 事件入队，立即执行
     */
    public void flushAsync() {
        try {
            Message message = Message.obtain();
            message.what = MESSAGE_CODE_FLUSH_QUEUE;
            worker.enqueue(message);
        } catch (Exception ex) {
            LDLog.e(ex);
        }
    }

    /**
     * flush 事件入队，按发送间隔延迟执行
     */
    public void scheduleFlush() {
        try {
            Message message = Message.obtain();
            message.what = MESSAGE_CODE_SCHEDULE_FLUSH;
            // Takes the same delayed path as flushEvents(false), but with the code that makes the
            // handler re-post itself.
            worker.enqueueDelayed(message, api.getFlushInterval());
        } catch (Exception ex) {
            LDLog.e(ex);
        }
    }

    /**
     * 清空事件入队
     * <p>
     */
    public void flushData() {
        try {
            Message message = Message.obtain();
            message.what = MESSAGE_CODE_CLEAR_ALL;
            worker.enqueue(message);
        } catch (Exception ex) {
            LDLog.e(ex);
        }
    }

    /**
     * Any failure of the check counts as offline, so flushLoop returns without touching the store.
     */
    private boolean isNetworkAvailable() {
        try {
            boolean isConnected = NetworkUtils2.isNetworkAvailable(context);
            if (!isConnected) {
                LDLog.i("no Network Available ");
                return false;
            }
        } catch (Exception ex) {
            LDLog.e(ex);
            return false;
        }
        return true;
    }

    /**
     * Sends at most one batch per round while the store reports events left. The loop stops when
     * there is no network, the store has nothing left, validation fails, or a batch fails. left
     * starts at 100 only so the first round runs; after that, the value returned by saveEvents
     * controls the loop.
     */
    public static void flushLoop(EventFlusher flusher, boolean realTime) {
        if (!flusher.isNetworkAvailable()) {
            return;
        }
        int left = 100;
        while (left > 0) {
            String[] eventsData;
            synchronized (flusher.store) {
                // fetchEvents runs under the store lock. A null result means there is nothing to
                // send in this mode, and the loop ends.
                eventsData = flusher.store.fetchEvents(realTime);
            }
            if (null == eventsData) {
                return;
            }
            // The fetched array holds the batch as JSON array text at index 0 and lastId at index
            // 1. lastId must pass EventValidator before anything is saved.
            String rawMessage = eventsData[0];
            String lastId = eventsData[1];
            boolean ok = EventValidator.getInstance().validate(lastId);
            if (!ok) {
                return;
            }

            try {
                // If saveEvents throws, the loop stops and the batch is retried on a later flush.
                left = flusher.store.saveEvents(new JSONArray(rawMessage),realTime);
            } catch (Exception ex) {
                LDLog.e(ex);
                // Example: a batch succeeds and saveEvents returns 30, so another round runs. A
                // return of 0, or this reset, ends the loop.
                left = 0;
            }
            LDLog.i(String.format(TrackStrings.defaultLocale, "Events flushed. [left = %d]", left));
        }
    }

    /**
     * Each instance starts its own worker thread here. store is the process-wide repository, so
     * all flushers share one event store.
     */
    private EventFlusher(Context context,TrackApiImpl api) {
        this.context = context;
        this.store = TrackRepository.getInstance();
        this.worker = new MessageWorker();
        this.api = api;
    }

    public static TrackRepository getStore(EventFlusher flusher) {
        return flusher.store;
    }


    // 持有处理 flush 消息的后台线程
    public final class MessageWorker {
        public MessageWorker() {
            // Messages are handled one at a time on this thread's looper, so two flushes of the
            // same flusher never run at once.
            final HandlerThread thread = new HandlerThread("com.ld.track.task.TrackMessages.Worker", 1);
            thread.start();
            mHandler = new WorkerHandler(thread.getLooper());
        }

        public final void enqueue(Message m) {
            synchronized (mHandlerLock) {
                if (null == mHandler) {
                    LDLog.i("Dead worker dropping a message: " + m.what);
                } else {
                    mHandler.sendMessage(m);
                }
            }
        }

        public final void enqueueDelayed(Message m, long delay) {
            synchronized (mHandlerLock) {
                if (null == mHandler) {
                    LDLog.i("Dead worker dropping a message: " + m.what);
                } else if (!mHandler.hasMessages(m.what)) {
                    mHandler.sendMessageDelayed(m, delay);
                }
            }
        }

        private final Object mHandlerLock = new Object();

        public final class WorkerHandler extends Handler {
            public WorkerHandler(Looper looper) {
                super(looper);
            }

            @Override
            public final void handleMessage(Message msg) {
                try {
                    int majorCode = msg.what;
                    switch (majorCode) {
                        // Real-time events are drained before normal ones.
                        case MESSAGE_CODE_FLUSH_QUEUE:
                            flushLoop(EventFlusher.this, true);
                            flushLoop(EventFlusher.this, false);
                            break;
                        case MESSAGE_CODE_CLEAR_ALL:
                            try {
                                getStore(EventFlusher.this).clearAll();
                            } catch (Exception ex) {
                                LDLog.e(ex);
                            }

                            break;
                        case MESSAGE_CODE_SCHEDULE_FLUSH:
                            // The message being handled has already left the queue, so hasMessages
                            // is false and this re-post is queued. That keeps the periodic flush
                            // going.
                            scheduleFlush();
                            flushLoop(EventFlusher.this, false);
                            break;
                        case MESSAGE_CODE_FLUSH_INSTANT:
                            EventFlusher.flushLoop(EventFlusher.this, true);
                            break;
                        default:
                            LDLog.i("Unexpected message received by worker: " + msg);
                    }
                } catch (final RuntimeException e) {
                    LDLog.i("Worker threw an unhandled exception " + e);
                }
            }
        }

        private final Handler mHandler;
    }

    public void flushPending() {
        try {
            Message message = Message.obtain();
            message.what = MESSAGE_CODE_FLUSH_INSTANT;
            worker.enqueue(message);
        } catch (Exception ex) {
            LDLog.e(ex);
        }
    }

    /**
     * Values of Message.what; each code maps to one case in handleMessage.
     */
    private static final int MESSAGE_CODE_FLUSH_QUEUE = 1, MESSAGE_CODE_CLEAR_ALL = 2,
            MESSAGE_CODE_SCHEDULE_FLUSH = 3, MESSAGE_CODE_FLUSH_INSTANT = 4;
    /**
     * Guarded by synchronized(instances) in getOrCreate.
     */
    private static final Map<Context, EventFlusher> instances = new HashMap<>();
}
