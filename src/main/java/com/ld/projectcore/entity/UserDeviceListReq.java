/*
 * Request parameters for a device list query, including user credentials, device ids and an
 * integer from/to pair.
 */
package com.ld.projectcore.entity;

public class UserDeviceListReq {
    public String gameid;
    public int groupid;
    public String grouptype;
    public String token;
    public String uid;
    public String deviceid;
    public int mnqid;
    public String rcmac;
    public int from;
    public int to;
}
