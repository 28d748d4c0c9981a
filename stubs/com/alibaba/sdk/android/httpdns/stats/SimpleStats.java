// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): timing
// and outcome of one request, as the basic statistics listener reports it.
package com.alibaba.sdk.android.httpdns.stats;

import androidx.annotation.NonNull;

public class SimpleStats {
    private final long startTime = System.currentTimeMillis();
    private int dnsType;
    private int duration;
    private int statusCode;
    private String errorMessage;

    public long getStartTime() {
        return startTime;
    }

    public void setDnsType(int dnsType) {
        this.dnsType = dnsType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @NonNull
    @Override
    public String toString() {
        return "SimpleStats{dnsType=" + dnsType + ", duration=" + duration + ", statusCode=" + statusCode
                + ", errorMessage='" + errorMessage + "'}";
    }
}
