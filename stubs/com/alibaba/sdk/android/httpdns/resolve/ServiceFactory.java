// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): parses
// a server's answer, the "dns" list of {host, type, ttl, ips} entries that ResolveResult also
// reads, into the addresses found (type 1 IPv4, type 28 IPv6).
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.fetch.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceFactory implements ResponseParser<DnsResult> {
    @Override
    public DnsResult parse(String clientIp, String jsonStr) throws JSONException {
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        JSONArray dns = new JSONObject(jsonStr).optJSONArray("dns");
        for (int i = 0; dns != null && i < dns.length(); i++) {
            JSONObject entry = dns.getJSONObject(i);
            JSONArray ips = entry.optJSONArray("ips");
            int type = entry.getInt("type");
            for (int j = 0; ips != null && j < ips.length(); j++) {
                if (type == 1) v4.add(ips.getString(j));
                else if (type == 28) v6.add(ips.getString(j));
            }
        }
        return new DnsResult(v4.toArray(new String[0]), v6.toArray(new String[0]));
    }
}
