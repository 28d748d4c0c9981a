package app.transport;

import io.netty.channel.AbstractChannel;
import io.netty.channel.Channel;
import io.netty.channel.ChannelPromise;
import io.netty.channel.EventLoop;
import io.netty.channel.ThreadPerChannelEventLoop;

import java.net.SocketAddress;

public abstract class MessageChannelBase extends AbstractChannel {
    public static final int DEFAULT_READ_LIMIT = 1000;

    /**
     * Set when a read is scheduled and cleared when it runs; while it is set, doBeginRead schedules
     * nothing more.
     */
    public boolean readPending;

    /**
     * Shared by every scheduled read, so doBeginRead allocates nothing per call.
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

    public MessageChannelBase(Channel parent) {
        super(parent);
    }

    @Override
    public boolean isCompatible(EventLoop eventLoop) {
        return eventLoop instanceof ThreadPerChannelEventLoop;
    }

    @Override
    public AbstractUnsafe newUnsafe() {
        return new ConnectUnsafe();
    }

    /**
     * Clear the {@code readPending} flag.
     */
    public final void clearReadPending() {
        // When registered, the flag is written only on the channel's event loop, and off-loop
        // callers post the write; otherwise it is written directly.
        if (isRegistered()) {
            EventLoop eventLoop = eventLoop();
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
        if (isRegistered()) {
            EventLoop eventLoop = eventLoop();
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
    public void doBeginRead() throws Exception {
        // A pending read means readNowTask is already queued, so repeated calls collapse into one.
        if (readPending) {
            return;
        }
        readPending = true;
        // Always posted, even from the loop thread, so doRead runs after the current task
        // finishes.
        eventLoop().execute(readNowTask);
    }

    public abstract void doRead();

    public abstract void doConnect(SocketAddress remoteAddress, SocketAddress localAddress) throws Exception;

    public final class ConnectUnsafe extends AbstractUnsafe {
        @Override
        public void connect(final SocketAddress remoteAddress, final SocketAddress localAddress, ChannelPromise promise) {
            // Returns without connecting if the promise is already cancelled or ensureOpen rejects it.
            if (!promise.setUncancellable() || !ensureOpen(promise)) {
                return;
            }

            try {
                // Compared with isActive after connecting, so fireChannelActive fires only on the
                // inactive-to-active change.
                boolean wasActive = isActive();
                doConnect(remoteAddress, localAddress);
                boolean active = isActive();
                safeSetSuccess(promise);

                if (!wasActive && active) {
                    pipeline().fireChannelActive();
                }
            } catch (Throwable t) {
                // A failure completes the promise with the annotated connect exception, then
                // closeIfClosed is called.
                safeSetFailure(promise, annotateConnectException(t, remoteAddress));
                closeIfClosed();
            }
        }
    }
}
