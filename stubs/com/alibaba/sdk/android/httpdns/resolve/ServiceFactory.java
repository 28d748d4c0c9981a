// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): parses a server's answer
// (the "dns" list that ResolveResult reads) into the addresses of the request's host.
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.fetch.ResponseParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class ServiceFactory implements ResponseParser<DnsResult> {
    @Override
    public DnsResult parse(String clientIp, String jsonStr) throws JSONException {
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        ResolveResult result = ResolveResult.parse(clientIp, jsonStr);
        if (result != null) {
            for (ResolveResult.HostResult host : result.getHosts()) {
                if (host.getIps() == null) continue;
                Collections.addAll(host.getIpType() == RequestIpType.v6 ? v6 : v4, host.getIps());
            }
        }
        return new DnsResult(v4.toArray(new String[0]), v6.toArray(new String[0]));
    }
}
