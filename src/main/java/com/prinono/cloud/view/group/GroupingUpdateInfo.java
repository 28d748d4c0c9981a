package com.prinono.cloud.view.group;

import java.io.Serializable;

/**
 * One phone in a custom group, as the group update request sends it (GroupingReq.rcmnqlist):
 * the PC's channel id, the phone's name and index on it, and the PC's MAC.
 */
public class GroupingUpdateInfo implements Serializable {
    public String channelid;
    public String mnqname;
    public int msid;
    public String rcmac;
}
