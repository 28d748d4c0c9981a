/*
 * Gives callers the client interface by returning the one shared instance from
 * NettyTcpClientImpl.getInstance(), so that every caller talks through the same connection.
 */
package com.prinono.cloud.core.channel.netty;

import com.prinono.cloud.core.channel.netty.impl.NettyTcpClientImpl;
import com.prinono.cloud.core.channel.netty.listener.NettyClientInterface;

public class NettyClientFactory {
    public static NettyClientInterface getIMSClient() {
        return NettyTcpClientImpl.getInstance();
    }
}
