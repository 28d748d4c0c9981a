/*
 * One notice with a title, content and a jump target chosen by jumptype; id is a long.
 */
package com.prinono.cloud.core.server.bean;

public class NoticeDetail {
    public long id;
    public String noticeTitle;

    /**
     * 详情
     */
    public String noticeContent;

    /**
     * 跳转类型：
     * 1：内部跳转；
     * 2：外部跳转；
     * 3：公告详情；
     */
    public int jumptype;

    /**
     * 跳转地址
     */
    public String jumppath;
}
