/*
 * Extends Netty's ChannelConfig with multicast and datagram socket options: broadcast, outgoing
 * interface, loopback, time-to-live, buffer sizes, address reuse and traffic class. Every setter,
 * including those redeclared from ChannelConfig, returns MulticastConfig, so calls can be chained
 * without casting back from the base type.
 */
package net.pelrenia;

import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.ChannelConfig;
import io.netty.channel.MessageSizeEstimator;
import io.netty.channel.RecvByteBufAllocator;
import io.netty.channel.WriteBufferWaterMark;

import java.net.InetAddress;
import java.net.NetworkInterface;

/**
 * A generic {@code ChannelConfig} containing configuration needed to
 * support Multicast network abstractions.
 */
public interface MulticastConfig extends ChannelConfig {

    boolean isBroadcast();

    MulticastConfig setBroadcast(boolean broadcast);

    /**
     * The outgoing interface can be given either by one of its addresses here or as a
     * NetworkInterface below.
     */
    InetAddress getInterface();

    MulticastConfig setInterface(InetAddress interfaceAddress);

    NetworkInterface getNetworkInterface();

    MulticastConfig setNetworkInterface(NetworkInterface networkInterface);

    boolean isLoopbackModeDisabled();

    MulticastConfig setLoopbackModeDisabled(boolean loopbackModeDisabled);

    int getTimeToLive();

    MulticastConfig setTimeToLive(int ttl);

    /**
     * The allocator, auto-read and similar setters repeat ChannelConfig methods, differing from
     * them only in the narrower return type.
     */
    MulticastConfig setAllocator(ByteBufAllocator allocator);

    MulticastConfig setRecvByteBufAllocator(RecvByteBufAllocator allocator);

    MulticastConfig setAutoRead(boolean autoRead);

    MulticastConfig setAutoClose(boolean autoClose);

    MulticastConfig setWriteSpinCount(int writeSpinCount);

    int getReceiveBufferSize();

    MulticastConfig setReceiveBufferSize(int receiveBufferSize);

    int getSendBufferSize();

    MulticastConfig setSendBufferSize(int sendBufferSize);

    boolean isReuseAddress();

    MulticastConfig setReuseAddressEnabled(boolean reuseAddress);

    MulticastConfig setWriteBufferWaterMark(WriteBufferWaterMark writeBufferWaterMark);

    MulticastConfig setMessageSizeEstimator(MessageSizeEstimator estimator);

    int getTrafficClass();

    MulticastConfig setTrafficClass(int trafficClass);

    MulticastConfig setMaxMessagesPerRead(int maxMessagesPerRead);

    @Deprecated
    MulticastConfig setConnectTimeoutMillis(int connectTimeoutMillis);

}
