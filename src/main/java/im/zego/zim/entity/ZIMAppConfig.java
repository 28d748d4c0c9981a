package im.zego.zim.entity;

public class ZIMAppConfig {
    public long appID;
    public String appSign = "";
}
