/*
 * Plain holder of share record fields. updatetime and createtime are kept as strings, while
 * optionauth, id, msid, status and isshare are ints.
 */
package com.prinono.cloud.core.server.entity;

public class ShareResp {

    public int optionauth;
    public int id;
    public int msid;
    public String updatetime;
    public String rcmac;
    public String owneruid;
    public String channel;
    public String createtime;
    public String mnqname;
    public int status;
    public int isshare;
}
