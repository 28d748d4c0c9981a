// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): how a room is joined.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    /** Whether this side is told when other users join or leave the room. */
    public boolean isUserStatusNotify;
}
