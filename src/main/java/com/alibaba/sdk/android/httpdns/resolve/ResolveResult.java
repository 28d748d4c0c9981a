/*
 * Parses the server's JSON reply into per-host, per-address-family entries and keeps the client IP
 * alongside them; it can also build IP-less entries for a list of hosts. Each HostResult pairs a
 * host with one family, its IPs and a TTL that is never below 1.
 */
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析结果。来自服务端的结果有IPv4, IPv6两部分
 */

public class ResolveResult {

    private String clientIp;

    /**
     * Returns null when the root has no "dns" array; a missing host, type or ttl field, or a
     * malformed body, throws JSONException.
     */
    public static ResolveResult parse(String clientIp, String jsonStr) throws JSONException {
        JSONObject root = new JSONObject(jsonStr);
        if (!root.has("dns")) {
            return null;
        }
        JSONArray dnsArray = root.getJSONArray("dns");
        ArrayList<HostResult> results = new ArrayList<HostResult>();
        for (int i = 0; i < dnsArray.length(); i++) {
            JSONObject dnsJson = dnsArray.getJSONObject(i);
            String host = dnsJson.getString("host");
            int type = dnsJson.getInt("type");
            int ttl = dnsJson.getInt("ttl");
            String[] ips = null;
            // Without an "ips" array the entry keeps null rather than an empty array.
            if (dnsJson.has("ips")) {
                JSONArray ipArray = dnsJson.getJSONArray("ips");
                ips = new String[ipArray.length()];
                for (int ii = 0; ii < ips.length; ii++) {
                    ips[ii] = ipArray.getString(ii);
                }
            }
            HostResult hostResult = null;
            // Only DNS record types 1 (A) and 28 (AAAA) are kept; other entries are dropped
            // silently.
            if (type == 1) {
                hostResult = new HostResult(host, RequestIpType.v4, ips, ttl);
            } else if (type == 28) {
                hostResult = new HostResult(host, RequestIpType.v6, ips, ttl);
            } // else 不支持其他类型的解析
            if (hostResult != null) {
                results.add(hostResult);
            }
        }
        return new ResolveResult(results, clientIp);
    }

    /**
     * Each host yields a v4 entry, a v6 entry or both; hosts ["a","b"] with both give four entries
     * in the order a-v4, a-v6, b-v4, b-v6, each with null IPs.
     */
    public static ResolveResult fromHosts(List<String> hosts, RequestIpType ipType, int ttl) {
        ArrayList<HostResult> hostResults = new ArrayList<HostResult>();
        for (String host : hosts) {
            if (ipType == RequestIpType.v4 || ipType == RequestIpType.both) {
                hostResults.add(new HostResult(host, RequestIpType.v4, null, ttl));
            }
            if (ipType == RequestIpType.v6 || ipType == RequestIpType.both) {
                hostResults.add(new HostResult(host, RequestIpType.v6, null, ttl));
            }
        }
        return new ResolveResult(hostResults, "");
    }

    public String getClientIp() {
        return clientIp;
    }

    private final ArrayList<HostResult> hosts;

    /**
     * Returns the internal list, so changes made through it alter this result.
     */
    public List<HostResult> getHosts() {
        return hosts;
    }

    public ResolveResult(ArrayList<HostResult> hosts, String clientIp) {
        this.hosts = hosts;
        this.clientIp = clientIp;
    }

    /**
     * 解析结果信息，获取的IP在ips列表中
     */
    public static class HostResult {
        private final String host;
        private final RequestIpType ipType;
        private final String ips[];

        //返回IP缓存时间
        private final int ttl;

        public int getTtl() {
            return ttl;
        }

        public RequestIpType getIpType() {
            return ipType;
        }

        public String getHost() {
            return host;
        }

        public String[] getIps() {
            return ips;
        }

        public HostResult(String host, RequestIpType ipType, String[] ips, int ttl) {
            this.host = host;
            this.ipType = ipType;
            this.ips = ips;
            // Non-positive TTLs fall back to 60, so 0 and -5 both become 60, while 300 is kept.
            if (ttl <= 0) {
                this.ttl = 60;
            } else {
                this.ttl = ttl;
            }
        }
    }
}
