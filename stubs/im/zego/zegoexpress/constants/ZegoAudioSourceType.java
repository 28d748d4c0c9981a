// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): where published audio comes from.
package im.zego.zegoexpress.constants;

public enum ZegoAudioSourceType {
    CUSTOM
}
