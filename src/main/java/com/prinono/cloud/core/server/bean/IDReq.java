/*
 * Identity fields plus an int sfnum; no logic.
 */
package com.prinono.cloud.core.server.bean;

public class IDReq {
    public String uid;
    public String token;
    public String deviceid;
    public int sfnum;
}
