/*
 * Bundles the options for quitting a call: extended data, a ZIMGenPushConfig, an offline-push
 * switch and the IsNullFromJava flag. It has the invite options' fields except Timeout and Mode.
 * Like them it performs no checks, so nulls and default values pass through unchanged.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenCallQuitConfig {
    boolean EnableOfflinePush;
    // 扩展信息
    String ExtendedData;
    boolean IsNullFromJava;
    // 推送配置
    ZIMGenPushConfig PushConfig;

    /**
     * Starts with ExtendedData and PushConfig null and both booleans false.
     */
    public ZIMGenCallQuitConfig() {
    }

    public boolean getEnableOfflinePush() {
        return EnableOfflinePush;
    }

    public String getExtendedData() {
        return ExtendedData;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public ZIMGenPushConfig getPushConfig() {
        return PushConfig;
    }

    public void setEnableOfflinePush(boolean EnableOfflinePush) {
        this.EnableOfflinePush = EnableOfflinePush;
    }

    public void setExtendedData(String ExtendedData) {
        this.ExtendedData = ExtendedData;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    /**
     * The given object is kept, not copied, so the caller and this config share it.
     */
    public void setPushConfig(ZIMGenPushConfig PushConfig) {
        this.PushConfig = PushConfig;
    }

    @Override
    public String toString() {
        // The order follows the four-argument constructor.
        return "ZIMGenCallQuitConfig{" +
                "ExtendedData=" + ExtendedData +
                ",PushConfig=" + PushConfig +
                ",EnableOfflinePush=" + EnableOfflinePush +
                ",IsNullFromJava=" + IsNullFromJava +
                "}";
    }

    public ZIMGenCallQuitConfig(String ExtendedData, ZIMGenPushConfig PushConfig, boolean EnableOfflinePush, boolean IsNullFromJava) {
        this.ExtendedData = ExtendedData;
 
        this.PushConfig = PushConfig;
 
        this.EnableOfflinePush = EnableOfflinePush;
 
        this.IsNullFromJava = IsNullFromJava;
    }
}
