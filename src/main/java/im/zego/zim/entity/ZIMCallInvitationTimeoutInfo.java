package im.zego.zim.entity;

import im.zego.zim.enums.ZIMCallInvitationMode;

public class ZIMCallInvitationTimeoutInfo {
    public ZIMCallInvitationMode mode;
}
