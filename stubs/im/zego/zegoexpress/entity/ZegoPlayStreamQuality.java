// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): a played stream's figures over the
// last report period.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

public class ZegoPlayStreamQuality {
    public double videoRecvFPS;
    public double videoDecodeFPS;
    public double videoRenderFPS;
    public double videoKBPS;
    public double audioKBPS;
    public int rtt;
    public double packetLostRate;
    public int peerToPeerDelay;
    public double peerToPeerPacketLostRate;
    public ZegoStreamQualityLevel level = ZegoStreamQualityLevel.UNKNOWN;
    public int delay;
    public long videoCumulativeBreakCount;
    public long videoCumulativeBreakTime;
    public long videoCumulativeDecodeTime;
}
