// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): audio codec of the published stream.
package im.zego.zegoexpress.constants;

public enum ZegoAudioCodecID {
    LOW3
}
