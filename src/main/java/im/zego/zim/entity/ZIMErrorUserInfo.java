package im.zego.zim.entity;

public class ZIMErrorUserInfo {
    public int reason;
    public String userID;
}
