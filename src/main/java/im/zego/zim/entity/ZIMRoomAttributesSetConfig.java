package im.zego.zim.entity;

public class ZIMRoomAttributesSetConfig {
    public boolean isDeleteAfterOwnerLeft;
    public boolean isForce;
    public boolean isUpdateOwner;
}
