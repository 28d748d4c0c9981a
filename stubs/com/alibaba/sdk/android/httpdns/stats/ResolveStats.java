// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): the
// full record of one lookup, as the statistics listener reports it.
package com.alibaba.sdk.android.httpdns.stats;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.util.Arrays;

public class ResolveStats {
    private final long startTime = System.currentTimeMillis();
    private String host;
    private RequestIpType ipType;
    private boolean http;
    private String traceId;
    private String url;
    private String serverIp;
    private int duration;
    private String[] ipv4;
    private String[] ipv6;
    private int resultFlags;
    private int statusCode;
    private String errorMessage;

    public long getStartTime() {
        return startTime;
    }

    public void setRequest(String host, RequestIpType ipType, boolean http, String traceId) {
        this.host = host;
        this.ipType = ipType;
        this.http = http;
        this.traceId = traceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIps(String[] ipv4, String[] ipv6) {
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
    }

    public void setResultFlags(int resultFlags) {
        this.resultFlags = resultFlags;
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
        return "ResolveStats{host='" + host + "', ipType=" + ipType + ", http=" + http + ", traceId='" + traceId
                + "', url='" + url + "', serverIp='" + serverIp + "', duration=" + duration + ", ipv4="
                + Arrays.toString(ipv4) + ", ipv6=" + Arrays.toString(ipv6) + ", resultFlags=" + resultFlags
                + ", statusCode=" + statusCode + ", errorMessage='" + errorMessage + "'}";
    }
}
