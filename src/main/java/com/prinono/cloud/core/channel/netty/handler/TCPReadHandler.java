/*
 * Ends the inbound pipeline: every message that reaches it is dispatched to the client, and a type
 * 10001 message first cancels the timeout kept for its response sequence id. When the channel goes
 * inactive or an exception reaches it, it closes the channel and asks the client to reset the
 * connection, passing a reason string.
 */
package com.prinono.cloud.core.channel.netty.handler;

import com.prinono.cloud.core.channel.netty.Debug;
import com.prinono.cloud.core.channel.netty.impl.NettyTcpClientImpl;
import com.prinono.cloud.core.channel.tcp.TCPResponse;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.Channel;

public class TCPReadHandler extends ChannelInboundHandlerAdapter {

    private NettyTcpClientImpl imsClient;

    public TCPReadHandler(NettyTcpClientImpl imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        TCPResponse reply = (TCPResponse) msg;

        // Only type 10001 cancels a timeout here; other types are dispatched with their timers
        // left running.
        if (reply.getMsgType() == 10001) {
            imsClient.getMsgTimeoutTimerManager().remove(reply.getResponseSeqId());
        }

        imsClient.getMsgDispatcher().receivedMsg((TCPResponse) msg);

    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        Channel channel = ctx.channel();
        Debug.d("channelInactive，channel=" + channel);
        // Closing both the channel and the context makes sure the socket is shut before the
        // reconnect is scheduled.
        if (channel != null) {
            channel.close();
            ctx.close();
        }

        imsClient.resetConnect(1000, 1200, "TCPReadHandler channelInactive");
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The super call passes the exception on down the pipeline; since this is the last
        // handler, Netty treats it as unhandled and logs it.
        super.exceptionCaught(ctx, cause);

        Channel channel = ctx.channel();
        if (channel != null) {
            channel.close();
            ctx.close();
        }
        String log = "TCPReadHandler exceptionCaught cause: " + cause.toString();
        imsClient.resetConnect(1000, 1300, log);
    }
}
