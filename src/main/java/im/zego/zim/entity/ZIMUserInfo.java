package im.zego.zim.entity;

public class ZIMUserInfo {
    public String userID;
    public String userName;
}
