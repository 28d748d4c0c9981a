/*
 * Wraps a single ZIMGenRoomMemberAttributesInfo record, held by reference, in a package-private
 * mutable class. Its toString nests that record's own text.
 */
package im.zego.zim.internal.generated;

final class ZIMGenRoomMemberAttributesUpdateInfo {
    /**
     * Despite its name, this returns the whole nested record, not a map.
     */
    public ZIMGenRoomMemberAttributesInfo getAttributes() {
        return Attributes;
    }

    public void setAttributes(ZIMGenRoomMemberAttributesInfo Attributes) {
        this.Attributes = Attributes;
    }

    @Override
    public String toString() {
        return "ZIMGenRoomMemberAttributesUpdateInfo{Attributes=" + this.Attributes + '}';
    }

    public ZIMGenRoomMemberAttributesUpdateInfo(ZIMGenRoomMemberAttributesInfo Attributes) {
        this.Attributes = Attributes;
    }

    ZIMGenRoomMemberAttributesInfo Attributes;

    public ZIMGenRoomMemberAttributesUpdateInfo() {
    }
}
