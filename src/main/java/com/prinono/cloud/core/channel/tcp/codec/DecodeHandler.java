package com.prinono.cloud.core.channel.tcp.codec;

import com.prinono.cloud.core.channel.tcp.TCPHeader;
import com.prinono.cloud.core.channel.tcp.TCPResponse;
import com.prinono.cloud.core.channel.tcp.util.AESUtils;
import com.prinono.cloud.core.channel.tcp.util.CompressUtil;

import pk.j_2;
import pk.l;

import ym.u_2;

/**
 * Reads one whole frame, splits the 72-byte header from the body, then undoes encryption and
 * compression in the reverse order of EncodeHandler.
 */
public class DecodeHandler extends  l {

    private String aesScreteKey;

    @Override
    public void channelRead(j_2 ctx, Object msg) throws Exception {
        ok.j_2 byteBuf = (ok.j_2) msg;
        try {
            // These reads must follow exactly the order and widths that EncodeHandler writes; a
            // change on one side alone misreads every field after it.
            int messageSize = byteBuf.T6();
            int requestSeqId = byteBuf.T6();
            int responseSeqId = byteBuf.T6();
            int messageId = byteBuf.T6();
            short clientId = byteBuf.a7();
            long destinationId = byteBuf.V6();
            int error =  byteBuf.T6();
            long sendTime = byteBuf.V6();
            int version = byteBuf.T6();
            int compress = byteBuf.E6();
            int massMessage =byteBuf.E6();
            long sourceId = byteBuf.V6();
            int bodyMessageId = byteBuf.T6();
            int reserved2 = byteBuf.T6();
            long reserved3 = byteBuf.V6();
            int reserved4 =  byteBuf.T6();
            byte[] body = null;
            // the rest of the frame is the body; login messages (type 1) are not encrypted
            if (error == 0 && byteBuf.k7() > 0) {
                // The body length is whatever is left after the header, since messageSize is not
                // checked here.
                body = new byte[byteBuf.k7()];
                byteBuf.N6(body);
                if (this.aesScreteKey != null && messageId != 1) {
                    body = AESUtils.decode(this.aesScreteKey, body);
                }
                // Decompression comes after decryption because the sender compresses first and
                // then encrypts.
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
            ctx.u(response);
        } finally {
            // The buffer is released even when decoding fails, so a bad frame does not leak it.
            u_2.b(byteBuf);
        }
    }
    public void setAesScreteKey(String aesScreteKey) {
        this.aesScreteKey = aesScreteKey;
    }
}
