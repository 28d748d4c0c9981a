/*
 * Holds a room's id and name strings plus an IsNullFromJava flag. They are set by the constructor
 * or setters and returned unchanged by the getters.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenRoomInfo {
    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public String getRoomId() {
        return RoomId;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setRoomId(String RoomId) {
        this.RoomId = RoomId;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    @Override
    public String toString() {
        // String concatenation prints a null id or name as the text null, so toString does not
        // fail on an object built by the no-argument constructor.
        return "ZIMGenRoomInfo{RoomId=" + this.RoomId + ",RoomName=" + this.RoomName + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    public ZIMGenRoomInfo(String RoomId, String RoomName, boolean IsNullFromJava) {
        this.RoomId = RoomId;
        this.RoomName = RoomName;
        this.IsNullFromJava = IsNullFromJava;
    }

    String RoomId;
    String RoomName;
    boolean IsNullFromJava;

    public ZIMGenRoomInfo() {
    }
}
