package im.zego.zim.entity;

public class ZIMConversationsAllDeletedInfo {
    public int count;
}
