/*
 * Mutable holder for the sixteen header fields of one frame, filled by DecodeHandler on receipt
 * and read by EncodeHandler when sending. The field widths, read order and write order are set by
 * the two codec handlers, not by this class. Together those fields take 72 bytes ahead of any
 * body.
 */
package com.prinono.cloud.core.channel.tcp;

import java.io.Serializable;

public class TCPHeader implements Cloneable, Serializable {
    private int bodyMessageId;
    private short clientId;
    /**
     * DecodeHandler decompresses the body only when this equals 1, and EncodeHandler sets it to 1
     * or 0.
     */
    private int compress;
    private long destinationId;
    private int error;
    private int massMessage;
    private int messageId;
    /**
     * Header length plus body length, as written first in each frame, so a frame with no body
     * carries 72.
     */
    private int messageSize;
    /**
     * EncodeHandler writes the request and response sequence ids unchanged, and TCPResponse
     * exposes them to code that pairs replies with requests.
     */
    private int requestSeqId;
    private int reserved2;
    private long reserved3;
    private int reserved4;
    private int responseSeqId;
    private long sendTime;
    private long sourceId;
    private int version;

    public TCPHeader() {
    }

    public int getBodyMessageId() {
        return this.bodyMessageId;
    }

    /**
     * Held as a short because the wire format gives it two bytes, unlike most fields here.
     */
    public short getClientId() {
        return this.clientId;
    }

    public int getCompress() {
        return this.compress;
    }

    public long getDestinationId() {
        return this.destinationId;
    }

    public int getError() {
        return this.error;
    }

    public int getMassMessage() {
        return this.massMessage;
    }

    public int getMessageId() {
        return this.messageId;
    }

    public int getMessageSize() {
        return this.messageSize;
    }

    public int getRequestSeqId() {
        return this.requestSeqId;
    }

    public int getReserved2() {
        return this.reserved2;
    }

    public long getReserved3() {
        return this.reserved3;
    }

    public int getReserved4() {
        return this.reserved4;
    }

    public int getResponseSeqId() {
        return this.responseSeqId;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    public long getSourceId() {
        return this.sourceId;
    }

    public int getVersion() {
        return this.version;
    }

    public void setBodyMessageId(int messageId) {
        this.bodyMessageId = messageId;
    }

    public void setClientId(short clientId) {
        this.clientId = clientId;
    }

    public void setCompress(int compress) {
        this.compress = compress;
    }

    public void setDestinationId(long destinationId) {
        this.destinationId = destinationId;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMassMessage(int massMessage) {
        this.massMessage = massMessage;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageSize(int messageSize) {
        this.messageSize = messageSize;
    }

    public void setRequestSeqId(int requestSeqId) {
        this.requestSeqId = requestSeqId;
    }

    public void setReserved2(int reserved2) {
        this.reserved2 = reserved2;
    }

    public void setReserved3(long reserved3) {
        this.reserved3 = reserved3;
    }

    public void setReserved4(int reserved4) {
        this.reserved4 = reserved4;
    }

    public void setResponseSeqId(int responseSeqId) {
        this.responseSeqId = responseSeqId;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Shows only the ids, message type, error and version; the size, compression, send time and
     * reserved fields are left out of the text.
     */
    public String toString() {
        return "Header{reqId=" + this.requestSeqId + ", respId=" + this.responseSeqId + ", sourceId=" + this.sourceId + ", destId=" + this.destinationId + ", messageId=" + this.messageId + ", error=" + this.error + ", version=" + this.version +"}";
    }
}
