/*
 * Builds a ResolveStats for one resolve request and reports it through the ResultReporter when the
 * request ends. It fills in the host, IP type, whether the scheme is plain http, trace id, URL,
 * server IP and duration. onStart creates the stats; onSuccess or onFailure fills, reports and
 * clears it, so terminal callbacks without a fresh onStart are ignored. Success also records the
 * returned IPs and which address families came back; failure records the error's status code and
 * message.
 */
package com.alibaba.sdk.android.httpdns.fetch;

import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.report.ResultReporter;
import com.alibaba.sdk.android.httpdns.stats.ResolveStats;
import com.alibaba.sdk.android.httpdns.resolve.DnsResult;

/**
 * 统计上报
 */
public class StatsListener implements ObservableTask.Listener {

    private final ResultReporter reporter;
    private ResolveStats stats = null;

    @Override
    public void onStart(HttpRequest request) {
        stats = new ResolveStats();
    }

    @Override
    public void onSuccess(HttpRequest request, Object result) {
        if (stats == null || reporter == null) {
            return;
        }
        stats.setRequest(request.getHost(), request.getIpType(), "http://".equals(request.getScheme()),
                request.getTraceId());
        stats.setUrl(request.getUrl());
        stats.setServerIp(request.getServerIp());

        stats.setDuration((int) (System.currentTimeMillis() - stats.getStartTime()));

        // Bit 1 marks IPv4 addresses and bit 2 marks IPv6; a result with two IPv4 and no IPv6
        // addresses gives 1, and both families give 3.
        int resultFlags = 0;
        if (result instanceof DnsResult) {
            DnsResult dnsResult = (DnsResult) result;
            // 判断结果类型：1 表示有IPv4，2 表示有IPv6
            if (dnsResult.getIpv4() != null && dnsResult.getIpv4().length > 0) {
                resultFlags |= 1;
            }
            if (dnsResult.getIpv6() != null && dnsResult.getIpv6().length > 0) {
                resultFlags |= 2;
            }
            stats.setIps(dnsResult.getIpv4(), dnsResult.getIpv6());
        }
        // A result that is not a DnsResult, or has neither family, leaves the flags at 0 and is
        // reported as 204.
        stats.setResultFlags(resultFlags);
        // 没有IP结果时记为204
        stats.setStatusCode(resultFlags == 0 ? 204 : 200);
        reporter.report(stats);
        stats = null;
    }

    @Override
    public void onFailure(HttpRequest request, Throwable error) {
        if (stats == null || reporter == null) {
            return;
        }
        stats.setRequest(request.getHost(), request.getIpType(), "http://".equals(request.getScheme()),
                request.getTraceId());
        stats.setUrl(request.getUrl());
        stats.setServerIp(request.getServerIp());

        stats.setDuration((int) (System.currentTimeMillis() - stats.getStartTime()));
        // Failures carry no result families.
        stats.setResultFlags(0);

        if (error instanceof RequestException) {
            stats.setStatusCode(((RequestException) error).getStatusCode());
            String errorMsg =  error.getMessage();
            stats.setErrorMessage(TextUtils.isEmpty(errorMsg) ? "Unknown" : errorMsg);
        } else {
            // Errors other than RequestException use -1 plus "SimpleName:message".
            stats.setStatusCode(-1);
            stats.setErrorMessage(error.getClass().getSimpleName() + ":" + error.getMessage());
        }
        reporter.report(stats);
        stats = null;
    }

    public StatsListener(ResultReporter reporter) {
        this.reporter = reporter;
    }
}
