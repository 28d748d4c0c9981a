package com.prinono.cloud.core.channel;

/**消息监听器*/
public interface OnMsgListener {

    /**消息响应*/
    void onReceive(MsgWrapper message);
}
