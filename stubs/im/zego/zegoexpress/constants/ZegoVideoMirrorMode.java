// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): which sides see the video mirrored.
package im.zego.zegoexpress.constants;

public enum ZegoVideoMirrorMode {
    BOTH_MIRROR
}
