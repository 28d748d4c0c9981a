/*
 * Plain request holder of public fields set by callers. isall and mnqid are ints and the rest are
 * strings.
 */
package com.prinono.cloud.core.server.entity;

public class RecycleEumReq {

    public String uid;
    public String shareuid;
    public String token;
    public String rcmac;
    public int isall;
    public String mnqsid;
    public int mnqid;
    public String deviceid;
}
