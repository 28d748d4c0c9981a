package com.prinono.cloud.core.channel.netty.handler;

import com.prinono.cloud.core.channel.netty.impl.NettyTcpClientImpl;
import com.prinono.cloud.core.channel.tcp.codec.DecodeHandler;
import com.prinono.cloud.core.channel.tcp.codec.EncodeHandler;

import framing.FrameDecoder;

import io.netty.channel.d_2;
import io.netty.channel.g_2;

import transport.HandlerPipeline;

public class TCPChannelInitializerHandler extends g_2<d_2> {

    private NettyTcpClientImpl imsClient;

    public TCPChannelInitializerHandler(NettyTcpClientImpl imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    public void initChannel(d_2 ch) throws Exception {
        // Handlers run in the order added; the login and read handlers expect decoded TCPResponse
        // objects, so they must stay after DecodeHandler.
        HandlerPipeline pipeline = ch.O();
        EncodeHandler encoder = new EncodeHandler(imsClient);
        pipeline.addLast(EncodeHandler.class.getSimpleName(), encoder);

        // max frame 4 MB, 4-byte length field at offset 0 that counts itself
        FrameDecoder framedecoder = new FrameDecoder(4194304, 0, 4
                , -4, 0);
        pipeline.addLast(FrameDecoder.class.getSimpleName(), framedecoder);

        DecodeHandler decoder = new DecodeHandler();
        pipeline.addLast(DecodeHandler.class.getSimpleName(), decoder);

        LoginAuthRespHandler login = new LoginAuthRespHandler(imsClient);
        pipeline.addLast(LoginAuthRespHandler.class.getSimpleName(), login);

        TCPReadHandler read = new TCPReadHandler(imsClient);
        pipeline.addLast(TCPReadHandler.class.getSimpleName(), read);
    }
}
