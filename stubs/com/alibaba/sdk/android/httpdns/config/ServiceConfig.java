// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): what
// the resolvers share, the executor their requests run on and the reporter of their statistics.
package com.alibaba.sdk.android.httpdns.config;

import com.alibaba.sdk.android.httpdns.report.ResultReporter;

import java.util.concurrent.Executor;

public class ServiceConfig {
    private final Executor executor;
    private final ResultReporter resultReporter;

    public ServiceConfig(Executor executor, ResultReporter resultReporter) {
        this.executor = executor;
        this.resultReporter = resultReporter;
    }

    public Executor getExecutor() {
        return executor;
    }

    public ResultReporter getResultReporter() {
        return resultReporter;
    }
}
