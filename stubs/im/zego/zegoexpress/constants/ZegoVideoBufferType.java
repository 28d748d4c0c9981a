// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): how custom video frames are handed
// over.
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    RAW_DATA,
    SURFACE_TEXTURE
}
