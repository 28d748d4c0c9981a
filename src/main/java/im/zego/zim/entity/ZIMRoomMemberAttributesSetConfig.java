package im.zego.zim.entity;

public class ZIMRoomMemberAttributesSetConfig {
    public boolean isDeleteAfterOwnerLeft;
}
