package im.zego.zim.entity;

public class ZIMCallInvitationRejectedInfo {
    public String extendedData;
    public String invitee;
}
