/*
 * Summary of one group: count, id, owner uid and name, with toString printing all four.
 */
package com.prinono.cloud.core.server.bean;

public class GroupingRsp {
    public int num;
    public int groupid;
    public String owneruid;
    public String groupname;

    @Override
    public String toString() {
        return "GroupingRsp{" +
                "num=" + num +
                ", groupid=" + groupid +
                ", owneruid='" + owneruid + '\'' +
                ", groupname='" + groupname + '\'' +
                '}';
    }
}
