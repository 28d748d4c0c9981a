package im.zego.zim.entity;

public class ZIMMessageRevokeConfig {
    public ZIMPushConfig pushConfig;
    public String revokeExtendedData;
}
