package im.zego.zim.entity;

public class ZIMMessageReactionUserInfo {
    public String userID;
}
