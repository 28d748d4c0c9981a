package im.zego.zim.entity;

public class ZIMCallQuitSentInfo {
    public long acceptTime;
    public long createTime;
    public long quitTime;
}
