/*
 * Describes one player entry in a group as public fields, with a toString that prints all of them.
 */
package com.prinono.cloud.core.server.bean;

public class GroupPlayerItemRsp {
    public String channelid;
    public int groupid;
    public int isshare;
    public int mnqid;
    public String mnqname;
    public int msid;
    public String owneruid;
    public String rcmac;
    /**
     * Device server uid of player
     */
    public String deviceUID="";

    /**
     * nickname, headportraiturl and deviceUID start as empty strings, so reading them gives ""
     * rather than null unless null is assigned.
     */
    public String nickname = "";

    public String headportraiturl="";

    /**
     * Quotes every String field, so a null value prints as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "GroupPlayerItemRsp{" +
                "channelid='" + channelid + '\'' +
                ", groupid=" + groupid +
                ", isshare=" + isshare +
                ", mnqid=" + mnqid +
                ", mnqname='" + mnqname + '\'' +
                ", msid=" + msid +
                ", owneruid='" + owneruid + '\'' +
                ", rcmac='" + rcmac + '\'' +
                ", deviceUID='" + deviceUID + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headportraiturl='" + headportraiturl + '\'' +
                '}';
    }
}
