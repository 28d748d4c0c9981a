/*
 * Pairs a nested ZIMGenRoomMemberAttributesInfo record with an ArrayList of strings named
 * ErrorKeys. Both are held by reference in a package-private mutable record.
 */
package im.zego.zim.internal.generated;

import java.util.ArrayList;

final class ZIMGenRoomMemberAttributesOperatedInfo {
    public ZIMGenRoomMemberAttributesInfo getAttributesInfo() {
        return AttributesInfo;
    }

    public ArrayList<String> getErrorKeys() {
        return ErrorKeys;
    }

    public void setAttributesInfo(ZIMGenRoomMemberAttributesInfo AttributesInfo) {
        this.AttributesInfo = AttributesInfo;
    }

    public void setErrorKeys(ArrayList<String> ErrorKeys) {
        this.ErrorKeys = ErrorKeys;
    }

    @Override
    public String toString() {
        // Embeds the nested record's own toString, so the output shows its user id, attribute map
        // and flag inline, or null when it is unset.
        return "ZIMGenRoomMemberAttributesOperatedInfo{AttributesInfo=" + this.AttributesInfo + ",ErrorKeys=" + this.ErrorKeys + '}';
    }

    public ZIMGenRoomMemberAttributesOperatedInfo(ZIMGenRoomMemberAttributesInfo AttributesInfo, ArrayList<String> ErrorKeys) {
        this.AttributesInfo = AttributesInfo;
        this.ErrorKeys = ErrorKeys;
    }

    ZIMGenRoomMemberAttributesInfo AttributesInfo;
    ArrayList<String> ErrorKeys;

    public ZIMGenRoomMemberAttributesOperatedInfo() {
    }
}
