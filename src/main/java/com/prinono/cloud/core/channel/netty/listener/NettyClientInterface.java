/*
 * Contract for a TCP client that connects to a list of server addresses, sends requests with
 * optional resend settings, and reports connection state. Events go to an OnEventListener and
 * connection progress to a ConnectStatusCallback, both passed to init. It also exposes the message
 * dispatcher, the timeout timer manager, sequence numbers, the token, the private key and timing
 * settings, and accepts app and network status updates.
 */
package com.prinono.cloud.core.channel.netty.listener;

import com.prinono.cloud.core.channel.netty.impl.MsgDispatcher;
import com.prinono.cloud.core.channel.netty.impl.MsgTimeoutTimerManager;
import com.prinono.cloud.core.channel.tcp.TCPRequest;

import java.util.List;

public interface NettyClientInterface {

    /**
     * Reason codes passed to resetConnect as connectReason, which describe why a reconnect was
     * requested.
     */
    int connectReasonInit = 1000;
    int connectReasonTimeout = 1100;
    int connectReasonInactive = 1200;
    int connectReasonException = 1300;
    int connectReasonTokenTimeout = 1400;

    //连接服务器
    void init(List<String> addressList, OnEventListener onEventListener, ConnectStatusCallback connectStatusCallback);

    //发送数据接口
    boolean sendMsg(TCPRequest request, boolean isUserMessage, long overrideMillis, int retryCount);

    boolean isClosed();

    //判断是否连接上
    boolean isConnected();

    //判断是否正在连接
    boolean isConnecting();

    MsgDispatcher getMsgDispatcher();

    MsgTimeoutTimerManager getMsgTimeoutTimerManager();

    int getNextSeq();

    int getResendCount();

    int getResendInterval();

    String getToken();

    int getConnectTimeout();

    int getReconnectInterval();

    int getForegroundHeartbeatInterval();

    int getBackgroundHeartbeatInterval();

    int getMessageCompressSize();

    String getRsaPrivateKey();

    /**
     * Schedules a reconnect after delayMills milliseconds, tagged with one of the connectReason
     * codes above and an error message.
     */
    void resetConnect(long delayMills, int connectReason, String errorMessage);

    //app前后台状态更新
    void setAppStatus(int appStatus);

    void setNetworkStatus(boolean isAvailable);

    void close();

}
