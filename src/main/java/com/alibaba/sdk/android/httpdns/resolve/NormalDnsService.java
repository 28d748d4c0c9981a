/*
 * Resolves through the HTTP service by layering a request task with statistics tracking, a
 * ResolveRequest observer and one retry. The task then runs on the executor of the call's config,
 * and results are delivered to the callback.
 */
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.config.ServiceConfig;
import com.alibaba.sdk.android.httpdns.fetch.CallbackTask;
import com.alibaba.sdk.android.httpdns.fetch.HttpRequest;
import com.alibaba.sdk.android.httpdns.fetch.ObservableTask;
import com.alibaba.sdk.android.httpdns.fetch.ResultCallback;
import com.alibaba.sdk.android.httpdns.fetch.RetryFetcher;
import com.alibaba.sdk.android.httpdns.fetch.StatsListener;
import com.alibaba.sdk.android.httpdns.fetch.Task;
import com.alibaba.sdk.android.httpdns.settings.ServiceSettings;

/**
 * 自定义的DNS解析服务
 */
public class NormalDnsService implements DnsService {
    private final ServiceSettings settings;
    private final Degradable degradeSwitch;
    private final ServiceConfig context;
    public NormalDnsService(ServiceConfig context, ServiceSettings settings, Degradable degradeSwitch) {
        this.settings = settings;
        this.degradeSwitch = degradeSwitch;
        this.context = context;
    }

    @Override
    public void resolve(ServiceConfig context, HttpRequest request, ResultCallback<DnsResult> callback) {
        Task<DnsResult> requestTask = new Task<DnsResult>(request, new ServiceFactory());
        // Statistics go to the reporter of the config given at construction, while the executor
        // and ResolveRequest use the config passed to this call.
        ObservableTask<DnsResult> tracked = new ObservableTask<DnsResult>(requestTask, new StatsListener(this.context.
                getResultReporter()));
        // A retry count of 1 allows at most two attempts, and each attempt passes through both
        // observer layers.
        RetryFetcher<DnsResult> fetcher = new RetryFetcher<DnsResult>(new ObservableTask<DnsResult>(tracked,
                new ResolveRequest(context, settings, degradeSwitch)), 1);

        // 在线程池中执行请求并回调
        try {
            context.getExecutor().execute(new CallbackTask<DnsResult>(fetcher, callback));
        } catch(Throwable e){
            // If the executor refuses the task, the failure reaches the callback on the calling
            // thread.
            callback.onFailure(e);
        }
    }
}
