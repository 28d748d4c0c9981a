package im.zego.zim.entity;

public class ZIMGroupMemberQueryConfig {
    public int count;
    public int nextFlag;
}
