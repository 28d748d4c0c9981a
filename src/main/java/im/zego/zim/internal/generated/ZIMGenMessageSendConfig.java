/*
 * Holds the per-send options for a message: an integer priority, an EnableOfflinePush switch, a
 * HasReadReceipt switch, a nested ZIMGenPushConfig and an IsNullFromJava flag. Values go in
 * through the five-argument constructor or the setters and come out through the getters. The class
 * never reads one field to decide another, so EnableOfflinePush false with a non-null PushConfig
 * is stored as is.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenMessageSendConfig {
    /**
     * Any int is accepted without a range check, and the default constructor leaves it 0.
     */
    int Priority;
    boolean EnableOfflinePush;
    boolean HasReadReceipt;
    ZIMGenPushConfig PushConfig;
    boolean IsNullFromJava;

    public ZIMGenMessageSendConfig() {}

    public boolean getEnableOfflinePush() {
        return EnableOfflinePush;
    }

    public boolean getHasReadReceipt() {
        return HasReadReceipt;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public int getPriority() {
        return Priority;
    }

    public ZIMGenPushConfig getPushConfig() {
        return PushConfig;
    }

    public void setEnableOfflinePush(boolean EnableOfflinePush) {
        this.EnableOfflinePush = EnableOfflinePush;
    }

    public void setHasReadReceipt(boolean HasReadReceipt) {
        this.HasReadReceipt = HasReadReceipt;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setPriority(int Priority) {
        this.Priority = Priority;
    }

    public void setPushConfig(ZIMGenPushConfig PushConfig) {
        this.PushConfig = PushConfig;
    }

    public String toString() {
        return "ZIMGenMessageSendConfig{Priority=" + Priority + ",EnableOfflinePush=" + EnableOfflinePush + ",HasReadReceipt=" + HasReadReceipt + ",PushConfig=" + PushConfig + ",IsNullFromJava=" + IsNullFromJava + "}";
    }

    /**
     * Two booleans sit next to each other in positions two and three, so mixing up
     * EnableOfflinePush and HasReadReceipt still compiles.
     */
    public ZIMGenMessageSendConfig(int __Priority, boolean __EnableOfflinePush, boolean __HasReadReceipt, ZIMGenPushConfig __PushConfig, boolean __IsNullFromJava) {
        Priority = __Priority;
        EnableOfflinePush = __EnableOfflinePush;
        HasReadReceipt = __HasReadReceipt;
        PushConfig = __PushConfig;
        IsNullFromJava = __IsNullFromJava;
    }
}
