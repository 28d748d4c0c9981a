// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): watches
// the requests to the HTTPDNS servers; a failure steps the router towards the degraded service, a
// success resets it.
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.config.ServiceConfig;
import com.alibaba.sdk.android.httpdns.fetch.HttpRequest;
import com.alibaba.sdk.android.httpdns.fetch.ObservableTask;
import com.alibaba.sdk.android.httpdns.settings.ServiceSettings;

public class ResolveRequest implements ObservableTask.Listener {
    private final Degradable degradeSwitch;

    public ResolveRequest(ServiceConfig config, ServiceSettings settings, Degradable degradeSwitch) {
        this.degradeSwitch = degradeSwitch;
    }

    @Override
    public void onStart(HttpRequest request) {
    }

    @Override
    public void onSuccess(HttpRequest request, Object result) {
        degradeSwitch.reset();
    }

    @Override
    public void onFailure(HttpRequest request, Throwable error) {
        degradeSwitch.degrade();
    }
}
