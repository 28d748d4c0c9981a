package im.zego.zim.entity;

public class ZIMCallEndConfig {
    public String extendedData;
    public ZIMPushConfig pushConfig;
}
