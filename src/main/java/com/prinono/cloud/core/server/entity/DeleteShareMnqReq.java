/*
 * Plain request holder of public string fields plus the int mnqid, filled directly by callers.
 */
package com.prinono.cloud.core.server.entity;

public class DeleteShareMnqReq {

    public String deviceid;
    public String devicename;
    public String rcmac;
    public String token;
    public String uid;
    public int mnqid;
}
