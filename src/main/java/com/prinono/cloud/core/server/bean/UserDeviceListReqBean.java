/*
 * Identity fields plus selectors such as channelid, groupid, gameid, grouptype, mnqsid and rcmac.
 */
package com.prinono.cloud.core.server.bean;

public class UserDeviceListReqBean {
    public String uid;

    public String token;

    public String deviceid;

    public String clienttype;

    /**
     * 分组所属者id
     */
    public long channelid;

    /**
     * An unset groupid or mnqsid stays 0, and an unset channelid stays 0L; the String selectors
     * stay null.
     */
    public int groupid;

    /**
     * 游戏id
     */
    public String gameid;

    /**
     * 传入固定值：local_list_by_ac
     */
    public String grouptype;

    public int mnqsid;

    public String rcmac;

}
