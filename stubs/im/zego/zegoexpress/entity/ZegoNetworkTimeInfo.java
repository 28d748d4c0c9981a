// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the network-synchronised time.
package im.zego.zegoexpress.entity;

public class ZegoNetworkTimeInfo {
    /** Milliseconds since the epoch. */
    public long timestamp;
}
