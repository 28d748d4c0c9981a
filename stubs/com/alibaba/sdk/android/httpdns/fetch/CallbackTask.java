// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): runs a
// fetcher on an executor and hands its outcome to the callback.
package com.alibaba.sdk.android.httpdns.fetch;

public class CallbackTask<T> implements Runnable {
    private final BaseFetcher<T> fetcher;
    private final ResultCallback<T> callback;

    public CallbackTask(BaseFetcher<T> fetcher, ResultCallback<T> callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void run() {
        T result;
        try {
            result = fetcher.execute();
        } catch (Throwable e) {
            if (callback != null) callback.onFailure(e);
            return;
        }
        if (callback != null) callback.onSuccess(result);
    }
}
