package im.zego.zim.entity;

public class ZIMMessageDeleteConfig {
    public boolean isAlsoDeleteServerMessage;
}
