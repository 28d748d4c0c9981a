/*
 * Re-runs the base fetch after each failure until it succeeds, the error is not retryable, or the
 * retry budget is spent, and then rethrows the last error to the caller.
 */
package com.alibaba.sdk.android.httpdns.fetch;

import java.io.IOException;

import org.json.JSONException;

/**
 * 重试的Fetcher
 */
public class RetryFetcher<T> extends BaseFetcher<T> {

    /**
     * Extra attempts still allowed; with 1, execute runs at most twice.
     */
    private int retriesLeft;

    @Override
    public T execute() throws RequestException, IOException, JSONException {
        for (;;) {
            try {
                return super.execute();
            } catch (Throwable throwable) {
                // 如果允许重试，那么，prepare retry
                if (shouldRetry(throwable) && retriesLeft > 0) {
                    // The task is prepared before the loop calls execute again.
                    getTask().prepareRetry();
                    retriesLeft--;
                    continue;
                }
                throw throwable;
            }
        }
    }

    /**
     * 是不是应该重试后再throw
     *
     * @param e io网络相关的异常
     */
    private boolean shouldRetry(Throwable e) {
        // Only a RequestException can refuse a retry; any other throwable, such as an IOException
        // or JSONException, is retried.
        if (e instanceof RequestException) {
            return ((RequestException) e).isRetryable();
        }
        return true;
    }

    public RetryFetcher(Task<T> task, int retriesLeft) {
        super(task);
        this.retriesLeft = retriesLeft;
    }
}
