// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the published video (sizes, fps,
// bitrate, codec).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoCodecID;

public class ZegoVideoConfig {
    public int captureWidth = 360;
    public int captureHeight = 640;
    public int encodeWidth = 360;
    public int encodeHeight = 640;
    public int fps = 15;
    /** Kbps. */
    public int bitrate = 600;
    public int keyFrameInterval = 2;
    public ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;

    public void setCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void setEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setCodecID(ZegoVideoCodecID codecID) {
        this.codecID = codecID;
    }
}
