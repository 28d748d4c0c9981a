package im.zego.zim.entity;

import im.zego.zim.enums.ZIMCallInvitationMode;

public class ZIMCallInvitationCancelledInfo {
    public String extendedData;
    public String inviter;
    public ZIMCallInvitationMode mode;
}
