// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): where the engine writes its log.
package im.zego.zegoexpress.entity;

public class ZegoLogConfig {
    public String logPath;
    public long logSize;
}
