// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): preset the audio config starts from.
package im.zego.zegoexpress.constants;

public enum ZegoAudioConfigPreset {
    BASIC_QUALITY
}
