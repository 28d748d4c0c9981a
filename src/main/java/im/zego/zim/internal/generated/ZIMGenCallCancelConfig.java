package im.zego.zim.internal.generated;

/** 取消邀请配置信息 */
public final class ZIMGenCallCancelConfig {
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
     * Defaults: ExtendedData and PushConfig are null, and EnableOfflinePush and IsNullFromJava are
     * false.
     */
    public ZIMGenCallCancelConfig() {}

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
     * Returns the stored reference itself, so changes made through it show up in this config.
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
     * Keeps the reference it is given; null is accepted. Per the field notes, it only matters when
     * EnableOfflinePush is true.
     */
    public void setPushConfig(ZIMGenPushConfig value) {
        PushConfig = value;
    }

    /**
     * A null PushConfig prints as "null"; otherwise the output uses its own toString.
     */
    @Override
    public String toString() {
        return "ZIMGenCallCancelConfig{"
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
     * All four values are stored as given, with no checks, so a null PushConfig with
     * EnableOfflinePush true is accepted.
     */
    public ZIMGenCallCancelConfig(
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
