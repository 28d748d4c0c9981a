// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): how a stream is played.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

public class ZegoPlayerConfig {
    public ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
    /** The room the stream is played in; null for any room the engine is in. */
    public String roomID;
}
