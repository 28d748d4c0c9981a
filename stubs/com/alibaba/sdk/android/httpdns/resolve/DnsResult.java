// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): the
// addresses found for one host.
package com.alibaba.sdk.android.httpdns.resolve;

public class DnsResult {
    private final String[] ipv4;
    private final String[] ipv6;

    public DnsResult(String[] ipv4, String[] ipv6) {
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
    }

    public String[] getIpv4() {
        return ipv4;
    }

    public String[] getIpv6() {
        return ipv6;
    }
}
