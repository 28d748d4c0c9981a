package net.galrirel;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Set;

import net.channel.ChannelFuture;
import net.channel.ChannelPromise;
import net.channel.ParentChannel;

/**
 * Unsafe side of SctpMultihomeChannel; its local-address and group calls mirror those on the
 * channel.
 */
public interface SctpMultihomeUnsafe extends ParentChannel {
    SctpUnsafeConfig getUnsafeConfig();

    InetSocketAddress getLocalAddress();

    Set<InetSocketAddress> allLocalAddresses();

    ChannelFuture joinGroup(InetAddress multicastAddress);

    ChannelFuture leaveGroup(InetAddress multicastAddress);

    ChannelFuture joinGroup(InetAddress multicastAddress, ChannelPromise future);

    ChannelFuture leaveGroup(InetAddress multicastAddress, ChannelPromise future);
}
