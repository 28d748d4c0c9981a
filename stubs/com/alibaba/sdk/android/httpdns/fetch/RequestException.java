// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): a
// server answer that is not a result; 5xx answers may be retried.
package com.alibaba.sdk.android.httpdns.fetch;

public class RequestException extends Exception {
    private final int statusCode;

    public RequestException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isRetryable() {
        return statusCode >= 500;
    }
}
