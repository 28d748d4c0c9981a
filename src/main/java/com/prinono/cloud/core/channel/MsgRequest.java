/*
 * Mutable request descriptor whose public fields hold the id, the protobuf body, the sequence ids,
 * the listener, the target channel, the timeout, the send-only flag and the retry count. Nothing
 * is validated, and unset fields keep Java's zero, false or null defaults.
 */
package com.prinono.cloud.core.channel;

import com.ld.cloud.core.LdMessage;

/**
 * @Description: 消息请求对象
 */
public class MsgRequest {
    /** 消息id**/
    public int msgId;
    /** 具体消息内容对象**/
    public LdMessage.Msg msgBody;
    /** 请求唯一id，用于判定当前请求回应参数**/
    public int reqId;
    /** 回应id，不用保存**/
    public int respId;
    /**
     * 消息监听回调
     */
    public OnMsgListener listener;
    /** 请求指定通道id**/
    public String channelId;
    /** 超时时长*/
    public int timeout;
    /** 是否只发送不接收响应消息 */
    public boolean sendOnly;
    /** 重发请求次数*/
    public int retryCount;


    /**
     * A null body reports UNRECOGNIZED instead of throwing, so the type can be queried before a
     * body is set.
     */
    public LdMessage.Msg.Type getMsgType() {
        return msgBody != null ? msgBody.getType() : LdMessage.Msg.Type.UNRECOGNIZED;
    }

    @Override
    public String toString() {
        // The body contents, reqId, respId and listener are left out, and the type prints empty
        // when the body is null.
        return "MsgRequest{" +
                "msgId=" + msgId +
                ", msgType=" + (msgBody != null ? msgBody.getType() : "") +
                ", channelId='" + channelId + '\'' +
                ", timeout=" + timeout +
                ", sendOnly=" + sendOnly +
                ", retryCount=" + retryCount +
                '}';
    }

}
