/*
 * Identifies a device by uid, mnqsid and rcmac, and carries the new devicename along with an
 * optype string.
 */
package com.prinono.cloud.core.server.bean;

public class ModifyDeviceNameBean {
    public String uid;
    public String token;
    public String deviceid;
    public String clienttype;
    public int mnqsid;
    public String mnqname;
    public String rcmac;
    public String optype;
    public String devicename;
}
