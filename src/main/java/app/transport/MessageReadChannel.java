/*
 * Drains messages from a subclass's doReadMessages into a shared buffer and delivers them through
 * the pipeline. doRead loops until the subclass reports nothing, end of stream or the allocator
 * handle says stop, then fires one channelRead per message and a single channelReadComplete.
 * Errors are reported after delivery; an IOException or end of stream closes the channel,
 * otherwise another read may be requested.
 */
package app.transport;

import io.netty.channel.Channel;
import io.netty.channel.ChannelConfig;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.RecvByteBufAllocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Channel which operates on messages.
 */
public abstract class MessageReadChannel extends MessageChannelBase {
    /**
     * Reused between reads; doReadMessages appends to it and doRead empties it after firing every
     * entry.
     */
    public final List<Object> readBuffer = new ArrayList<>();

    public MessageReadChannel(Channel parent) {
        super(parent);
    }

    public abstract int doReadMessages(List<Object> buf) throws Exception;

    @Override
    public void doRead() {
        // Returns when the pending flag was cleared, for example by clearReadPending, before this
        // scheduled task ran.
        if (!isReadPending()) {
            return;
        }
        // Cleared before reading so a read() issued by a handler during delivery can schedule a
        // fresh read through doBeginRead.
        readPending = false;
        ChannelConfig config = config();
        ChannelPipeline pipeline = pipeline();
        RecvByteBufAllocator.Handle allocHandle = unsafe().recvBufAllocHandle();
        allocHandle.reset(config);

        Throwable exception = null;
        boolean closed = false;
        try {
            int localRead;
            do {
                // Returns the count appended, 0 when none are available, negative at end of
                // stream; for example 3, 2, 0 buffers five messages and stops on the 0.
                localRead = doReadMessages(readBuffer);
                if (localRead == 0) {
                    break;
                }
                if (localRead < 0) {
                    closed = true;
                    break;
                }
                allocHandle.incMessagesRead(localRead);
                // The handle caps messages per read using the channel config, so a busy source
                // cannot hold the event loop indefinitely.
                if (!allocHandle.continueReading()) {
                    break;
                }

            } while (true);
        } catch (Throwable t) {
            exception = t;
        }

        int size = readBuffer.size();
        boolean readCompleted = false;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                readPending = false;
                pipeline.fireChannelRead(readBuffer.get(i));
            }
            readBuffer.clear();
            allocHandle.readComplete();
            pipeline.fireChannelReadComplete();
            readCompleted = true;
        }

        if (exception != null) {
            // An IOException marks the channel for closing; other exceptions are reported but
            // leave it open.
            closed = exception instanceof IOException;
            pipeline.fireExceptionCaught(exception);
        }

        // Closing uses a void promise and is skipped if the channel is already closed.
        if (closed) {
            if (isOpen()) {
                unsafe().close(unsafe().voidPromise());
            }
        } else if (isReadPending() || config.isAutoRead() || !readCompleted && isActive()) {
            // Read again as long as:
            // - a read is pending
            // - auto-read is enabled
            // - nothing was read and the channel is still active
            read();
        }
    }
}
