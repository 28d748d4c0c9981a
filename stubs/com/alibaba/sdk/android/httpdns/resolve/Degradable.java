// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): a
// switch that failures step down to the degraded service and a success resets.
package com.alibaba.sdk.android.httpdns.resolve;

public interface Degradable {
    void degrade();

    void reset();
}
