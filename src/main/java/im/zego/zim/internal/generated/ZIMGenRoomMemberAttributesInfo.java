/*
 * Groups a user id, that user's string-to-string attribute map and an IsNullFromJava flag into a
 * package-private mutable record. The operated-info and update-info classes in this package each
 * wrap one of these.
 */
package im.zego.zim.internal.generated;

import java.util.HashMap;

final class ZIMGenRoomMemberAttributesInfo {
    /**
     * Returns the map reference held here, not a copy, so edits made through it change this
     * record.
     */
    public HashMap<String, String> getAttributes() {
        return Attributes;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAttributes(HashMap<String, String> Attributes) {
        this.Attributes = Attributes;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    @Override
    public String toString() {
        return "ZIMGenRoomMemberAttributesInfo{UserId=" + this.UserId + ",Attributes=" + this.Attributes + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    public ZIMGenRoomMemberAttributesInfo(String UserId, HashMap<String, String> Attributes, boolean IsNullFromJava) {
        this.UserId = UserId;
        this.Attributes = Attributes;
        this.IsNullFromJava = IsNullFromJava;
    }

    String UserId;
    /**
     * Stays null after the no-argument constructor until setAttributes or the full constructor
     * supplies a map.
     */
    HashMap<String, String> Attributes;
    boolean IsNullFromJava;

    public ZIMGenRoomMemberAttributesInfo() {
    }
}
