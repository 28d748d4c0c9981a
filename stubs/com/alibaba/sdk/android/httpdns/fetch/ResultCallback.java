// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served):
// receives a finished request.
package com.alibaba.sdk.android.httpdns.fetch;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}
