/*
 * Bundles the options for revoking a message: a ZIMGenPushConfig, an extended-data string, an
 * EnableOfflinePush switch and an IsNullFromJava flag. The class has no logic of its own. The push
 * config and the EnableOfflinePush switch are stored side by side, and setting one never changes
 * the other.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenMessageRevokeConfig {
    /**
     * This is held by reference, so later edits to the same ZIMGenPushConfig object show through
     * getPushConfig. The default constructor leaves it null.
     */
    ZIMGenPushConfig PushConfig;
    String RevokeExtendedData;
    boolean EnableOfflinePush;
    boolean IsNullFromJava;

    public ZIMGenMessageRevokeConfig() {}

    public boolean getEnableOfflinePush() {
        return EnableOfflinePush;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public ZIMGenPushConfig getPushConfig() {
        return PushConfig;
    }

    public String getRevokeExtendedData() {
        return RevokeExtendedData;
    }

    public void setEnableOfflinePush(boolean EnableOfflinePush) {
        this.EnableOfflinePush = EnableOfflinePush;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setPushConfig(ZIMGenPushConfig PushConfig) {
        this.PushConfig = PushConfig;
    }

    public void setRevokeExtendedData(String RevokeExtendedData) {
        this.RevokeExtendedData = RevokeExtendedData;
    }

    public String toString() {
        return "ZIMGenMessageRevokeConfig{PushConfig=" + PushConfig + ",RevokeExtendedData=" + RevokeExtendedData + ",EnableOfflinePush=" + EnableOfflinePush + ",IsNullFromJava=" + IsNullFromJava + "}";
    }

    public ZIMGenMessageRevokeConfig(ZIMGenPushConfig __PushConfig, String __RevokeExtendedData, boolean __EnableOfflinePush, boolean __IsNullFromJava) {
        PushConfig = __PushConfig;
        RevokeExtendedData = __RevokeExtendedData;
        EnableOfflinePush = __EnableOfflinePush;
        IsNullFromJava = __IsNullFromJava;
    }
}
