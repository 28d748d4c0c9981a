// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): whether an engine may be in several
// rooms.
package im.zego.zegoexpress.constants;

public enum ZegoRoomMode {
    MULTI_ROOM
}
