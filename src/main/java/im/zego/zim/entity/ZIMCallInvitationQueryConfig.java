package im.zego.zim.entity;

public class ZIMCallInvitationQueryConfig {
    public int count;
    public long nextFlag;
}
