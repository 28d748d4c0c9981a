/*
 * Identity fields plus the OpLogInfo entries the request concerns.
 */
package com.prinono.cloud.core.server.bean;

import java.util.List;

public class OpLogReqBean {
    public String uid;
    public String token;
    public String deviceid;
    public List<OpLogInfo> rcmnqlist;
}
