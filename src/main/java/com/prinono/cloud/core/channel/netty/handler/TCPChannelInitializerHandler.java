/*
 * Builds the pipeline for each new socket channel. Incoming bytes are split into frames by length,
 * turned into TCPResponse objects by DecodeHandler, checked for login replies by
 * LoginAuthRespHandler, and then delivered by TCPReadHandler. EncodeHandler handles outgoing data
 * only, so its place first does not affect the inbound path.
 */
package com.prinono.cloud.core.channel.netty.handler;

import com.prinono.cloud.core.channel.netty.impl.NettyTcpClientImpl;
import com.prinono.cloud.core.channel.tcp.codec.DecodeHandler;
import com.prinono.cloud.core.channel.tcp.codec.EncodeHandler;

import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import io.netty.channel.socket.SocketChannel;
import io.netty.channel.ChannelInitializer;

import io.netty.channel.ChannelPipeline;

public class TCPChannelInitializerHandler extends ChannelInitializer<SocketChannel> {

    private NettyTcpClientImpl imsClient;

    public TCPChannelInitializerHandler(NettyTcpClientImpl imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    public void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();
        EncodeHandler encoder = new EncodeHandler(imsClient);
        pipeline.addLast(EncodeHandler.class.getSimpleName(), encoder);

        // max frame 4 MB, 4-byte length field at offset 0 that counts itself
        LengthFieldBasedFrameDecoder framedecoder = new LengthFieldBasedFrameDecoder(4194304, 0, 4
                , -4, 0);
        // With nothing stripped, a length field holding 20 gives a 20-byte frame, header included,
        // and that whole frame goes to DecodeHandler.
        pipeline.addLast(LengthFieldBasedFrameDecoder.class.getSimpleName(), framedecoder);

        DecodeHandler decoder = new DecodeHandler();
        pipeline.addLast(DecodeHandler.class.getSimpleName(), decoder);

        // The login handler sits before the read handler, so type 1 replies are handled and
        // consumed before TCPReadHandler can see them.
        LoginAuthRespHandler login = new LoginAuthRespHandler(imsClient);
        pipeline.addLast(LoginAuthRespHandler.class.getSimpleName(), login);

        TCPReadHandler read = new TCPReadHandler(imsClient);
        pipeline.addLast(TCPReadHandler.class.getSimpleName(), read);
    }
}
