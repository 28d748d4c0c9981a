package app.transport;

import io.netty.channel.o_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.channel.ChannelConfig;
import app.channel.ChannelPipeline;

/**
 * Channel which operates on messages.
 */
public abstract class MessageReadChannel extends MessageChannelBase {
    /**
     * Reused across reads; doReadMessages fills it and it is cleared after its contents are fired.
     */
    public final List<Object> readBuffer = new ArrayList<>();

    public MessageReadChannel(io.netty.channel.d_2 parent) {
        super(parent);
    }

    /**
     * Returns how many messages were appended to buf; zero ends the loop and a negative value
     * marks the channel closed.
     */
    public abstract int doReadMessages(List<Object> buf) throws Exception;

    @Override
    public void doRead() {
        // A read cleared through clearReadPending after it was scheduled does nothing.
        if (!isReadPending()) {
            return;
        }
        readPending = false;
        ChannelConfig config = L_2();
        ChannelPipeline pipeline = O();
        o_2.b_2 allocHandle = E4().j();
        allocHandle.g(config);

        Throwable exception = null;
        boolean closed = false;
        try {
            int localRead;
            do {
                localRead = doReadMessages(readBuffer);
                if (localRead == 0) {
                    break;
                }
                if (localRead < 0) {
                    closed = true;
                    break;
                }
                allocHandle.c(localRead);
                if (!allocHandle.i()) {
                    break;
                }

            } while (true);
        } catch (Throwable t) {
            exception = t;
        }

        int size = readBuffer.size();
        boolean readCompleted = false;
        if (size > 0) {
            // Messages already read are delivered even when an exception ended the loop.
            for (int i = 0; i < size; i++) {
                readPending = false;
                pipeline.fireChannelRead(readBuffer.get(i));
            }
            readBuffer.clear();
            allocHandle.b();
            pipeline.fireChannelReadComplete();
            readCompleted = true;
        }

        if (exception != null) {
            // Only an IOException closes the channel; other exceptions are reported and reading
            // continues per the checks below.
            closed = exception instanceof IOException;
            pipeline.fireExceptionCaught(exception);
        }

        if (closed) {
            // Skipped if a handler already closed the channel during delivery.
            if (isOpen()) {
                E4().a(E4().h());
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
