package app.transport;

import io.netty.channel.AbstractChannel;
import io.netty.channel.q_2;

import java.net.SocketAddress;

import app.channel.ChannelEventLoop;
import app.channel.ChannelPromise;

public abstract class MessageChannelBase extends AbstractChannel {
    public static final int DEFAULT_READ_LIMIT = 1000;

    /**
     * Set when a read is scheduled and cleared when it runs; while it is set, m0 schedules nothing
     * more.
     */
    public boolean readPending;

    /**
     * Shared by every scheduled read, so m0 allocates nothing per call.
     */
    public final Runnable readNowTask = new Runnable() {
        @Override
        public void run() {
            doRead();
        }
    };

    public final Runnable clearReadPendingTask = new Runnable() {
        @Override
        public void run() {
            readPending = false;
        }
    };

    public MessageChannelBase(io.netty.channel.d_2 parent) {
        super(parent);
    }

    @Override
    public boolean K0(ChannelEventLoop eventLoop) {
        return eventLoop instanceof q_2;
    }

    @Override
    public AbstractChannel.a_2 Z0() {
        return new ConnectUnsafe();
    }

    /**
     * Clear the {@code readPending} flag.
     */
    public final void clearReadPending() {
        // When G1 is true, the flag is written only on the loop returned by M3, and off-loop
        // callers post the write; otherwise it is written directly.
        if (G1()) {
            ChannelEventLoop eventLoop = M3();
            if (eventLoop.inEventLoop()) {
                readPending = false;
            } else {
                eventLoop.execute(clearReadPendingTask);
            }
        } else {
            readPending = false;
        }
    }

    @Deprecated
    public boolean isReadPending() {
        return readPending;
    }

    @Deprecated
    public void setReadPending(final boolean readPending) {
        if (G1()) {
            ChannelEventLoop eventLoop = M3();
            if (eventLoop.inEventLoop()) {
                this.readPending = readPending;
            } else {
                eventLoop.execute(new Runnable() {
                    @Override
                    public void run() {
                        MessageChannelBase.this.readPending = readPending;
                    }
                });
            }
        } else {
            this.readPending = readPending;
        }
    }

    @Override
    public void m0() throws Exception {
        // A pending read means readNowTask is already queued, so repeated calls collapse into one.
        if (readPending) {
            return;
        }
        readPending = true;
        // Always posted, even from the loop thread, so doRead runs after the current task
        // finishes.
        M3().execute(readNowTask);
    }

    public abstract void doRead();

    public abstract void doConnect(SocketAddress remoteAddress, SocketAddress localAddress) throws Exception;

    public final class ConnectUnsafe extends AbstractChannel.a_2 {
        @Override
        public void c(final SocketAddress remoteAddress, final SocketAddress localAddress, ChannelPromise promise) {
            // Returns without connecting if the promise is already cancelled or z rejects it.
            if (!promise.setUncancellable() || !z(promise)) {
                return;
            }

            try {
                // Compared with isActive after connecting, so fireChannelActive fires only on the
                // inactive-to-active change.
                boolean wasActive = isActive();
                doConnect(remoteAddress, localAddress);
                boolean active = isActive();
                G(promise);

                if (!wasActive && active) {
                    O().fireChannelActive();
                }
            } catch (Throwable t) {
                // A failure completes the promise with the result of t, then w is called.
                F(promise, t(t, remoteAddress));
                w();
            }
        }
    }
}
