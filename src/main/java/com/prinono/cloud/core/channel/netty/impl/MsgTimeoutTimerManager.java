/*
 * Keeps a MsgTimeoutTimer for each pending request, keyed by the request's sequence id. add
 * creates the timer, onResetConnected resends every pending request at once, and remove or
 * removeAll cancel and drop timers. A timer that gives up, or that finds the client closed, calls
 * remove on this manager itself.
 */
package com.prinono.cloud.core.channel.netty.impl;

import com.prinono.cloud.core.channel.netty.listener.NettyClientInterface;
import com.prinono.cloud.core.channel.tcp.TCPRequest;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MsgTimeoutTimerManager {


    /**
     * The map is concurrent because timers call remove from their own Timer threads while other
     * threads add or iterate.
     */
    private Map<Integer, MsgTimeoutTimer> mMsgTimeoutMap = new ConcurrentHashMap<Integer, MsgTimeoutTimer>();

    private NettyClientInterface imsClient;

    /**
     * 构造
     */
    public MsgTimeoutTimerManager(NettyClientInterface imsClient) {
        this.imsClient = imsClient;
    }

    /**
     * 增加发送超时任务（重发）
     *
     * @param request
     */
    public void add(TCPRequest request, long timeout, int resendCount) {
        int reqId = request.header().getRequestSeqId();
        // 如果请求Id已存在,则不添加
        if (!mMsgTimeoutMap.containsKey(reqId)) {
            MsgTimeoutTimer msgTimerOutTimer = new MsgTimeoutTimer(imsClient, request, timeout, resendCount);
            mMsgTimeoutMap.put(reqId, msgTimerOutTimer);
        }
    }

    /**
     * 重连成功
     */
    public synchronized void onResetConnected() {
        Set<Map.Entry<Integer, MsgTimeoutTimer>> entrys = mMsgTimeoutMap.entrySet();
        for (Iterator<Map.Entry<Integer, MsgTimeoutTimer>> it = entrys.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, MsgTimeoutTimer> entry = it.next();
            MsgTimeoutTimer msgTimerOutTimer = entry.getValue();

            //重发消息
            msgTimerOutTimer.sendMsg();
        }
    }

    /**
     * 移除重发消息
     *
     * @param reqId
     */
    public void remove(int reqId) {
        MsgTimeoutTimer msgTimeoutTimer = mMsgTimeoutMap.remove(reqId);
        if (msgTimeoutTimer != null) {
            // An unknown id is ignored; a known one has its retry thread stopped.
            msgTimeoutTimer.cancel();
        }
    }

    /**
     * 移除所有重发消息
     */
    public void removeAll() {
        Set<Map.Entry<Integer, MsgTimeoutTimer>> entrys = mMsgTimeoutMap.entrySet();
        for (Iterator<Map.Entry<Integer, MsgTimeoutTimer>> it = entrys.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, MsgTimeoutTimer> entry = it.next();
            MsgTimeoutTimer msgTimerOutTimer = entry.getValue();
            msgTimerOutTimer.cancel();
            it.remove();
        }
    }
}
