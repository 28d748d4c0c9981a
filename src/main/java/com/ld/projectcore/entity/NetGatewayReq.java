/*
 * Plain request holder for a gateway call, carrying client, version, user and device identifiers
 * in public fields, with no behaviour.
 */
package com.ld.projectcore.entity;

public class NetGatewayReq {
    public String gameid;
    public String clienttype;
    public String showversion;
    public String sourceid;
    public String rcmac;
    public int clientversion;
    public String uid;
    public String token;
    public String deviceid;
    public int clienttypeno;
    public String udid;
}
