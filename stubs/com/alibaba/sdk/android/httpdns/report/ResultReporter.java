// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): the
// reporter of lookup statistics. The SDK uploads them to its service; here they go to the Android
// log.
package com.alibaba.sdk.android.httpdns.report;

import android.util.Log;

import com.alibaba.sdk.android.httpdns.stats.ResolveStats;
import com.alibaba.sdk.android.httpdns.stats.SimpleStats;

public class ResultReporter {
    private static final String TAG = "HttpDnsStats";

    public void report(ResolveStats stats) {
        Log.i(TAG, stats.toString());
    }

    public void report(SimpleStats stats) {
        Log.i(TAG, stats.toString());
    }
}
