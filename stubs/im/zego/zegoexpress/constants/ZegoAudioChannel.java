// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): channel count of custom audio.
package im.zego.zegoexpress.constants;

public enum ZegoAudioChannel {
    STEREO
}
