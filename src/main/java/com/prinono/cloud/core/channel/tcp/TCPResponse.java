/*
 * Incoming message built by DecodeHandler from a decoded header and a body. Its accessors read
 * through to the header.
 */
package com.prinono.cloud.core.channel.tcp;

public class TCPResponse {

    /**
     * Null when the frame reported an error or carried no bytes after the header.
     */
    private byte[] body;
    private TCPHeader header;

    public TCPResponse(TCPHeader header, byte[] body) {
        this.header = header;
        this.body = body;
    }

    public byte[] body() {
        return this.body;
    }

    public long getDestinationId() {
        return this.header.getDestinationId();
    }

    public int getError() {
        return this.header.getError();
    }

    /**
     * Returns the header's messageId, which the codecs also check for login messages (type 1).
     */
    public int getMsgType() {
        return this.header.getMessageId();
    }

    public int getRequestSeqId() {
        return this.header.getRequestSeqId();
    }

    public int getResponseSeqId() {
        return this.header.getResponseSeqId();
    }

    public long getSourceId() {
        return this.header.getSourceId();
    }

    public TCPHeader header() {
        return this.header;
    }
}
