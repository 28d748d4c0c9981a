package im.zego.zim.entity;

public class ZIMCallingInviteConfig {
    public ZIMPushConfig pushConfig;
}
