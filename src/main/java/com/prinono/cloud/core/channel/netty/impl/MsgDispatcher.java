/*
 * Forwards each TCPResponse passed to receivedMsg to the one registered OnEventListener. Setting a
 * listener replaces the previous one.
 */
package com.prinono.cloud.core.channel.netty.impl;

import com.prinono.cloud.core.channel.netty.listener.OnEventListener;
import com.prinono.cloud.core.channel.tcp.TCPResponse;

/**
 * 消息下发
 */
public class MsgDispatcher {

    /**
     * 事件监听
     */
    private OnEventListener mOnEventListener;

    /**
     * 下发TCPResponse
     *
     * @param response
     */
    public void receivedMsg(TCPResponse response) {
        // With no listener set, the response is dropped, not queued.
        if (mOnEventListener == null) {
            return;
        }

        mOnEventListener.dispatchMsg(response);
    }

    /**
     * 设置事件监听
     *
     * @param listener
     */
    public void setOnEventListener(OnEventListener listener) {
        this.mOnEventListener = listener;
    }
}
