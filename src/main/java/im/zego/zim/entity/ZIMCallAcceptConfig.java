package im.zego.zim.entity;

public class ZIMCallAcceptConfig {
    public String extendedData;
}
