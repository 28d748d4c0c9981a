/*
 * Carries the options for a call invitation: timeout, extended data, Mode, a push configuration,
 * an offline-push switch and the IsNullFromJava flag. Values go in through the six-argument
 * constructor or the setters and come out through the getters. Nothing is validated, so any int,
 * including zero or a negative number, and any null reference is stored as given.
 */
package im.zego.zim.internal.generated;

public final class ZIMGenCallInviteConfig {
    boolean EnableOfflinePush;
    // 扩展信息
    String ExtendedData;
    boolean IsNullFromJava;
    int Mode;
    // 推送配置
    ZIMGenPushConfig PushConfig;
    // 邀请超时时间
    int Timeout;

    /**
     * With this constructor Timeout and Mode start at 0, both booleans start false, and
     * ExtendedData and PushConfig start null.
     */
    public ZIMGenCallInviteConfig() {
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

    public int getMode() {
        return Mode;
    }

    public ZIMGenPushConfig getPushConfig() {
        return PushConfig;
    }

    public int getTimeout() {
        return Timeout;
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

    public void setMode(int Mode) {
        this.Mode = Mode;
    }

    /**
     * Stores the reference itself, so later changes to the passed ZIMGenPushConfig show through
     * this object.
     */
    public void setPushConfig(ZIMGenPushConfig PushConfig) {
        this.PushConfig = PushConfig;
    }

    public void setTimeout(int Timeout) {
        this.Timeout = Timeout;
    }

    @Override
    public String toString() {
        // Fields appear in constructor-parameter order; a null ExtendedData or PushConfig prints
        // as the text null, and a non-null PushConfig adds its own toString output.
        return "ZIMGenCallInviteConfig{" +
                "Timeout=" + Timeout +
                ",ExtendedData=" + ExtendedData +
                ",Mode=" + Mode +
                ",PushConfig=" + PushConfig +
                ",EnableOfflinePush=" + EnableOfflinePush +
                ",IsNullFromJava=" + IsNullFromJava +
                "}";
    }

    public ZIMGenCallInviteConfig(int Timeout, String ExtendedData, int Mode, ZIMGenPushConfig PushConfig, boolean EnableOfflinePush, boolean IsNullFromJava) {
        this.Timeout = Timeout;
 
        this.ExtendedData = ExtendedData;
 
        this.Mode = Mode;
 
        this.PushConfig = PushConfig;
 
        this.EnableOfflinePush = EnableOfflinePush;
 
        this.IsNullFromJava = IsNullFromJava;
    }
}
