/*
 * Pairs an int Action code with a string-to-string map in a mutable record. Only code in this
 * package can name it, since the class is not public.
 */
package im.zego.zim.internal.generated;

import java.util.HashMap;

final class ZIMGenRoomAttributesUpdateInfo {
    public int getAction() {
        return Action;
    }

    public HashMap<String, String> getRoomAttributes() {
        return RoomAttributes;
    }

    public void setAction(int Action) {
        this.Action = Action;
    }

    public void setRoomAttributes(HashMap<String, String> RoomAttributes) {
        this.RoomAttributes = RoomAttributes;
    }

    @Override
    public String toString() {
        return "ZIMGenRoomAttributesUpdateInfo{Action=" + this.Action + ",RoomAttributes=" + this.RoomAttributes + '}';
    }

    public ZIMGenRoomAttributesUpdateInfo(int Action, HashMap<String, String> RoomAttributes) {
        this.Action = Action;
        this.RoomAttributes = RoomAttributes;
    }

    /**
     * Action is stored as a raw int with no range check. The no-argument constructor leaves it 0
     * and the map null.
     */
    int Action;
    HashMap<String, String> RoomAttributes;

    public ZIMGenRoomAttributesUpdateInfo() {
    }
}
