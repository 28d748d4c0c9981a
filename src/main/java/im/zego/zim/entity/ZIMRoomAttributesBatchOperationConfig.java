package im.zego.zim.entity;

public class ZIMRoomAttributesBatchOperationConfig {
    public boolean isDeleteAfterOwnerLeft;
    public boolean isForce;
    public boolean isUpdateOwner;
}
