package im.zego.zim.entity;

public class ZIMRoomOperatedInfo {
    public String userID;
}
