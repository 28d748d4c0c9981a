package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessagePriority;

public class ZIMMessageSendConfig {
    public boolean hasReceipt;
    public ZIMMessagePriority priority;
    public ZIMPushConfig pushConfig;
}
