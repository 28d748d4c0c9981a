/*
 * Netty outbound encoder that writes a TCPRequest as a 72-byte header followed by an optional
 * body. A body at or above the client's compress size is compressed, then AES-encrypted unless the
 * message is a login (type 1). The header layout matches what DecodeHandler reads.
 */
package com.prinono.cloud.core.channel.tcp.codec;

import com.prinono.cloud.core.channel.netty.Debug;
import com.prinono.cloud.core.channel.netty.impl.NettyTcpClientImpl;
import com.prinono.cloud.core.channel.tcp.TCPHeader;
import com.prinono.cloud.core.channel.tcp.TCPRequest;
import com.prinono.cloud.core.channel.tcp.util.AESUtils;
import com.prinono.cloud.core.channel.tcp.util.CompressUtil;

import io.netty.handler.codec.MessageToByteEncoder;

import io.netty.channel.ChannelHandlerContext;
import io.netty.buffer.ByteBuf;

public class EncodeHandler extends MessageToByteEncoder<TCPRequest> {

    private String aesScreteKey;
    /**
     * Used only to read the compression threshold for each message.
     */
    private NettyTcpClientImpl client;

    private static final int GAME_MESSAGE_HEADER_LEN = 72;

    public EncodeHandler(NettyTcpClientImpl client) {
        this.client = client;
    }
    public void setAesScreteKey(String aesScreteKey) {
        this.aesScreteKey = aesScreteKey;
    }

    @Override
    public void encode(ChannelHandlerContext ctx, TCPRequest req, ByteBuf out) throws Exception {
        byte[] payload;
        int compress;
        byte[] body = req.body();
        TCPHeader header = req.header();
        // With a null body the frame is header only, so the size stays 72 and compress is 0.
        int messageSize = 72;
        if (body != null) {
            // For example, with a threshold of 1024 a 2000-byte body is compressed and flagged 1,
            // while a 500-byte body is sent as is.
            if (body.length >= client.getMessageCompressSize()) {
                body = CompressUtil.compress(body);
                compress = 1;
            } else {
                compress = 0;
            }
            // login messages (type 1) are sent unencrypted
            if (aesScreteKey != null && header.getMessageId() != 1) {
                body = AESUtils.encode(this.aesScreteKey, body);
            }
            if (aesScreteKey == null) {
                Debug.d("encode type: %s aesScreteKey is empty", header.getMessageId());
            }
            // Measured after compression and encryption, so a body that ends up 100 bytes long
            // gives a messageSize of 172.
            messageSize = body.length + 72;
            payload = body;
        } else {
            payload = body;
            compress = 0;
        }
        out.writeInt(messageSize);
        out.writeInt(header.getRequestSeqId());
        out.writeInt(header.getResponseSeqId());
        out.writeInt(header.getMessageId());
        // The client id is always written as 1, whatever the header holds; the version below is
        // likewise always 1 and massMessage always 0.
        out.writeShort(1);
        out.writeLong(header.getDestinationId());
        out.writeInt(header.getError());
        out.writeLong(header.getSendTime());
        out.writeInt(1);
        // Written from the local compress decision rather than the header's own compress field.
        out.writeByte(compress);
        out.writeByte(0);
        out.writeLong(header.getSourceId());
        out.writeInt(header.getBodyMessageId());
        out.writeInt(header.getReserved2());
        out.writeLong(header.getReserved3());
        out.writeInt(header.getReserved4());
        if (payload != null) {
            out.writeBytes(payload);
        }
    }
}
