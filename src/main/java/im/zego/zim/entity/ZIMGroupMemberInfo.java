package im.zego.zim.entity;

public class ZIMGroupMemberInfo {
    public String memberAvatarUrl;
    public String memberNickname;
    public int memberRole;
    public String userID;
    public String userName;
}
