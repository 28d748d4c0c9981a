/*
 * Watches the link with heartbeats on its own Android HandlerThread. When it is added to the
 * pipeline, it starts a task that sends a heartbeat every 10 seconds while the channel is active,
 * and it arms a 35-second watchdog. Each incoming message of type 2 is taken as a server heartbeat
 * and pushes the watchdog back another 35 seconds, while any other message goes on down the
 * pipeline. If no heartbeat arrives in time, the watchdog logs the network state and asks the
 * client to reset the connection. Removing the handler clears all pending tasks and quits the
 * thread.
 */
package com.prinono.cloud.core.channel.netty.handler;

import android.os.Handler;
import android.os.HandlerThread;

import com.blankj.utilcode.util.NetworkUtils;
import com.prinono.cloud.core.channel.netty.Debug;
import com.prinono.cloud.core.channel.netty.impl.NettyTcpClientImpl;
import com.prinono.cloud.core.channel.tcp.TCPResponse;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

public class HeartbeatHandler extends ChannelInboundHandlerAdapter {

    private NettyTcpClientImpl imsClient;
    /**
     * Both are volatile because they are created on the Netty thread but read from the
     * HandlerThread and from channelRead.
     */
    private volatile HandlerThread handlerThread;
    private volatile Handler workHandler;

    public HeartbeatHandler(NettyTcpClientImpl imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        TCPResponse reply = (TCPResponse) msg;
        // Type 2 messages stop here and never reach the next handler; for example, a heartbeat at
        // second 30 moves the timeout from second 35 to second 65.
        if (reply.getMsgType() == 2) {
            Debug.d("Server心跳消息收到 seq=" + reply.getRequestSeqId());
            if (workHandler != null) {
                workHandler.removeCallbacks(timeoutRunnable);
                workHandler.postDelayed(timeoutRunnable, 35 * 1000);
            }
        } else {
            ctx.fireChannelRead(reply);
        }

    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) throws Exception {
        super.handlerAdded(ctx);
        Debug.d("HeartbeatHandler::handlerAdded");
        // The lock keeps a second handlerAdded call from starting a second thread.
        synchronized (this) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("HeartbeatHandler");
                handlerThread.start();
                workHandler = new Handler(handlerThread.getLooper());
            }
        }

        // Removing the callback first keeps only one watchdog pending at a time.
        workHandler.removeCallbacks(timeoutRunnable);
        workHandler.postDelayed(timeoutRunnable, 35 * 1000);

        // The sender posts itself again every 10 seconds even while the channel is inactive, and
        // it stops only when handlerRemoved clears the queue.
        workHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ctx.channel().isActive()) {
                    imsClient.sendHeartbeatMsg();
                }
                workHandler.postDelayed(this, 10 * 1000);
            }
        }, 0);
    }

    @Override
    public void handlerRemoved(ChannelHandlerContext ctx) throws Exception {
        super.handlerRemoved(ctx);
        Debug.d("HeartbeatHandler::handlerRemoved");
        // removeCallbacksAndMessages(null) drops both the repeating sender and the watchdog, so
        // neither can fire after the handler leaves the pipeline.
        synchronized (this) {
            if (workHandler != null) {
                workHandler.removeCallbacksAndMessages(null);
            }
            if (handlerThread != null) {
                handlerThread.quit();
            }
        }

    }

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // The diagnostics are wrapped so that an error while probing the network cannot stop
            // the reset below.
            try {
                boolean isAvailable = NetworkUtils.isAvailable();
                boolean isAvailableByDns = NetworkUtils.isAvailableByDns();
                NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
                Debug.d("HeartbeatHandler 与服务器超时 isAvailable: %s " +
                        "isAvailableByDns: %s " +
                        "networkType: %s", isAvailable, isAvailableByDns, networkType);
            } catch (Throwable ignore) {
            }

            imsClient.resetConnect(1000, 1100, "HeartbeatHandler timeout");
        }
    };
}
