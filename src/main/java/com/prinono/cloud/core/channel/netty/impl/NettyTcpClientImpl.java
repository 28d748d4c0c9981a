package com.prinono.cloud.core.channel.netty.impl;

import com.prinono.cloud.core.channel.netty.Debug;
import com.prinono.cloud.core.channel.netty.handler.HeartbeatHandler;
import com.prinono.cloud.core.channel.netty.handler.TCPChannelInitializerHandler;
import com.prinono.cloud.core.channel.netty.handler.TCPReadHandler;
import com.prinono.cloud.core.channel.netty.listener.ConnectStatusCallback;
import com.prinono.cloud.core.channel.netty.listener.NettyClientInterface;
import com.prinono.cloud.core.channel.netty.listener.OnEventListener;
import com.prinono.cloud.core.channel.tcp.TCPRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * The one TCP client of the app: connects to the gateway addresses in turn ("host port" each),
 * writes TCPRequest frames through EncodeHandler, tracks requests that expect a reply in
 * MsgTimeoutTimerManager, and reconnects after a drop while it is not closed.
 */
public class NettyTcpClientImpl implements NettyClientInterface {

    /** Bodies of at least this many bytes are gzip-compressed by EncodeHandler. */
    private static final int MESSAGE_COMPRESS_SIZE = 1024;
    private static final int MSG_TYPE_HEARTBEAT = 2;

    private static volatile NettyTcpClientImpl instance;

    private final MsgDispatcher msgDispatcher = new MsgDispatcher();
    private final MsgTimeoutTimerManager msgTimeoutTimerManager = new MsgTimeoutTimerManager(this);

    private List<String> addressList = new ArrayList<>();
    private OnEventListener onEventListener;
    private ConnectStatusCallback connectStatusCallback;

    private EventLoopGroup loopGroup;
    private ScheduledExecutorService connectExecutor;
    private ScheduledFuture<?> pendingConnect;
    private volatile Channel channel;
    private volatile boolean isClosed = true;
    private volatile boolean isConnecting = false;
    private volatile boolean hasConnected = false;
    private volatile boolean isNetworkAvailable = true;

    private NettyTcpClientImpl() {
    }

    public static NettyTcpClientImpl getInstance() {
        if (instance == null) {
            synchronized (NettyTcpClientImpl.class) {
                if (instance == null) {
                    instance = new NettyTcpClientImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void init(List<String> addressList, OnEventListener onEventListener, ConnectStatusCallback connectStatusCallback) {
        // A new init replaces any earlier link, so a reconnect with a fresh gateway starts clean.
        close();
        this.addressList = new ArrayList<>(addressList);
        this.onEventListener = onEventListener;
        this.connectStatusCallback = connectStatusCallback;
        this.msgDispatcher.setOnEventListener(onEventListener);
        this.isClosed = false;
        this.hasConnected = false;
        this.loopGroup = new NioEventLoopGroup(1);
        this.connectExecutor = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "NettyTcpClient"));
        resetConnect(0, connectReasonInit, "init");
    }

    @Override
    public synchronized void resetConnect(long delayMills, int connectReason, String errorMessage) {
        Debug.d("resetConnect delay: %s reason: %s %s", delayMills, connectReason, errorMessage);
        if (isClosed || connectExecutor == null) {
            return;
        }
        if (pendingConnect != null) {
            pendingConnect.cancel(false);
        }
        pendingConnect = connectExecutor.schedule(this::connect, Math.max(0, delayMills), TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the connect thread: drops the old channel, then tries each address until one
     * connects. With none connected, the failure is reported and another attempt is scheduled
     * while the network is up.
     */
    private void connect() {
        if (isClosed) {
            return;
        }
        isConnecting = true;
        closeChannel();
        if (connectStatusCallback != null) {
            connectStatusCallback.onConnecting();
        }
        Exception failure = null;
        Bootstrap bootstrap = new Bootstrap()
                .group(loopGroup)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, getConnectTimeout())
                .handler(new TCPChannelInitializerHandler(this));
        for (String address : addressList) {
            if (isClosed) {
                break;
            }
            String[] hostPort = address.trim().split("\\s+");
            if (hostPort.length != 2) {
                failure = new IllegalArgumentException("bad address: " + address);
                continue;
            }
            try {
                ChannelFuture future = bootstrap.connect(hostPort[0], Integer.parseInt(hostPort[1]));
                if (!future.awaitUninterruptibly(getConnectTimeout() + 1000L)) {
                    future.cancel(true);
                    failure = new TimeoutException("connect " + address + " timeout");
                } else if (future.isSuccess()) {
                    channel = future.channel();
                    break;
                } else {
                    failure = future.cause() instanceof Exception ? (Exception) future.cause() : new Exception(future.cause());
                }
            } catch (Exception e) {
                failure = e;
            }
            Debug.d("connect %s failed: %s", address, failure);
        }
        isConnecting = false;
        if (isConnected()) {
            Debug.d("connected: %s", channel);
            boolean reconnected = hasConnected;
            hasConnected = true;
            if (reconnected) {
                msgTimeoutTimerManager.onResetConnected();
            }
            if (connectStatusCallback != null) {
                connectStatusCallback.onConnected();
            }
            return;
        }
        if (connectStatusCallback != null) {
            connectStatusCallback.onConnectFailed(failure != null ? failure : new Exception("no address"));
        }
        if (isNetworkAvailable) {
            resetConnect(getReconnectInterval(), connectReasonTimeout, "connect failed");
        }
    }

    /** A deliberate close takes the read handler out first, so it does not schedule a reconnect. */
    private void closeChannel() {
        Channel old = channel;
        channel = null;
        if (old != null) {
            ChannelPipeline pipeline = old.pipeline();
            if (pipeline.get(TCPReadHandler.class.getSimpleName()) != null) {
                pipeline.remove(TCPReadHandler.class.getSimpleName());
            }
            old.close();
        }
    }

    @Override
    public boolean sendMsg(TCPRequest request, boolean isUserMessage, long overrideMillis, int retryCount) {
        // Requests that expect a reply are tracked first, so one that cannot be written now is
        // resent by its timer and, when the resends run out, answered with a timeout error.
        if (!isUserMessage) {
            msgTimeoutTimerManager.add(request, overrideMillis, retryCount);
        }
        Channel current = channel;
        if (current == null || !current.isActive()) {
            Debug.d("sendMsg not connected, reqId: %s", request.header().getRequestSeqId());
            return false;
        }
        current.writeAndFlush(request);
        return true;
    }

    /** Heartbeat frame (type 2) with no body; the server answers with its own type 2 frame. */
    public void sendHeartbeatMsg() {
        int seq = getNextSeq();
        TCPRequest request = new TCPRequest.Builder()
                .setRequestSeqId(seq)
                .setResponseSeqId(seq)
                .build(MSG_TYPE_HEARTBEAT);
        sendMsg(request, true, 0, 0);
    }

    /**
     * Called once the login reply is accepted: heartbeats sit before TCPReadHandler so server
     * heartbeats stop there.
     */
    public void addHeartbeatHandler() {
        Channel current = channel;
        if (current == null) {
            return;
        }
        ChannelPipeline pipeline = current.pipeline();
        String name = HeartbeatHandler.class.getSimpleName();
        if (pipeline.get(name) != null) {
            pipeline.remove(name);
        }
        pipeline.addBefore(TCPReadHandler.class.getSimpleName(), name, new HeartbeatHandler(this));
    }

    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public boolean isConnected() {
        Channel current = channel;
        return current != null && current.isActive();
    }

    @Override
    public boolean isConnecting() {
        return isConnecting;
    }

    @Override
    public MsgDispatcher getMsgDispatcher() {
        return msgDispatcher;
    }

    @Override
    public MsgTimeoutTimerManager getMsgTimeoutTimerManager() {
        return msgTimeoutTimerManager;
    }

    @Override
    public int getNextSeq() {
        return onEventListener.getNextSeq();
    }

    @Override
    public int getResendCount() {
        return onEventListener.getResendCount();
    }

    @Override
    public int getResendInterval() {
        return onEventListener.getResendInterval();
    }

    @Override
    public String getToken() {
        return onEventListener.getToken();
    }

    @Override
    public int getConnectTimeout() {
        return onEventListener.getConnectTimeout();
    }

    @Override
    public int getReconnectInterval() {
        return onEventListener.getReconnectInterval();
    }

    @Override
    public int getForegroundHeartbeatInterval() {
        return onEventListener.getForegroundHeartbeatInterval();
    }

    @Override
    public int getBackgroundHeartbeatInterval() {
        return onEventListener.getBackgroundHeartbeatInterval();
    }

    @Override
    public int getMessageCompressSize() {
        return MESSAGE_COMPRESS_SIZE;
    }

    @Override
    public String getRsaPrivateKey() {
        return onEventListener.getRsaPrivateKey();
    }

    /** Heartbeats keep their fixed pace in the background; the state is only logged. */
    @Override
    public void setAppStatus(int appStatus) {
        Debug.d("setAppStatus: %s", appStatus);
    }

    /** While the network is down a failed connect schedules no retry; the channel reconnects when it returns. */
    @Override
    public void setNetworkStatus(boolean isAvailable) {
        this.isNetworkAvailable = isAvailable;
    }

    @Override
    public synchronized void close() {
        isClosed = true;
        isConnecting = false;
        if (pendingConnect != null) {
            pendingConnect.cancel(false);
            pendingConnect = null;
        }
        closeChannel();
        if (connectExecutor != null) {
            connectExecutor.shutdownNow();
            connectExecutor = null;
        }
        if (loopGroup != null) {
            loopGroup.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            loopGroup = null;
        }
    }
}
