/*
 * Describes a Netty channel over SCTP that can be bound to and connected through several addresses
 * at once. Beyond Channel it exposes its SCTP config, the JDK Association, all local and remote
 * addresses, and group join and leave operations that return futures, each with an overload taking
 * a caller's promise. getUnsafe narrows the return type to SctpMultihomeUnsafe.
 */
package net.galrirel;

import com.sun.nio.sctp.Association;

import io.netty.channel.Channel;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Set;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelPromise;

public interface SctpMultihomeChannel extends Channel {
    /**
     * Returns the {@link SctpChannelConfig}.
     */
    SctpChannelConfig getConfig();

    InetSocketAddress getLocalAddress();

    InetSocketAddress getRemoteAddress();

    Set<InetSocketAddress> allLocalAddresses();

    Set<InetSocketAddress> allRemoteAddresses();

    /**
     * Returns the {@link Association} used by this channel.
     */
    Association association();

    ChannelFuture joinGroup(InetAddress multicastAddress);

    ChannelFuture joinGroup(InetAddress multicastAddress, ChannelPromise future);

    ChannelFuture leaveGroup(InetAddress multicastAddress);

    ChannelFuture leaveGroup(InetAddress multicastAddress, ChannelPromise future);

    SctpMultihomeUnsafe getUnsafe();
}
