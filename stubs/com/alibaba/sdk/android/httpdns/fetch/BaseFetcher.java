// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): fetches
// a Task's result once; RetryFetcher adds retries on top.
package com.alibaba.sdk.android.httpdns.fetch;

import java.io.IOException;

import org.json.JSONException;

public class BaseFetcher<T> {
    private final Task<T> task;

    public BaseFetcher(Task<T> task) {
        this.task = task;
    }

    public Task<T> getTask() {
        return task;
    }

    public T execute() throws RequestException, IOException, JSONException {
        return task.execute();
    }
}
