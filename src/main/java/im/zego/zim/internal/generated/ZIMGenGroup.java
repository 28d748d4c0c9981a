/*
 * Combines a group's ZIMGenGroupInfo base record with a notification status code and the
 * IsNullFromJava flag, a lighter form that leaves out the notice and attribute map held by
 * ZIMGenFullGroupInfo.
 */
package im.zego.zim.internal.generated;

/**
* 群的实体类。
*
*/
final class ZIMGenGroup {
    /**
    * 群组的基础信息。
    */
    ZIMGenGroupInfo BaseInfo;

    /**
    * 群消息通知状态。
    */
    int NotificationStatus;

    /**
    * 是否是从Java层传过来的空对象
    */
    boolean IsNullFromJava;

    public ZIMGenGroup() {

    }

    public ZIMGenGroupInfo getBaseInfo() {
        return BaseInfo;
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

    public void setIsNullFromJava(boolean isNullFromJava) {
        IsNullFromJava = isNullFromJava;
    }

    public void setNotificationStatus(int notificationStatus) {
        NotificationStatus = notificationStatus;
    }

    @Override
    public String toString() {
        // Nests the output of ZIMGenGroupInfo's toString for BaseInfo, for example
        // BaseInfo=ZIMGenGroupInfo{GroupId=null,GroupName=null,GroupAvatarUrl=null,IsNullFromJava=false}
        // for a default base record, or prints null when it is unset.
        return "ZIMGenGroup{" +
                "BaseInfo=" + BaseInfo +
                ",NotificationStatus=" + NotificationStatus +
                        ",IsNullFromJava=" +  IsNullFromJava +
                        "}";
    }

    public ZIMGenGroup(ZIMGenGroupInfo baseInfo,int notificationStatus,boolean isNullFromJava) {
        BaseInfo = baseInfo;
        NotificationStatus = notificationStatus;
        IsNullFromJava = isNullFromJava;
    }

}
