// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): whether users or streams were added
// to or removed from a room.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD,
    DELETE
}
