/*
 * Callback contract through which a client reports its connection attempt starting, succeeding, or
 * failing with an exception.
 */
package com.prinono.cloud.core.channel.netty.listener;

public interface ConnectStatusCallback {
    public void onConnecting();

    public void onConnected();

    public void onConnectFailed(Exception erroCause);
}
