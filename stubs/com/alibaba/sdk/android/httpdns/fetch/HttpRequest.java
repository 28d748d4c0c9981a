// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): one
// request to an HTTPDNS server, addressed by the server's IP; the host is the name being resolved.
package com.alibaba.sdk.android.httpdns.fetch;

import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.util.UUID;

public class HttpRequest {
    private final String scheme;
    private final String serverIp;
    private final int port;
    private final String path;
    private final String host;
    private final RequestIpType ipType;
    private String traceId = UUID.randomUUID().toString();

    /** scheme is "http://" or "https://"; path starts with "/" and carries the query. */
    public HttpRequest(String scheme, String serverIp, int port, String path, String host, RequestIpType ipType) {
        this.scheme = scheme;
        this.serverIp = serverIp;
        this.port = port;
        this.path = path;
        this.host = host;
        this.ipType = ipType;
    }

    public String getScheme() {
        return scheme;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getHost() {
        return host;
    }

    public RequestIpType getIpType() {
        return ipType;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getUrl() {
        return scheme + serverIp + ":" + port + path;
    }

    /** A retry is a new request to the server, so it gets its own trace id. */
    void newTrace() {
        traceId = UUID.randomUUID().toString();
    }
}
