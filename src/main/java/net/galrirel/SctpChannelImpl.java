/*
 * Adapts Netty's generic channel configuration to a JDK SCTP channel. The four SCTP options
 * (receive and send buffer size, nodelay, initial max streams) are read from and written to the
 * wrapped SctpChannel on every call and never cached, while other options go to
 * DefaultChannelConfig. Each socket-option access turns IOException into ChannelException. The
 * generic setOption and getOption dispatch by option identity to the typed accessors, and each
 * builder-style setter calls the superclass and returns this so chains keep the SCTP config type.
 */
package net.galrirel;

import static com.sun.nio.sctp.SctpStandardSocketOptions.SCTP_INIT_MAXSTREAMS;
import static com.sun.nio.sctp.SctpStandardSocketOptions.SCTP_NODELAY;
import static com.sun.nio.sctp.SctpStandardSocketOptions.SO_RCVBUF;
import static com.sun.nio.sctp.SctpStandardSocketOptions.SO_SNDBUF;

import com.sun.nio.sctp.SctpChannel;
import com.sun.nio.sctp.SctpStandardSocketOptions.InitMaxStreams;

import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelOption;
import io.netty.channel.DefaultChannelConfig;
import io.netty.channel.MessageSizeEstimator;
import io.netty.channel.RecvByteBufAllocator;
import io.netty.channel.WriteBufferWaterMark;
import io.netty.channel.sctp.SctpChannelOption;
import io.netty.util.internal.PlatformDependent;

import java.io.IOException;
import java.util.Map;

/**
 * SCTP channel config backed by a {@link SctpChannel}.
 */
public class SctpChannelImpl extends DefaultChannelConfig implements SctpChannelConfig {
    /**
     * The JDK channel that holds the real socket options; it is non-null once the constructor
     * returns.
     */
    public final SctpChannel javaChannel;

    public SctpChannelImpl(SctpMultihomeChannel parent, SctpChannel channel) {
        super(parent);
        // Rejected before use because every option accessor below dereferences it.
        if (channel == null) {
            throw new NullPointerException("javaChannel");
        }
        this.javaChannel = channel;

        // Nodelay is switched on only when PlatformDependent.canEnableTcpNoDelayByDefault() is true. Any failure there is
        // swallowed, so a channel that rejects the option still gets a config.
        if (PlatformDependent.canEnableTcpNoDelayByDefault()) {
            try {
                // Enable SCTP nodelay when the platform check allows it
                setSctpNoDelay(true);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    @Override
    public InitMaxStreams getInitMaxStreams() {
        try {
            // Reads straight from the socket, so the result is the stack's current setting;
            // IOException is rethrown as the unchecked ChannelException so the interface needs no
            // throws clause.
            return javaChannel.getOption(SCTP_INIT_MAXSTREAMS);
        } catch (IOException e) {
            throw new ChannelException(e);
        }
    }

    @Override
    public Map<ChannelOption<?>, Object> getOptions() {
        // Adds the four SCTP options to the base set; each is read through getOption, so building
        // this map queries the socket four times.
        return getOptions(super.getOptions(),
                ChannelOption.SO_RCVBUF, ChannelOption.SO_SNDBUF, SctpChannelOption.SCTP_NODELAY, SctpChannelOption.SCTP_INIT_MAXSTREAMS);
    }

    @Override
    public boolean isSctpNoDelay() {
        try {
            return javaChannel.getOption(SCTP_NODELAY);
        } catch (IOException e) {
            throw new ChannelException(e);
        }
    }

    @Override
    public SctpChannelConfig setSctpNoDelay(boolean sctpNoDelay) {
        try {
            // Returning this lets calls such as setSctpNoDelay(true).setSendBufferSize(n) chain
            // while keeping the SctpChannelConfig type.
            javaChannel.setOption(SCTP_NODELAY, sctpNoDelay);
            return this;
        } catch (IOException e) {
            throw new ChannelException(e);
        }
    }

    @Override
    public SctpChannelConfig setReceiveBufferSize(int receiveBufferSize) {
        try {
            // The size is a request to the operating system, which may adjust it, so
            // getReceiveBufferSize can report a different number.
            javaChannel.setOption(SO_RCVBUF, receiveBufferSize);
            return this;
        } catch (IOException e) {
            throw new ChannelException(e);
        }
    }

    @Override
    public SctpChannelConfig setSendBufferSize(int sendBufferSize) {
        try {
            javaChannel.setOption(SO_SNDBUF, sendBufferSize);
            return this;
        } catch (IOException e) {
            throw new ChannelException(e);
        }
    }

    @Override
    public int getReceiveBufferSize() {
        try {
            // Reports what the socket holds now, which may differ from the last value passed to
            // setReceiveBufferSize.
            return javaChannel.getOption(SO_RCVBUF);
        } catch (IOException e) {
            throw new ChannelException(e);
        }
    }

    @Override
    public <T> boolean setOption(ChannelOption<T> option, T value) {
        // Validation runs first, so a null option or value is rejected before any cast below.
        // Example: SO_RCVBUF with 65536 goes to setReceiveBufferSize and returns true; an option
        // not listed here goes to the superclass, whose result is returned as is.
        validate(option, value);
        if (option == ChannelOption.SO_RCVBUF) {
            setReceiveBufferSize((Integer) value);
        } else if (option == ChannelOption.SO_SNDBUF) {
            setSendBufferSize((Integer) value);
        } else if (option == SctpChannelOption.SCTP_NODELAY) {
            setSctpNoDelay((Boolean) value);
        } else if (option == SctpChannelOption.SCTP_INIT_MAXSTREAMS) {
            setInitMaxStreams((InitMaxStreams) value);
        } else {
            // The superclass returns false for options it does not handle either.
            return super.setOption(option, value);
        }
        return true;
    }

    @Override
    public int getSendBufferSize() {
        try {
            // Like the receive size, this reports the socket's own value, not a cached copy of the
            // last request.
            return javaChannel.getOption(SO_SNDBUF);
        } catch (IOException e) {
            throw new ChannelException(e);
        }
    }

    @Override
    public <T> T getOption(ChannelOption<T> option) {
        // Options are matched by reference because ChannelOption constants are single shared
        // instances; each unchecked cast to T matches that option's declared value type.
        if (option == ChannelOption.SO_RCVBUF) {
            return (T) Integer.valueOf(getReceiveBufferSize());
        } else if (option == ChannelOption.SO_SNDBUF) {
            return (T) Integer.valueOf(getSendBufferSize());
        } else if (option == SctpChannelOption.SCTP_NODELAY) {
            return (T) Boolean.valueOf(isSctpNoDelay());
        } else if (option == SctpChannelOption.SCTP_INIT_MAXSTREAMS) {
            return (T) getInitMaxStreams();
        }
        // Options other than the four SCTP ones are answered from DefaultChannelConfig's stored
        // values.
        return super.getOption(option);
    }

    @Override
    public SctpChannelConfig setInitMaxStreams(InitMaxStreams initMaxStreams) {
        try {
            // Per the JDK option, the new stream counts apply to associations set up after this
            // call.
            javaChannel.setOption(SCTP_INIT_MAXSTREAMS, initMaxStreams);
            return this;
        } catch (IOException e) {
            throw new ChannelException(e);
        }
    }

    @Override
    public SctpChannelConfig setWriteBufferWaterMark(WriteBufferWaterMark writeBufferWaterMark) {
        // Stores the value through DefaultChannelConfig and returns this with the narrower type;
        // each setter below follows the same pattern.
        super.setWriteBufferWaterMark(writeBufferWaterMark);
        return this;
    }

    @Override
    @Deprecated
    public SctpChannelConfig setWriteSpinCount(int writeSpinCount) {
        super.setWriteSpinCount(writeSpinCount);
        return this;
    }

    @Override
    public SctpChannelConfig setMaxMessagesPerRead(int maxMessagesPerRead) {
        super.setMaxMessagesPerRead(maxMessagesPerRead);
        return this;
    }

    @Override
    public SctpChannelConfig setRecvByteBufAllocator(RecvByteBufAllocator allocator) {
        super.setRecvByteBufAllocator(allocator);
        return this;
    }

    @Override
    public SctpChannelConfig setMessageSizeEstimator(MessageSizeEstimator estimator) {
        super.setMessageSizeEstimator(estimator);
        return this;
    }

    @Override
    public SctpChannelConfig setAutoRead(boolean autoRead) {
        super.setAutoRead(autoRead);
        return this;
    }

    @Override
    public SctpChannelConfig setConnectTimeoutMillis(int connectTimeoutMillis) {
        super.setConnectTimeoutMillis(connectTimeoutMillis);
        return this;
    }

    @Override
    public SctpChannelConfig setAllocator(ByteBufAllocator allocator) {
        super.setAllocator(allocator);
        return this;
    }

    @Override
    public SctpChannelConfig setAutoClose(boolean autoClose) {
        super.setAutoClose(autoClose);
        return this;
    }

    @Override
    public SctpChannelConfig setWriteBufferLowWaterMark(int writeBufferLowWaterMark) {
        super.setWriteBufferLowWaterMark(writeBufferLowWaterMark);
        return this;
    }

    @Override
    public SctpChannelConfig setWriteBufferHighWaterMark(int writeBufferHighWaterMark) {
        super.setWriteBufferHighWaterMark(writeBufferHighWaterMark);
        return this;
    }
}
