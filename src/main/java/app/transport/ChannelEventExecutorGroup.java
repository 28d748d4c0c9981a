/*
 * Netty event loop group that runs each channel on its own thread, passing its int and thread
 * source straight to ThreadPerChannelEventLoopGroup, whose loops are the kind
 * MessageChannelBase.isCompatible accepts.
 */
package app.transport;

import io.netty.channel.ThreadPerChannelEventLoopGroup;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ChannelEventExecutorGroup extends ThreadPerChannelEventLoopGroup {
    public ChannelEventExecutorGroup() {
        // Netty treats this int as the maximum channel count, with 0 meaning no limit.
        this(0);
    }

    public ChannelEventExecutorGroup(int maxPendingTasks) {
        this(maxPendingTasks, Executors.defaultThreadFactory());
    }

    public ChannelEventExecutorGroup(int maxPendingTasks, Executor executor) {
        super(maxPendingTasks, executor);
    }

    public ChannelEventExecutorGroup(int maxPendingTasks, ThreadFactory threadFactory) {
        super(maxPendingTasks, threadFactory);
    }
}
