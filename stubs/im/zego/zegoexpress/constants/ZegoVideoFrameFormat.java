// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the pixel layout of a raw video
// frame.
package im.zego.zegoexpress.constants;

public enum ZegoVideoFrameFormat {
    UNKNOWN,
    I420
}
