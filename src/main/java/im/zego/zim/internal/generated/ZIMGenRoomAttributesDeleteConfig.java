/*
 * Stores two booleans, IsForce and IsNullFromJava, as a mutable record filled by the two-argument
 * constructor or the setters.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenRoomAttributesDeleteConfig {
    public boolean getIsForce() {
        return IsForce;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setIsForce(boolean IsForce) {
        this.IsForce = IsForce;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    @Override
    public String toString() {
        return "ZIMGenRoomAttributesDeleteConfig{IsForce=" + this.IsForce + ",IsNullFromJava=" + this.IsNullFromJava + '}';
    }

    public ZIMGenRoomAttributesDeleteConfig(boolean IsForce, boolean IsNullFromJava) {
        this.IsForce = IsForce;
        this.IsNullFromJava = IsNullFromJava;
    }

    /**
     * Fields are package-private, so code in this package can read or write them without the
     * accessors.
     */
    boolean IsForce;
    boolean IsNullFromJava;

    /**
     * Leaves both flags at the Java default of false until a setter is called.
     */
    public ZIMGenRoomAttributesDeleteConfig() {
    }
}
