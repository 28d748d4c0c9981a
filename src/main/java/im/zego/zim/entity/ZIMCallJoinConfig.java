package im.zego.zim.entity;

public class ZIMCallJoinConfig {
    public String extendedData;
}
