// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): a
// lookup refused by the SDK itself.
package com.alibaba.sdk.android.httpdns.resolve;

public class ResolveError extends Exception {
    public ResolveError(String message) {
        super(message);
    }
}
