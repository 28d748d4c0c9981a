package com.prinono.cloud.view.group;

/** One player moved into a device group: its device channel, name, index and PC MAC. */
public class GroupingUpdateInfo {
    public String channelid;
    public String mnqname;
    public int msid;
    public String rcmac;
}
