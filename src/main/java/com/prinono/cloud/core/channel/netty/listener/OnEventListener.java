/*
 * Receives decoded TCPResponse messages and supplies the client with credentials, sequence
 * numbers, resend and heartbeat timing, message report types, and app background, network and
 * air-control state.
 */
package com.prinono.cloud.core.channel.netty.listener;

import com.prinono.cloud.core.channel.tcp.TCPResponse;

public interface OnEventListener {

    void dispatchMsg(TCPResponse resp);

    String getToken();

    String getRsaPrivateKey();

    int getNextSeq();

    int getResendCount();

    int getResendInterval();

    int getConnectTimeout();

    int getReconnectInterval();

    int getForegroundHeartbeatInterval();

    int getBackgroundHeartbeatInterval();

    boolean isAppOnBackground();

    int getServerSentReportMsgType();

    int getClientReceivedReportMsgType();

    boolean isNetworkAvailable();

    boolean isAirControl();
}
