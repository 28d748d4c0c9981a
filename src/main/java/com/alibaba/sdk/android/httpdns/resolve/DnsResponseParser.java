/*
 * Adapts ResolveResult.parse to the ResponseParser interface, passing the client IP and JSON text
 * through unchanged; a body without a "dns" key yields null.
 */
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.fetch.ResponseParser;

import org.json.JSONException;

/**
 * DNS结果的解析器
 */
public class DnsResponseParser implements ResponseParser<ResolveResult> {

    @Override
    public ResolveResult parse(String clientIp, String jsonStr) throws JSONException {
        return ResolveResult.parse(clientIp, jsonStr);
    }
}
