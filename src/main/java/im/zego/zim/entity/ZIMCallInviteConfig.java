package im.zego.zim.entity;

import im.zego.zim.enums.ZIMCallInvitationMode;

public class ZIMCallInviteConfig {
    public String extendedData;
    public ZIMCallInvitationMode mode = ZIMCallInvitationMode.GENERAL;
    public ZIMPushConfig pushConfig;
    public int timeout;
}
