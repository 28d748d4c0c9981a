package im.zego.zim.entity;

public class ZIMRoomMemberQueryConfig {
    public int count;
    public String nextFlag;
}
