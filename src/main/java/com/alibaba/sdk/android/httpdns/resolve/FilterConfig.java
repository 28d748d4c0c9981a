/*
 * Holds two optional host filters and decides whether a host should bypass HTTPDNS; either filter
 * answering yes skips the host, and an unset filter never does.
 */
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.NotUseHttpDnsFilter;

public class FilterConfig {
    DegradationFilter degradationFilter;
    NotUseHttpDnsFilter notUseFilter;

    @Deprecated
    public void setDegradationFilter(DegradationFilter degradationFilter) {
        this.degradationFilter = degradationFilter;
    }

    public void setNotUseFilter(NotUseHttpDnsFilter notUseFilter) {
        this.notUseFilter = notUseFilter;
    }

    public boolean shouldSkip(String host) {
        // The not-use filter is asked first; when it returns true, the degradation filter is not
        // consulted.
        if (notUseFilter != null && notUseFilter.notUseHttpDns(host)) {
            return true;
        }
        if (degradationFilter != null && degradationFilter.shouldDegradeHttpDNS(host)) {
            return true;
        }
        return false;
    }
}
