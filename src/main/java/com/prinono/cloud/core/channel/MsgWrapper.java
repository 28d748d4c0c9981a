/*
 * Result wrapper built by MessageUtils.buildMsgWrapper. msg holds a protobuf LdMessage.Msg, a
 * JSON-decoded body or raw bytes depending on msgId, so every helper checks for LdMessage.Msg
 * before it reads an error code. The two kinds of error are kept apart: error is the channel-level
 * code, while the protobuf error code lives inside msg.
 */
package com.prinono.cloud.core.channel;

import com.ld.cloud.core.LdMessage;

/**
 * @Description: 消息回调包装类
 */
public class MsgWrapper {
    public int msgId;

    public String channelId;

    /** 发送消息错误码***/
    public int error;
    /** 消息结果对象***/

    public Object msg;

    /** 消息请求id 用于和消息请求匹配**/
    public int reqId;
    /** 服务器使用，客户端校验时需要设置此id和先前reqId相同，用于客户端校验**/
    public int respId;

    /** 是否是响应消息**/
    public boolean isResponseMsg;

    public String desc;

    @Override
    public String toString() {
        LdMessage.ErrorCode msgErrorCode = LdMessage.ErrorCode.ERR_NoError;
        LdMessage.Msg.Type msgType = null;
        // A null or non-protobuf msg prints as ERR_NoError with an empty type.
        if(msg != null && msg instanceof LdMessage.Msg){
            msgErrorCode =  ((LdMessage.Msg) msg).getErrorCode();
            msgType = ((LdMessage.Msg) msg).getType();
        }
        return "MsgResponse{" +
                ", msgType=" + (msgType == null ? "" : msgType) +
                ", error=" + error +
                ", msgErrorCode=" + msgErrorCode +
                ", channelId='" + channelId+ '\'' +
                '}';
    }

    public LdMessage.ErrorCode getErrorCode(){
        LdMessage.ErrorCode errorCode = LdMessage.ErrorCode.ERR_NoError;
        if(msg != null && msg instanceof LdMessage.Msg){
            errorCode = ((LdMessage.Msg) msg).getErrorCode();
        }
        return errorCode;
    }

    public LdMessage.Msg.Type getMsgType(){
        // Returns null when msg is not a protobuf message, unlike MsgRequest.getMsgType, which
        // returns UNRECOGNIZED.
        LdMessage.Msg.Type type  = null;
        if(msg != null && msg instanceof LdMessage.Msg){
            type = ((LdMessage.Msg) msg).getType();
        }
        return type;
    }

    public boolean isSuccess(){
        // A wrapper with error 0 but a JSON or raw body still reports false, since only an
        // LdMessage.Msg body can succeed here.
        return error ==0 && msg instanceof LdMessage.Msg && ((LdMessage.Msg) msg).getErrorCode() == LdMessage.ErrorCode.ERR_NoError;
    }

    public static boolean isTcpMsgSuccess(int error) {
        return error == 0;
    }

    public static boolean isMsgSuccess(int error, LdMessage.Msg msg) {
        return error == 0 && msg != null && msg.getErrorCode() == LdMessage.ErrorCode.ERR_NoError;
    }

    public static int getMsgError(int error, LdMessage.Msg msg) {
        // The transport error wins over the protobuf code. For example, error 5 gives 5, and error
        // 0 with a protobuf error code gives that code's number. Error 0 with ERR_NoError or a
        // null msg falls through to -1.
        if (error != 0) {
            return error;
        }
        if (msg != null && msg.getErrorCode() != LdMessage.ErrorCode.ERR_NoError) {
            return msg.getErrorCode().getNumber();
        }
        return -1;
    }
}
