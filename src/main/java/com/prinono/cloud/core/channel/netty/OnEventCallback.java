package com.prinono.cloud.core.channel.netty;

import com.prinono.cloud.core.channel.netty.listener.OnEventListener;

/**
 * OnEventListener with the client's default timings; a caller overrides only the message, identity
 * and state hooks. Times are in milliseconds.
 */
public abstract class OnEventCallback implements OnEventListener {

    @Override
    public int getResendCount() {
        return 3;
    }

    @Override
    public int getResendInterval() {
        return 8 * 1000;
    }

    @Override
    public int getConnectTimeout() {
        return 10 * 1000;
    }

    @Override
    public int getReconnectInterval() {
        return 3 * 1000;
    }

    @Override
    public int getForegroundHeartbeatInterval() {
        return 10 * 1000;
    }

    @Override
    public int getBackgroundHeartbeatInterval() {
        return 30 * 1000;
    }

    @Override
    public int getServerSentReportMsgType() {
        return 0;
    }

    @Override
    public int getClientReceivedReportMsgType() {
        return 0;
    }
}
