/*
 * Carries one server change notice from the TCP channel: a server timestamp, a changeType taken
 * from the TYPE_* constants, an operate word, and the ids of the changed item. Callers test the
 * operate word through the four is* methods. Each method compares operate with a different fixed
 * word, so at most one of them is true. A null or unknown operate makes all four false.
 */
package com.prinono.cloud.core.channel.tcp.message;

import java.io.Serializable;

public class ChangeResponseBody implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 会议分享变更通知 */
    public static final int TYPE_SHARE_CHANGE = 1;

    /** 个人中心消息变更通知 */
    public static final int TYPE_PERSONAL_CHANGE = 2;

    /** 历史组群变更通知 */
    public static final int TYPE_GROUP_CHANGE = 3;

    /** 历史组群子项变更通知 */
    public static final int TYPE_GROUP_CHANGE_ITEM = 4;

    /** 用户信息变更消息通知 */
    public static final int TYPE_MOBILE_INFO_CHANGE = 5;

    /** 会议室资料变更通知 */
    public static final int TYPE_ROOM_INFO_CHANGE = 6;

    /** 会议室列表人员变更通知 */
    public static final int TYPE_ROOM_USER_CHANGE = 7;

    /** 会议室设备变更通知 */
    public static final int TYPE_ROOM_DEVICE_CHANGE = 8;

    /** 请求上传日志 */
    public static final int TYPE_UPLOAD_LOG = 9;

    /** 会议模式变更通知 */
    public static final int TYPE_ROOM_MODE_CHANGE = 10;

    /** 会议权限变更通知 */
    public static final int TYPE_ROOM_PERMISSION_CHANGE = 11;

    /** 服务端当前时间戳 */
    public long serverTime;
    /** 变更类型，参见常量TYPE_* */
    public int changeType;

    /** 操作方式：acceptee、delete、append、update */
    public String operate;

    /** 变更主项id(跟操作有关) */
    public String listId; //群聊的话groupid,会议的话confid
    public String detailid;
    public String replenish;

    /**
     * The constant is on the left of equals, so a null operate returns false instead of throwing
     * NullPointerException.
     */
    public boolean isAccepted() {
        return "acceptee".equals(operate);
    }

    public boolean isDelete() {
        return "delete".equals(operate);
    }

    public boolean isAppend() {
        return "append".equals(operate);
    }

    public boolean isUpdate() {
        return "update".equals(operate);
    }

    /**
     * Builds a one-line text of every field for logging; a null string field prints as 'null'
     * inside its quotes.
     */
    @Override
    public String toString() {
        return "ChangeResponseBody{" +
                "serverTime=" + serverTime +
                ", changeType=" + changeType +
                ", operate='" + operate + '\'' +
                ", listId='" + listId + '\'' +
                ", detailid='" + detailid + '\'' +
                ", replenish='" + replenish + '\'' +
                '}';
    }
}
