/*
 * Push notification settings held in public fields, each starting at an empty string, false, zero
 * or null.
 */
package im.zego.zim.entity;

/**
 * ZIM 推送配置
 */
public class ZIMPushConfig {
    public String title;
    public String content;
    public String payload;
    public String resourcesID;
    public Boolean enableBadge;
    public int badgeIncrement;
    public ZIMVoIPConfig voIPConfig;

    {
        title = "";
        content = "";
        payload = "";
        resourcesID = "";
        enableBadge = false;
        badgeIncrement = 0;
        // No VoIP settings are attached until one is assigned.
        voIPConfig = null;
    }
}
