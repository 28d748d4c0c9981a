package im.zego.zim.entity;

public class ZIMCallInvitationAcceptedInfo {
    public String extendedData;
    public String invitee;
}
