/*
 * Holds four independent boolean options, IsForce, IsDeleteAfterOwnerLeft, IsUpdateOwner and
 * IsNullFromJava, in one mutable record. The four-argument constructor fills them in that declared
 * order, the no-argument constructor leaves all four false, and the setters can change any one
 * later. Nothing ties the flags to each other.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenRoomAttributesBatchOperationConfig {
    public boolean getIsDeleteAfterOwnerLeft() {
        return IsDeleteAfterOwnerLeft;
    }

    public boolean getIsForce() {
        return IsForce;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public boolean getIsUpdateOwner() {
        return IsUpdateOwner;
    }

    public void setIsDeleteAfterOwnerLeft(boolean IsDeleteAfterOwnerLeft) {
        this.IsDeleteAfterOwnerLeft = IsDeleteAfterOwnerLeft;
    }

    public void setIsForce(boolean IsForce) {
        this.IsForce = IsForce;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setIsUpdateOwner(boolean IsUpdateOwner) {
        this.IsUpdateOwner = IsUpdateOwner;
    }

    @Override
    public String toString() {
        return "ZIMGenRoomAttributesBatchOperationConfig{IsForce=" + this.IsForce + ",IsDeleteAfterOwnerLeft=" + this.IsDeleteAfterOwnerLeft + ",IsUpdateOwner=" + this.IsUpdateOwner + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    /**
     * Arguments are positional booleans, so swapping two at a call site still compiles. The order
     * here matches the field and toString order, not the alphabetical order of the getters.
     */
    public ZIMGenRoomAttributesBatchOperationConfig(boolean IsForce, boolean IsDeleteAfterOwnerLeft, boolean IsUpdateOwner, boolean IsNullFromJava) {
        this.IsForce = IsForce;
        this.IsDeleteAfterOwnerLeft = IsDeleteAfterOwnerLeft;
        this.IsUpdateOwner = IsUpdateOwner;
        this.IsNullFromJava = IsNullFromJava;
    }

    boolean IsForce;
    boolean IsDeleteAfterOwnerLeft;
    boolean IsUpdateOwner;
    boolean IsNullFromJava;

    public ZIMGenRoomAttributesBatchOperationConfig() {
    }
}
