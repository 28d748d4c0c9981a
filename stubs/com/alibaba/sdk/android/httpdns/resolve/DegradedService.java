// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.alibaba.sdk.android.httpdns, not served): the
// fallback used once the HTTPDNS servers failed; it resolves through the system resolver on the
// config's executor.
package com.alibaba.sdk.android.httpdns.resolve;

import com.alibaba.sdk.android.httpdns.config.ServiceConfig;
import com.alibaba.sdk.android.httpdns.fetch.HttpRequest;
import com.alibaba.sdk.android.httpdns.fetch.ResultCallback;
import com.alibaba.sdk.android.httpdns.settings.ServiceSettings;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class DegradedService implements DnsService {
    public DegradedService(ServiceConfig config, ServiceSettings settings, Degradable degradeSwitch) {
    }

    @Override
    public void resolve(ServiceConfig context, HttpRequest request, ResultCallback<DnsResult> callback) {
        context.getExecutor().execute(() -> {
            List<String> v4 = new ArrayList<>();
            List<String> v6 = new ArrayList<>();
            try {
                for (InetAddress address : InetAddress.getAllByName(request.getHost())) {
                    (address instanceof Inet6Address ? v6 : v4).add(address.getHostAddress());
                }
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(new DnsResult(v4.toArray(new String[0]), v6.toArray(new String[0])));
        });
    }

    /** The system resolver keeps no state of its own here, so there is nothing to clear. */
    public void reset() {
    }
}
