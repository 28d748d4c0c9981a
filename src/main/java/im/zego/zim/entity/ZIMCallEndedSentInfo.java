package im.zego.zim.entity;

public class ZIMCallEndedSentInfo {
    public long acceptTime;
    public long createTime;
    public long endTime;
}
