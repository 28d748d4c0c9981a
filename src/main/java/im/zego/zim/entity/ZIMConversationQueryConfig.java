package im.zego.zim.entity;

public class ZIMConversationQueryConfig {
    public int count;
    public ZIMConversation nextConversation;
}
