/*
 * Plain request holder of public fields that callers fill one by one. pcid is an int and every
 * other field is a string.
 */
package com.prinono.cloud.core.server.entity;

public class DeleteComputerReq  {

    public String clienttype;
    public String deviceid;
    public int pcid;
    public String rcmac;
    public String devicename;
    public String optype;
    public String token;
    public String uid;
}
