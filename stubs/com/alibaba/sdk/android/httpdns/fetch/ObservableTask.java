// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): a Task
// whose start, result and failure are told to a listener.
package com.alibaba.sdk.android.httpdns.fetch;

import java.io.IOException;

import org.json.JSONException;

public class ObservableTask<T> extends Task<T> {
    public interface Listener {
        void onStart(HttpRequest request);

        void onSuccess(HttpRequest request, Object result);

        void onFailure(HttpRequest request, Throwable error);
    }

    private final Task<T> task;
    private final Listener listener;

    public ObservableTask(Task<T> task, Listener listener) {
        super(task.request, task.parser);
        this.task = task;
        this.listener = listener;
    }

    @Override
    public T execute() throws RequestException, IOException, JSONException {
        listener.onStart(request);
        try {
            T result = task.execute();
            listener.onSuccess(request, result);
            return result;
        } catch (RequestException | IOException | JSONException | RuntimeException e) {
            listener.onFailure(request, e);
            throw e;
        }
    }

    @Override
    public void prepareRetry() {
        task.prepareRetry();
    }
}
