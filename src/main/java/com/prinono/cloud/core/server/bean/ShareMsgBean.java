/*
 * One share message with sender, owner, channel and an int status code.
 */
package com.prinono.cloud.core.server.bean;

public class ShareMsgBean {

    /**
     * The STATE_ constants match the status codes 0 to 3 listed on the status field; compare
     * status against them instead of raw numbers.
     */
    public static final int STATE_NOT_AVAILABLE = 0;

    public static final int STATE_HAS_BEEN_SENT = 1;

    public static final int STATE_ACCEPTED = 2;

    public static final int STATE_REJECTED = 3;

    public int id;
    public String msgTitle;
    public String msgType;
    public String msgContent;
    public String msgContentjson;
    /**
     * channelid is a long here, while GroupPlayerItemRsp keeps channelid as a String.
     */
    public long channelid;
    public String owneruid;
    public String ownername;
    public String senderuid;
    public String sendername;
    /**
     * 0：不可用；
     * 1：已发送
     * 2：已接受
     * 3：拒绝
     */
    public int status;
    public String createtime;
    public String updatetime;

}
