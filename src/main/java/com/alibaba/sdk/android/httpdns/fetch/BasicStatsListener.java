/*
 * Records the timing and outcome of one HTTP request as a SimpleStats tagged with the configured
 * DNS type, and hands it to the ResultReporter. onStart must come first, because it creates the
 * stats object. onSuccess or onFailure then report that object and clear it, so a terminal
 * callback without a preceding onStart, or a second one, reports nothing.
 */
package com.alibaba.sdk.android.httpdns.fetch;

import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.report.ResultReporter;
import com.alibaba.sdk.android.httpdns.stats.SimpleStats;

/**
 * 统计上报
 */
public class BasicStatsListener implements ObservableTask.Listener {

    private final ResultReporter reporter;
    /**
     * Copied into each stats object created on start.
     */
    private int dnsType;
    private SimpleStats stats;

    @Override
    public void onStart(HttpRequest request) {
        stats = new SimpleStats();
        stats.setDnsType(dnsType);
    }

    @Override
    public void onSuccess(HttpRequest request, Object result) {
        if (stats == null || reporter == null) {
            return;
        }
        // Elapsed milliseconds since the stats object's start time, narrowed to int.
        stats.setDuration((int) (System.currentTimeMillis() - stats.getStartTime()));
        stats.setStatusCode(200);
        reporter.report(stats);
        stats = null;
    }

    @Override
    public void onFailure(HttpRequest request, Throwable error) {
        if (stats == null || reporter == null) {
            return;
        }
        stats.setDuration((int) (System.currentTimeMillis() - stats.getStartTime()));
        // Request errors keep their own status code and message, with "Unknown" for a null or
        // empty message; any other throwable gets -1 and "SimpleName:message".
        if (error instanceof RequestException) {
            stats.setStatusCode(((RequestException) error).getStatusCode());
            String errorMsg =  error.getMessage();
            stats.setErrorMessage(TextUtils.isEmpty(errorMsg) ? "Unknown" : errorMsg);
        } else {
            stats.setStatusCode(-1);
            stats.setErrorMessage(error.getClass().getSimpleName() + ":" + error.getMessage());
        }
        reporter.report(stats);
        stats = null;
    }

    public BasicStatsListener(int dnsType, ResultReporter reporter) {
        this.reporter = reporter;
        this.dnsType = dnsType;
    }
}
