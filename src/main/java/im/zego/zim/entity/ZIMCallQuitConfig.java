package im.zego.zim.entity;

public class ZIMCallQuitConfig {
    public String extendedData;
    public ZIMPushConfig pushConfig;
}
