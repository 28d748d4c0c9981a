// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): turns a
// server's JSON body into the result type.
package com.alibaba.sdk.android.httpdns.fetch;

import org.json.JSONException;

public interface ResponseParser<T> {
    T parse(String clientIp, String jsonStr) throws JSONException;
}
