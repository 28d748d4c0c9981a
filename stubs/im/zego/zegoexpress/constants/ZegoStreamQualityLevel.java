// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): quality grade of a stream.
// In-process delivery loses nothing, so a stream that carries data is EXCELLENT; one that carried
// nothing yet is UNKNOWN.
package im.zego.zegoexpress.constants;

public enum ZegoStreamQualityLevel {
    EXCELLENT,
    UNKNOWN
}
