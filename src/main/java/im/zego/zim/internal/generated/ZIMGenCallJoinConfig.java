/*
 * Holds the options for joining a call as a mutable pair of fields, extended data plus the
 * IsNullFromJava flag, with plain getters, setters and two constructors.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenCallJoinConfig {
    // 扩展信息
    String ExtendedData;
    boolean IsNullFromJava;

    /**
     * Leaves ExtendedData null and IsNullFromJava false.
     */
    public ZIMGenCallJoinConfig() {
    }

    public String getExtendedData() {
        return ExtendedData;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setExtendedData(String ExtendedData) {
        this.ExtendedData = ExtendedData;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    @Override
    public String toString() {
        // String concatenation renders a null ExtendedData as the text null.
        return "ZIMGenCallJoinConfig{" +
                "ExtendedData=" + ExtendedData +
                ",IsNullFromJava=" + IsNullFromJava +
                "}";
    }

    public ZIMGenCallJoinConfig(String ExtendedData, boolean IsNullFromJava) {
        this.ExtendedData = ExtendedData;
 
        this.IsNullFromJava = IsNullFromJava;
    }
}
