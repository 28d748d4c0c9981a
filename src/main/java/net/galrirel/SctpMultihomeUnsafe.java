/*
 * Extends Netty's Channel.Unsafe with config access, local address queries and group join and
 * leave operations matching those of SctpMultihomeChannel, each join and leave returning a
 * ChannelFuture with an overload that takes a caller's promise.
 */
package net.galrirel;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Set;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelPromise;

public interface SctpMultihomeUnsafe extends Channel.Unsafe {
    SctpChannelConfig getUnsafeConfig();

    InetSocketAddress getLocalAddress();

    Set<InetSocketAddress> allLocalAddresses();

    ChannelFuture joinGroup(InetAddress multicastAddress);

    ChannelFuture leaveGroup(InetAddress multicastAddress);

    ChannelFuture joinGroup(InetAddress multicastAddress, ChannelPromise future);

    ChannelFuture leaveGroup(InetAddress multicastAddress, ChannelPromise future);
}
