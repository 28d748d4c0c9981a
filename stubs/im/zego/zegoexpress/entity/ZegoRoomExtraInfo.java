// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): a key/value set on a room.
package im.zego.zegoexpress.entity;

public class ZegoRoomExtraInfo {
    public String key;
    public String value;
}
