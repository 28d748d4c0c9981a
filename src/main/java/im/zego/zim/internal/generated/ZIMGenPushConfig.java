/*
 * Collects push options: title, content, extended-data and resource-ID strings, a nested
 * ZIMGenVoIPConfig, a badge switch and increment, a VoIP switch and an IsNullFromJava flag.
 * ZIMGenMessageSendConfig and ZIMGenMessageRevokeConfig each hold one of these by reference. The
 * class is a package-private holder with no logic. Every field is set through the nine-argument
 * constructor, the setters or direct package access, and is read back through the getters.
 */
package im.zego.zim.internal.generated;

final class ZIMGenPushConfig {
    String OfflinePushTitle;
    String OfflinePushContent;
    String OfflineExtendedData;
    String OfflinePushResourceId;
    /**
     * This is held by reference, and the default constructor leaves it null. EnableVoIPPush is a
     * separate field and does not depend on whether this one is set.
     */
    ZIMGenVoIPConfig OfflinePushVoIPConfig;
    /**
     * This is stored independently of BadgeIncrement. Setting BadgeIncrement to 5 leaves
     * EnableBadgeIncrement as it was, and the class never reads one field to interpret the other.
     */
    boolean EnableBadgeIncrement;
    /**
     * Any int, including 0 or a negative value, is accepted unchanged.
     */
    int BadgeIncrement;
    boolean EnableVoIPPush;
    boolean IsNullFromJava;

    public ZIMGenPushConfig() {}

    public int getBadgeIncrement() {
        return BadgeIncrement;
    }

    public boolean getEnableBadgeIncrement() {
        return EnableBadgeIncrement;
    }

    public boolean getEnableVoIPPush() {
        return EnableVoIPPush;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public String getOfflineExtendedData() {
        return OfflineExtendedData;
    }

    public String getOfflinePushContent() {
        return OfflinePushContent;
    }

    public String getOfflinePushResourceId() {
        return OfflinePushResourceId;
    }

    public String getOfflinePushTitle() {
        return OfflinePushTitle;
    }

    public ZIMGenVoIPConfig getOfflinePushVoIPConfig() {
        return OfflinePushVoIPConfig;
    }

    public void setBadgeIncrement(int BadgeIncrement) {
        this.BadgeIncrement = BadgeIncrement;
    }

    public void setEnableBadgeIncrement(boolean EnableBadgeIncrement) {
        this.EnableBadgeIncrement = EnableBadgeIncrement;
    }

    public void setEnableVoIPPush(boolean EnableVoIPPush) {
        this.EnableVoIPPush = EnableVoIPPush;
    }

    public void setIsNullFromJava(boolean IsNullFromJava) {
        this.IsNullFromJava = IsNullFromJava;
    }

    public void setOfflineExtendedData(String OfflineExtendedData) {
        this.OfflineExtendedData = OfflineExtendedData;
    }

    public void setOfflinePushContent(String OfflinePushContent) {
        this.OfflinePushContent = OfflinePushContent;
    }

    public void setOfflinePushResourceId(String OfflinePushResourceId) {
        this.OfflinePushResourceId = OfflinePushResourceId;
    }

    public void setOfflinePushTitle(String OfflinePushTitle) {
        this.OfflinePushTitle = OfflinePushTitle;
    }

    public void setOfflinePushVoIPConfig(ZIMGenVoIPConfig OfflinePushVoIPConfig) {
        this.OfflinePushVoIPConfig = OfflinePushVoIPConfig;
    }

    /**
     * The fields are joined by string concatenation, so an unset field shows as null and the
     * nested VoIP config shows through its own toString.
     */
    public String toString() {
        return "ZIMGenPushConfig{OfflinePushTitle=" + OfflinePushTitle + ",OfflinePushContent=" + OfflinePushContent + ",OfflineExtendedData=" + OfflineExtendedData + ",OfflinePushResourceId=" + OfflinePushResourceId + ",OfflinePushVoIPConfig=" + OfflinePushVoIPConfig + ",EnableBadgeIncrement=" + EnableBadgeIncrement + ",BadgeIncrement=" + BadgeIncrement + ",EnableVoIPPush=" + EnableVoIPPush + ",IsNullFromJava=" + IsNullFromJava + "}";
    }

    public ZIMGenPushConfig(String __OfflinePushTitle, String __OfflinePushContent, String __OfflineExtendedData, String __OfflinePushResourceId, ZIMGenVoIPConfig __OfflinePushVoIPConfig, boolean __EnableBadgeIncrement, int __BadgeIncrement, boolean __EnableVoIPPush, boolean __IsNullFromJava) {
        OfflinePushTitle = __OfflinePushTitle;
        OfflinePushContent = __OfflinePushContent;
        OfflineExtendedData = __OfflineExtendedData;
        OfflinePushResourceId = __OfflinePushResourceId;
        OfflinePushVoIPConfig = __OfflinePushVoIPConfig;
        EnableBadgeIncrement = __EnableBadgeIncrement;
        BadgeIncrement = __BadgeIncrement;
        EnableVoIPPush = __EnableVoIPPush;
        IsNullFromJava = __IsNullFromJava;
    }
}
