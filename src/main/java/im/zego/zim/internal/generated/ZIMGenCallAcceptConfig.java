package im.zego.zim.internal.generated;

/** 收到呼叫邀请后同意邀请的配置信息。 */
public final class ZIMGenCallAcceptConfig {
    /**
     * Extended field, you can fill in information that needs to be carried.
     *
     * 扩展字段，可填写需要携带的信息。
     */
    String ExtendedData;

    /**
     * Used for internal zim SDK processing, DO NOT USE.
     *
     * 用于Java原生对象转换，开发者请不要使用。
     */
    boolean IsNullFromJava;

    /**
     * No-arg constructor leaves ExtendedData null and IsNullFromJava false.
     */
    public ZIMGenCallAcceptConfig() {}

    public java.lang.String getExtendedData() {
        return ExtendedData;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public void setExtendedData(java.lang.String value) {
        ExtendedData = value;
    }

    public void setIsNullFromJava(boolean value) {
        IsNullFromJava = value;
    }

    /**
     * A null ExtendedData prints as "null" through string concatenation.
     */
    @Override
    public String toString() {
        return "ZIMGenCallAcceptConfig{" + "ExtendedData=" + ExtendedData + "," + "IsNullFromJava=" + IsNullFromJava + "}";
    }

    /**
     * Stores both arguments as given; a null ExtendedData is kept as null.
     */
    public ZIMGenCallAcceptConfig(java.lang.String ExtendedData, boolean IsNullFromJava) {
        this.ExtendedData = ExtendedData;
        this.IsNullFromJava = IsNullFromJava;
    }
}
