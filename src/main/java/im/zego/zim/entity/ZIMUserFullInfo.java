package im.zego.zim.entity;

public class ZIMUserFullInfo {
    public ZIMUserInfo baseInfo;
    public String extendedData;
    public String userAvatarUrl;
}
