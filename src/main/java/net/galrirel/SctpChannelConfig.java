package net.galrirel;

import com.sun.nio.sctp.SctpStandardSocketOptions.InitMaxStreams;

import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.ChannelConfig;
import io.netty.channel.MessageSizeEstimator;
import io.netty.channel.RecvByteBufAllocator;
import io.netty.channel.WriteBufferWaterMark;

/**
 *  {@link ChannelConfig} for an SCTP channel.
 */
public interface SctpChannelConfig extends ChannelConfig {

    /**
     * Gets the MaxStreams used in the SCTP_INITMSG socket option.
     */
    InitMaxStreams getInitMaxStreams();

    /**
     * The overrides below redeclare base setters only to return SctpChannelConfig, so chained
     * calls stay on the SCTP type.
     */
    @Override
    SctpChannelConfig setWriteBufferWaterMark(WriteBufferWaterMark writeBufferWaterMark);

    @Override
    @Deprecated
    SctpChannelConfig setWriteSpinCount(int writeSpinCount);

    @Override
    SctpChannelConfig setMaxMessagesPerRead(int maxMessagesPerRead);

    @Override
    SctpChannelConfig setRecvByteBufAllocator(RecvByteBufAllocator allocator);

    @Override
    SctpChannelConfig setMessageSizeEstimator(MessageSizeEstimator estimator);

    /**
     * Gets the SCTP_NODELAY option.
     */
    boolean isSctpNoDelay();

    @Override
    SctpChannelConfig setAutoRead(boolean autoRead);

    @Override
    SctpChannelConfig setConnectTimeoutMillis(int connectTimeoutMillis);

    /**
     * Sets the SCTP_NODELAY option.
     */
    SctpChannelConfig setSctpNoDelay(boolean sctpNoDelay);

    @Override
    SctpChannelConfig setAllocator(ByteBufAllocator allocator);

    @Override
    SctpChannelConfig setAutoClose(boolean autoClose);

    @Override
    SctpChannelConfig setWriteBufferLowWaterMark(int writeBufferLowWaterMark);

    @Override
    SctpChannelConfig setWriteBufferHighWaterMark(int writeBufferHighWaterMark);

    /**
     * Sets the receive buffer size.
     */
    SctpChannelConfig setReceiveBufferSize(int receiveBufferSize);

    /**
     * Sets the send buffer size.
     */
    SctpChannelConfig setSendBufferSize(int sendBufferSize);

    /**
     * Sets the MaxStreams used in the SCTP_INITMSG socket option.
     */
    SctpChannelConfig setInitMaxStreams(InitMaxStreams initMaxStreams);

    /**
     * Returns the receive buffer size.
     */
    int getReceiveBufferSize();

    /**
     * Returns the send buffer size.
     */
    int getSendBufferSize();

}
