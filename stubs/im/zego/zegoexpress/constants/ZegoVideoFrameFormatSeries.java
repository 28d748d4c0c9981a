// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): pixel format family of custom render
// frames.
package im.zego.zegoexpress.constants;

public enum ZegoVideoFrameFormatSeries {
    YUV
}
