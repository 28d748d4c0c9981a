/*
 * Resends one outgoing TCPRequest on a fixed period and, once the retries run out, answers it
 * locally with an error response. The constructor starts a repeating task that first runs after
 * timeout milliseconds and then every timeout milliseconds. Each run resends through the client
 * until the count passes resendCount. It then hands the built reply to the client's MsgDispatcher
 * and removes itself from the client's MsgTimeoutTimerManager.
 */
package com.prinono.cloud.core.channel.netty.impl;

import com.prinono.cloud.core.channel.netty.Debug;
import com.prinono.cloud.core.channel.netty.listener.NettyClientInterface;
import com.prinono.cloud.core.channel.tcp.TCPHeader;
import com.prinono.cloud.core.channel.tcp.TCPRequest;
import com.prinono.cloud.core.channel.tcp.TCPResponse;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 发送上行消息超时定时任务
 */
public class MsgTimeoutTimer extends Timer {

    private TCPRequest request;

    private NettyClientInterface imsClient;

    private MsgTimeoutTask task;

    /**
     * 已重发次数
     */
    private int currentResendCount = 0;

    /**
     * 重发次数
     */
    private int resendCount = 0;

    /**
     * 超时时间(毫秒)
     */
    private long timeout = 0;

    /**
     * 重发定时任务
     */
    public class MsgTimeoutTask extends TimerTask {

        @Override
        public void run() {

            // On a closed client the timer is only removed and stopped when the manager exists;
            // either way this run ends without resending.
            if (imsClient.isClosed()) {
                if (imsClient.getMsgTimeoutTimerManager() != null) { // 如果关闭
                    imsClient.getMsgTimeoutTimerManager().remove(request.header().getRequestSeqId());
                    MsgTimeoutTimer.this.cancel();
                    cancel();
                    Debug.d("发送超时  isClosed");
                }

                return;
            }

            // The count is raised before the check. With resendCount 2 and a 5000 ms timeout, the
            // request is resent at 5 s and 10 s; at 15 s the count 3 exceeds 2 and the error reply
            // is produced.
            currentResendCount++;

            if (currentResendCount > resendCount) { // 已超过重发次数
                try {
                    // The reply mirrors the request header: request and response sequence ids
                    // swap, source and destination swap, the message id is kept, the error field
                    // is 1003 and the body is empty.
                    TCPHeader header = new TCPHeader();
                    header.setMessageId(request.header().getMessageId());
                    header.setRequestSeqId(request.header().getResponseSeqId());
                    header.setResponseSeqId(request.header().getRequestSeqId());
                    header.setError(1003);
                    header.setDestinationId(request.header().getSourceId());
                    header.setSourceId(request.header().getDestinationId());
                    final TCPResponse response = new TCPResponse(header, new byte[0]);
                    imsClient.getMsgDispatcher().receivedMsg(response);
                } finally {
                    // These steps run even when dispatching throws, so the timer is unregistered
                    // and stopped after the last retry.
                    imsClient.getMsgTimeoutTimerManager().remove(request.header().getRequestSeqId());
                    MsgTimeoutTimer.this.cancel();
                    cancel();
                    currentResendCount = 0;//重置
                }
            } else {
                sendMsg();
            }
        }
    }

    /**
     * 构造
     *
     * @param request
     * @param resendCount
     */
    public MsgTimeoutTimer(NettyClientInterface imsClient, TCPRequest request, long timeout, int resendCount) {
        this.imsClient = imsClient;
        this.request = request;

        task = new MsgTimeoutTask();
        this.resendCount = resendCount;
        this.timeout = timeout;
        // A zero or negative timeout falls back to the client's resend interval, since
        // Timer.schedule rejects a period that is not positive.
        if (timeout <= 0) {//默认为重发间隔时间
            this.timeout = imsClient.getResendInterval();
        }
        schedule(task, this.timeout, this.timeout);
    }

    /**
     * 关闭
     */
    @Override
    public void cancel() {
        // Clearing task makes a repeated cancel, such as the manager's remove followed by the
        // task's own call, reach only Timer.cancel.
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.cancel();
    }

    /**
     * 返回请求
     *
     * @return
     */
    public TCPRequest getRequest() {
        return request;
    }


    /**
     * 重发请求
     */
    public void sendMsg() {
        Debug.d("重发消息-->reqId: %s respId: %s"
                , request.header().getRequestSeqId()
                , 0);

        imsClient.sendMsg(request, true, 0, 0);
    }
}
