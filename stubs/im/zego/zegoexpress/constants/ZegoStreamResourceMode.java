// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): where a player takes a stream from
// (CDN or real-time network).
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceMode {
    DEFAULT
}
