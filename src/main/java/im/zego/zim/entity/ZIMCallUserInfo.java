package im.zego.zim.entity;

import im.zego.zim.enums.ZIMCallUserState;

public class ZIMCallUserInfo {
    public String extendedData;
    public ZIMCallUserState state;
    public String userID;
}
