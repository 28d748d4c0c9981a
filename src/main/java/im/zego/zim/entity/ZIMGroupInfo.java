package im.zego.zim.entity;

public class ZIMGroupInfo {
    public String groupAvatarUrl;
    public String groupID;
    public String groupName;
}
