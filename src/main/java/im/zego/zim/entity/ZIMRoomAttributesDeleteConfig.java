package im.zego.zim.entity;

public class ZIMRoomAttributesDeleteConfig {
    public boolean isForce;
}
