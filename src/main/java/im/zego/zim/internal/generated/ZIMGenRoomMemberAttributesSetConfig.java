/*
 * Keeps two booleans, IsDeleteAfterOwnerLeft and IsNullFromJava, in a mutable record. Unlike the
 * room attribute set config, it carries no IsForce or IsUpdateOwner option.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenRoomMemberAttributesSetConfig {
    public boolean getIsDeleteAfterOwnerLeft() {
        return IsDeleteAfterOwnerLeft;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setIsDeleteAfterOwnerLeft(boolean IsDeleteAfterOwnerLeft) {
        this.IsDeleteAfterOwnerLeft = IsDeleteAfterOwnerLeft;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    @Override
    public String toString() {
        return "ZIMGenRoomMemberAttributesSetConfig{IsDeleteAfterOwnerLeft=" + this.IsDeleteAfterOwnerLeft + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    /**
     * Parameters follow field order. Both are boolean, so passing them swapped compiles and stores
     * each value under the other's name.
     */
    public ZIMGenRoomMemberAttributesSetConfig(boolean IsDeleteAfterOwnerLeft, boolean IsNullFromJava) {
        this.IsDeleteAfterOwnerLeft = IsDeleteAfterOwnerLeft;
        this.IsNullFromJava = IsNullFromJava;
    }

    boolean IsDeleteAfterOwnerLeft;
    boolean IsNullFromJava;

    public ZIMGenRoomMemberAttributesSetConfig() {
    }
}
