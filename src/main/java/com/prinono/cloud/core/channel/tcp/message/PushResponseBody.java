/*
 * Plain serializable holder for a push notice, with public fields for its kind, id, text, image
 * and link paths, channel, and share payload.
 */
package com.prinono.cloud.core.channel.tcp.message;

import java.io.Serializable;

public class PushResponseBody implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These constants are the values 1 to 3 that the type field takes, as its own comment lists
     * them.
     */
    public static final int MSG_TYPE_SHARE = 1; //会议文件分享推送通知
    public static final int MSG_TYPE_ROOM_CONFIRM = 2; //推送确认豆会议关闭推送详情
    public static final int MSG_TYPE_ROOM_VIEW = 3; //推送会议室开启推送详情

    /** 推送类型：1 - 会议分享推送   2 - 待开启会议推送确认推送；3-会议推送 */
    public int type;

    /** 消息id */
    public int msgid;

    /** 消息标题 */
    public String title;

    /** 消息摘要 */
    public String content;

    /** 头像路径 */
    public String imgurl;

    /** 跳转路径 */
    public String linkurl;

    /** 频道id */
    public String channelid;

    /** 会议分享推送消息类型 */
    public int msgType;

    /** 会议分享json数据 */
    public String contentjson;
}
