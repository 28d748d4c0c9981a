/*
 * Identifies the share message by msgid and carries the caller's uid, token and deviceid.
 */
package com.prinono.cloud.core.server.bean;

public class HandleShareMsgReq {
    public String uid;

    public String token;

    public String deviceid;

    public int msgid;

    /**
     * 1：接受
     * 0：拒绝
     */
    public int isaccept;
}
