/*
 * Outgoing message made of a TCPHeader and an optional body, created only through its nested
 * Builder. The Builder fills the source id, send time and version when it is constructed. Callers
 * then set ids and the body, and the message type is fixed when build is called.
 */
package com.prinono.cloud.core.channel.tcp;

import account.UserSession;

public class TCPRequest {

    private byte[] body;
    private TCPHeader header;
    /**
     * Takes the builder's header object itself, so the builder and every request it builds share
     * one header.
     */
    public TCPRequest(Builder builder) {
        this.header = Builder.getHeader(builder);
        this.body = Builder.getBody(builder);
    }

    public byte[] body() {
        return this.body;
    }

    public TCPHeader header() {
        return this.header;
    }

    public static class Builder {

        private byte[] body;
        private TCPHeader header;

        public Builder() {
            this.header = new TCPHeader();
            String userId = UserSession.getUserId();   // a numeric id; none (0) once signed out, as while logout stops the streams
            // Long.parseLong throws NumberFormatException if the user id holds anything other than
            // a number.
            this.header.setSourceId(userId.isEmpty() ? 0 : Long.parseLong(userId));
            // The send time is taken when the builder is made, not when build is called or the
            // frame is written.
            this.header.setSendTime(System.currentTimeMillis());
            this.header.setVersion(1);
        }

        public static byte[] getBody(Builder builder) {
            return builder.body;
        }

        public static TCPHeader getHeader(Builder builder) {
            return builder.header;
        }

        /**
         * Calling build twice returns two requests sharing one header, so the second messageId
         * overwrites the first.
         */
        public TCPRequest build(int messageId) {
            this.header.setMessageId(messageId);
            return new TCPRequest(this);
        }

        public Builder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder setBodyMessageId(int bodyMessageId) {
            this.header.setBodyMessageId(bodyMessageId);
            return this;
        }

        public Builder setDestinationId(long destinationId) {
            this.header.setDestinationId(destinationId);
            return this;
        }

        public Builder setRequestSeqId(int requestSeqId) {
            this.header.setRequestSeqId(requestSeqId);
            return this;
        }

        public Builder setResponseSeqId(int responseSeqId) {
            this.header.setResponseSeqId(responseSeqId);
            return this;
        }

    }
}
