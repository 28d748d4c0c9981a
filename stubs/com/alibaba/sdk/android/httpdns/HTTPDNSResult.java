// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): the
// answer for one host.
package com.alibaba.sdk.android.httpdns;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class HTTPDNSResult {
    private final String host;
    private final String[] ips;
    private final String[] ipv6s;
    private final String extras;
    private final boolean expired;
    private final boolean fromDB;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s, String extras, boolean expired, boolean fromDB) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
        this.extras = extras;
        this.expired = expired;
        this.fromDB = fromDB;
    }

    @NonNull
    @Override
    public String toString() {
        return "HTTPDNSResult{host='" + host + "', ips=" + Arrays.toString(ips) + ", ipv6s=" + Arrays.toString(ipv6s)
                + ", extras='" + extras + "', expired=" + expired + ", fromDB=" + fromDB + '}';
    }
}
