/*
 * Integer message-type codes. MessageUtils.buildMsgWrapper picks a body decoder from these values,
 * and a code without a branch there, such as account or heartbeat, keeps its raw body bytes.
 */
package com.prinono.cloud.core.channel;

/**
 * @Description: 消息类型
 */
public class MessageType {
    public static final int MSG_TYPE_ACCOUNT = 1;
    // 心跳消息
    public static final int MSG_TYPE_HEARTBEAT = 2;
    public static final int MSG_TYPE_COMMAND = 10001;
    // 服务器主动推送消息
    public static final int MSG_TYPE_PUSH = 10003;
    public static final int MSG_TYPE_DEVICE = 10004;
    public static final int MSG_TYPE_CHANGE = 10005;
    public static final int MSG_TYPE_USER = 10007;




}
