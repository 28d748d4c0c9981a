package im.zego.zim.entity;

import java.util.ArrayList;

public class ZIMRoomMemberAttributesOperatedInfo {
    public ZIMRoomMemberAttributesInfo attributesInfo;
    public ArrayList<String> errorKeys;
}
