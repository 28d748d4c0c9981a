package im.zego.zim.entity;

public class ZIMCallCancelConfig {
    public String extendedData;
    public ZIMPushConfig pushConfig;
}
