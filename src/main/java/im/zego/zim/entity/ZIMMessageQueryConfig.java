package im.zego.zim.entity;

public class ZIMMessageQueryConfig {
    public int count;
    public ZIMMessage nextMessage;
    public boolean reverse;
}
