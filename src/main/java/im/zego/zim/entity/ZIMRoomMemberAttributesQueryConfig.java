package im.zego.zim.entity;

public class ZIMRoomMemberAttributesQueryConfig {
    public int count;
    public String nextFlag;
}
