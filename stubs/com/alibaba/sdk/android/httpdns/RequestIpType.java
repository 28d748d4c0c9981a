// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): which
// address families a lookup asks for.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4,
    v6,
    both
}
