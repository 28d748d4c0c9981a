/*
 * Holds shared placeholder values that callers can reuse instead of building new ones: an empty
 * string array, an empty map and an empty resolve result, plus preset error objects for a sniff
 * that comes too often and for a region mismatch.
 */
package com.alibaba.sdk.android.httpdns.defaults;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.resolve.ResolveError;

import java.util.HashMap;

/**
 * 静态常量一览
 */
public class HttpDnsConstants {
    public final static String[] EMPTY_STRINGS = new String[0];
    public final static int[] intArray = null;

    public final static HashMap<String, String> EMPTY_MAP = new HashMap<>();
    /**
     * Built from empty strings, the shared empty array in both array slots and two false flags.
     */
    public final static HTTPDNSResult EMPTY_RESULT = new HTTPDNSResult("", EMPTY_STRINGS, EMPTY_STRINGS, "", false, false);
    public static final ResolveError SNIFF_TOO_OFTEN_ERROR = new ResolveError("sniff too often");
    public static final Exception REGION_MISMATCH_ERROR = new Exception("region not match");
}
