// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): the
// app's rule for hosts that should skip HTTPDNS (older form of NotUseHttpDnsFilter).
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {
    boolean shouldDegradeHttpDNS(String host);
}
