/*
 * Netty inbound handler that turns one buffer holding a whole frame into a TCPResponse and passes
 * it down the pipeline. It reads a fixed 72-byte header field by field, then treats the remaining
 * bytes as the body. The body is AES-decrypted and then decompressed, the reverse of
 * EncodeHandler's compress-then-encrypt order.
 */
package com.prinono.cloud.core.channel.tcp.codec;

import com.prinono.cloud.core.channel.tcp.TCPHeader;
import com.prinono.cloud.core.channel.tcp.TCPResponse;
import com.prinono.cloud.core.channel.tcp.util.AESUtils;
import com.prinono.cloud.core.channel.tcp.util.CompressUtil;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.buffer.ByteBuf;

import io.netty.util.ReferenceCountUtil;

public class DecodeHandler extends ChannelInboundHandlerAdapter {

    /**
     * While null, bodies are passed through without decryption; it is set from outside through
     * setAesScreteKey.
     */
    private String aesScreteKey;

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The handler reads a whole frame from this buffer, so an earlier handler must already
        // have split the stream into frames.
        ByteBuf byteBuf = (ByteBuf) msg;
        try {
            // The reads below take 4+4+4+4+2+8+4+8+4+1+1+8+4+4+8+4 = 72 bytes in the order
            // EncodeHandler writes them; a shorter buffer makes a read throw, and the finally
            // block still releases it.
            int messageSize = byteBuf.readInt();
            int requestSeqId = byteBuf.readInt();
            int responseSeqId = byteBuf.readInt();
            int messageId = byteBuf.readInt();
            short clientId = byteBuf.readShort();
            long destinationId = byteBuf.readLong();
            int error =  byteBuf.readInt();
            long sendTime = byteBuf.readLong();
            int version = byteBuf.readInt();
            int compress = byteBuf.readByte();
            int massMessage =byteBuf.readByte();
            long sourceId = byteBuf.readLong();
            int bodyMessageId = byteBuf.readInt();
            int reserved2 = byteBuf.readInt();
            long reserved3 = byteBuf.readLong();
            int reserved4 =  byteBuf.readInt();
            byte[] body = null;
            // the rest of the frame is the body; login messages (type 1) are not encrypted
            if (error == 0 && byteBuf.readableBytes() > 0) {
                body = new byte[byteBuf.readableBytes()];
                byteBuf.readBytes(body);
                if (this.aesScreteKey != null && messageId != 1) {
                    body = AESUtils.decode(this.aesScreteKey, body);
                }
                // Decompression runs after decryption because the sender compressed the body
                // before encrypting it.
                if (compress == 1) {
                    body = CompressUtil.decompress(body);
                }
            }
            TCPHeader header = new TCPHeader();
            header.setMessageSize(messageSize);
            header.setRequestSeqId(requestSeqId);
            header.setResponseSeqId(responseSeqId);
            header.setMessageId(messageId);
            header.setClientId(clientId);
            header.setDestinationId(destinationId);
            header.setError(error);
            header.setSendTime(sendTime);
            header.setVersion(version);
            header.setCompress(compress);
            header.setMassMessage(massMessage);
            header.setSourceId(sourceId);
            header.setBodyMessageId(bodyMessageId);
            header.setReserved2(reserved2);
            header.setReserved3(reserved3);
            header.setReserved4(reserved4);
            TCPResponse response = new TCPResponse(header, body);
            // Passes on a new object rather than the buffer, so the buffer is released here once
            // its bytes are copied out.
            ctx.fireChannelRead(response);
        } finally {
            ReferenceCountUtil.release(byteBuf);
        }
    }
    public void setAesScreteKey(String aesScreteKey) {
        this.aesScreteKey = aesScreteKey;
    }
}
