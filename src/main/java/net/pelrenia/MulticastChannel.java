/*
 * Declares a Netty Channel for multicast traffic, narrowing its config to MulticastConfig and its
 * addresses to InetSocketAddress. Group membership is managed through joinGroup and leaveGroup,
 * and unwanted senders through block, each returning a ChannelFuture for the asynchronous outcome.
 * The overloads differ in whether a network interface or a single source address is given. Those
 * taking a ChannelPromise complete the promise the caller passes in.
 */
package net.pelrenia;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelPromise;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;

public interface MulticastChannel extends Channel {

    MulticastConfig config();

    boolean isConnected();

    InetSocketAddress localAddress();

    InetSocketAddress remoteAddress();

    ChannelFuture joinGroup(InetAddress multicastAddress);

    ChannelFuture joinGroup(InetSocketAddress multicastAddress, NetworkInterface networkInterface);

    /**
     * The source argument names the one sender this membership is meant for.
     */
    ChannelFuture joinGroup(InetAddress multicastAddress, NetworkInterface networkInterface, InetAddress source);

    ChannelFuture joinGroup(InetSocketAddress multicastAddress, NetworkInterface networkInterface, ChannelPromise future);

    ChannelFuture joinGroup(InetAddress multicastAddress, ChannelPromise future);

    ChannelFuture joinGroup(InetAddress multicastAddress, NetworkInterface networkInterface, InetAddress source, ChannelPromise future);

    ChannelFuture leaveGroup(InetAddress multicastAddress);

    ChannelFuture leaveGroup(InetSocketAddress multicastAddress, NetworkInterface networkInterface);

    ChannelFuture leaveGroup(InetAddress multicastAddress, NetworkInterface networkInterface, InetAddress source);

    ChannelFuture leaveGroup(InetSocketAddress multicastAddress, NetworkInterface networkInterface, ChannelPromise future);

    ChannelFuture leaveGroup(InetAddress multicastAddress, ChannelPromise future);

    ChannelFuture leaveGroup(InetAddress multicastAddress, NetworkInterface networkInterface, InetAddress source, ChannelPromise future);

    /**
     * Blocking takes a group plus the sender to exclude; the overloads without an interface leave
     * the choice of interface to the implementation.
     */
    ChannelFuture block(InetAddress multicastAddress, NetworkInterface networkInterface, InetAddress sourceToBlock);

    ChannelFuture block(InetAddress multicastAddress, InetAddress sourceToBlock);

    ChannelFuture block(InetAddress multicastAddress, NetworkInterface networkInterface, InetAddress sourceToBlock, ChannelPromise future);

    ChannelFuture block(InetAddress multicastAddress, InetAddress sourceToBlock, ChannelPromise future);

}
