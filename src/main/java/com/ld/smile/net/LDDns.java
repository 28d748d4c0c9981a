package com.ld.smile.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/** DNS of the SDK's client: the system resolver, with a clear error for an empty host. */
final class LDDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null || hostname.isEmpty()) {
            throw new UnknownHostException("empty host name");
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
