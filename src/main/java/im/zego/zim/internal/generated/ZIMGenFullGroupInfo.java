/*
 * Bundles a group's ZIMGenGroupInfo base record with its notice text, a string-to-string attribute
 * map, a notification status code and the IsNullFromJava flag. Callers fill it through setters or
 * the all-fields constructor and read it through getters; nothing here validates or copies the
 * values, so the nested base info and the map stay shared with whoever supplied them.
 */
package im.zego.zim.internal.generated;

import java.util.HashMap;

/**
* 群组完整信息类。
*
*/
final class ZIMGenFullGroupInfo {
    /**
    * 群组的基础信息。
    */
    ZIMGenGroupInfo BaseInfo;

    /**
    * 群组公告的内容。
    */
    String GroupNotice;

    /**
    * 群组属性内容 Map。
    */
    HashMap<String, String> GroupAttributes;

    /**
    * 群消息通知状态。
    */
    int NotificationStatus;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    public ZIMGenFullGroupInfo() {

    }

    public ZIMGenGroupInfo getBaseInfo() {
        return BaseInfo;
    }

    /**
     * Returns the map itself; putting or removing entries on the result alters this object's
     * attributes.
     */
    public HashMap<String, String> getGroupAttributes() {
        return GroupAttributes;
    }

    public String getGroupNotice() {
        return GroupNotice;
    }

    public boolean getIsNullFromJava() {
        return IsNullFromJava;
    }

    public int getNotificationStatus() {
        return NotificationStatus;
    }

    public void setBaseInfo(ZIMGenGroupInfo baseInfo) {
        BaseInfo = baseInfo;
    }

    public void setGroupAttributes(HashMap<String, String> groupAttributes) {
        GroupAttributes = groupAttributes;
    }

    public void setGroupNotice(String groupNotice) {
        GroupNotice = groupNotice;
    }

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    public void setNotificationStatus(int notificationStatus) {
        NotificationStatus = notificationStatus;
    }

    @Override
    public String toString() {
        // BaseInfo is printed through ZIMGenGroupInfo's own toString, so the output nests a
        // ZIMGenGroupInfo{...} block, or the text null when no base info was set.
        return "ZIMGenFullGroupInfo{" +
                "BaseInfo=" + BaseInfo +
                ",GroupNotice=" + GroupNotice +
                        ",GroupAttributes=" + GroupAttributes +
                        ",NotificationStatus=" + NotificationStatus +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    public ZIMGenFullGroupInfo(ZIMGenGroupInfo baseInfo,String groupNotice,HashMap<String,String> groupAttributes,int notificationStatus,boolean isNullFromJava) {
        BaseInfo = baseInfo;
        GroupNotice = groupNotice;
        GroupAttributes = groupAttributes;
        NotificationStatus = notificationStatus;
        IsNullFromJava = isNullFromJava;
    }

}
