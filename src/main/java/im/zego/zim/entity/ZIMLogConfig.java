package im.zego.zim.entity;

public class ZIMLogConfig {
    public String logPath;
    public long logSize;
}
