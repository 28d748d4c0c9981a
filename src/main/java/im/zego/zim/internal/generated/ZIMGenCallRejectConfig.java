/*
 * Holds the options for rejecting a call, extended data and the IsNullFromJava flag. It has the
 * same shape as the join options but is a separate type, so neither can be passed in place of the
 * other.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenCallRejectConfig {
    // 扩展信息
    String ExtendedData;
    boolean IsNullFromJava;

    /**
     * Leaves ExtendedData null and IsNullFromJava false.
     */
    public ZIMGenCallRejectConfig() {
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
        // A null ExtendedData prints as the text null.
        return "ZIMGenCallRejectConfig{" +
                "ExtendedData=" + ExtendedData +
                ",IsNullFromJava=" + IsNullFromJava +
                "}";
    }

    public ZIMGenCallRejectConfig(String ExtendedData, boolean IsNullFromJava) {
        this.ExtendedData = ExtendedData;
 
        this.IsNullFromJava = IsNullFromJava;
    }
}
