// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served):
// resolves one request.
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.config.ServiceConfig;
import com.alibaba.sdk.android.httpdns.fetch.HttpRequest;
import com.alibaba.sdk.android.httpdns.fetch.ResultCallback;

public interface DnsService {
    void resolve(ServiceConfig context, HttpRequest request, ResultCallback<DnsResult> callback);
}
