/*
 * Bundles a string-to-string map, a long delay value and an IsNullFromJava flag into one mutable,
 * final record. Values enter through the three-argument constructor or the setters and leave
 * through the getters or toString. No method checks or transforms them, so any value, including
 * null or a negative delay, is stored as given.
 */
package im.zego.zim.internal.generated;

import java.util.HashMap;

public final class ZIMGenRoomAdvancedConfig {
    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public HashMap<String, String> getRoomAttributes() {
        // Returns the stored map itself, not a copy, so changes the caller makes to it are seen by
        // this object.
        return RoomAttributes;
    }

    public long getRoomDestroyDelayTime() {
        return RoomDestroyDelayTime;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setRoomAttributes(HashMap<String, String> RoomAttributes) {
        this.RoomAttributes = RoomAttributes;
    }

    public void setRoomDestroyDelayTime(long RoomDestroyDelayTime) {
        this.RoomDestroyDelayTime = RoomDestroyDelayTime;
    }

    @Override
    public String toString() {
        return "ZIMGenRoomAdvancedConfig{RoomAttributes=" + this.RoomAttributes + ",RoomDestroyDelayTime=" + this.RoomDestroyDelayTime + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    public ZIMGenRoomAdvancedConfig(HashMap<String, String> RoomAttributes, long RoomDestroyDelayTime, boolean IsNullFromJava) {
        this.RoomAttributes = RoomAttributes;
        this.RoomDestroyDelayTime = RoomDestroyDelayTime;
        this.IsNullFromJava = IsNullFromJava;
    }

    HashMap<String, String> RoomAttributes;
    long RoomDestroyDelayTime;
    boolean IsNullFromJava;

    public ZIMGenRoomAdvancedConfig() {
    }
}
