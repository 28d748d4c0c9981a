package im.zego.zim.entity;

public class ZIMRoomMemberInfo {
    public String userID;
    public String userName;
}
