// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): how video is fitted to a canvas
// view.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    SCALE_TO_FILL
}
