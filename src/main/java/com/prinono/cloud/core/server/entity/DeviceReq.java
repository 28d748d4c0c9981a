/*
 * Plain request holder of public fields set directly by callers. optionauth and isob are ints and
 * the rest are strings.
 */
package com.prinono.cloud.core.server.entity;

public class DeviceReq {

    public String deviceid;
    public String devicename;
    public String optype;
    public String mnqname;
    public String mnqsid;
    public String uid;
    public String token;
    public String rcmac;
    public String shareuname;
    public int optionauth;
    public int isob;
}
