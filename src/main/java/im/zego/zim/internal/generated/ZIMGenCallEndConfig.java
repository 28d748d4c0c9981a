package im.zego.zim.internal.generated;

/** 结束通话配置。 */
public final class ZIMGenCallEndConfig {
    /**
     * Extended field, you can fill in information that needs to be carried.
     *
     * <p>扩展字段，可填写需要携带的信息。
     */
    String ExtendedData;

    /**
     * Offline push information.
     *
     * 离线推送信息。
     */
    ZIMGenPushConfig PushConfig;

    /**
     * Whether or not offline messages are enabled, default is false.
     *
     * <p>该参数影响[PushConfig]是否生效。
     *
     * <p>true：打开 false：关闭 （默认）
     *
     * <p>是否开启离线消息，默认为 false。
     *
     * <p>该参数影响[PushConfig]是否生效。
     *
     * <p>true：打开 false：关闭 （默认）
     */
    boolean EnableOfflinePush;

    /**
     * Used for internal zim SDK processing, DO NOT USE.
     *
     * 用于Java原生对象转换，开发者请不要使用。
     */
    boolean IsNullFromJava;

    /**
     * Defaults: ExtendedData and PushConfig are null, and both flags are false, so offline push is
     * off.
     */
    public ZIMGenCallEndConfig() {}

    public boolean getEnableOfflinePush() {
        return EnableOfflinePush;
    }

    public java.lang.String getExtendedData() {
        return ExtendedData;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    /**
     * Returns the stored reference directly, so changes made through it alter this config.
     */
    public ZIMGenPushConfig getPushConfig() {
        return PushConfig;
    }

    public void setEnableOfflinePush(boolean value) {
        EnableOfflinePush = value;
    }

    public void setExtendedData(java.lang.String value) {
        ExtendedData = value;
    }

    public void setIsNullFromJava(boolean value) {
        IsNullFromJava = value;
    }

    /**
     * Stores the reference as given, and null is allowed. Per the field notes, it only matters
     * when EnableOfflinePush is true.
     */
    public void setPushConfig(ZIMGenPushConfig value) {
        PushConfig = value;
    }

    @Override
    public String toString() {
        return "ZIMGenCallEndConfig{"
                + "ExtendedData="
                + ExtendedData
                + ","
                + "PushConfig="
                + PushConfig
                + ","
                + "EnableOfflinePush="
                + EnableOfflinePush
                + ","
                + "IsNullFromJava="
                + IsNullFromJava
                + "}";
    }

    /**
     * All arguments are stored unchecked, including a null PushConfig.
     */
    public ZIMGenCallEndConfig(
            java.lang.String ExtendedData,
            ZIMGenPushConfig PushConfig,
            boolean EnableOfflinePush,
            boolean IsNullFromJava) {
        this.ExtendedData = ExtendedData;
        this.PushConfig = PushConfig;
        this.EnableOfflinePush = EnableOfflinePush;
        this.IsNullFromJava = IsNullFromJava;
    }
}
