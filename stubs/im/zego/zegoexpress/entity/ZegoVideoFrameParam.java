// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the layout of a raw video frame.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

public class ZegoVideoFrameParam {
    public int width;
    public int height;
    public ZegoVideoFrameFormat format = ZegoVideoFrameFormat.UNKNOWN;
    /** Bytes per row of each plane. */
    public int[] strides = new int[4];
}
