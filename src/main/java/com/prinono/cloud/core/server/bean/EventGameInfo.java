/*
 * Holds a game promotion's display texts, images, jump target, rank and time range as public
 * fields. localdate is stamped from System.currentTimeMillis, in milliseconds, when the object is
 * constructed, which gives a client-side base for local timing. startdate and enddate carry no
 * stated unit, so check their scale before comparing them with localdate. ranktype picks among no
 * badge, counting up and counting down, as its field comment lists.
 */
package com.prinono.cloud.core.server.bean;

public class EventGameInfo {

    /**
     * 活动id
     */
    public int gameactivid;

    /**
     * 活动名称
     */
    public String activityname;

    /**
     * 活动主图片地址
     */
    public String imgurl;

    /**
     * 活动底图片地址
     */
    public String fixedimgurl;

    /**
     * pc端游戏名称
     */
    public String gamename;

    /**
     * pc段游戏图标
     */
    public String gameicon;

    /**
     * pc断玩游戏跳转包名
     */
    public String gamepagename;

    /**
     * 进入座位页文案
     */
    public String wordtext;

    /**
     * 跳转类型：1：内部跳转
     */
    public int jumptype;

    /**
     * 跳转地址
     */
    public String jumppath;

    /**
     * 计时类型：0：不展示角标；1：正向计时；2：倒计时
     */
    public int ranktype;

    /**
     * 前端展示文案
     */
    public String countinfo;

    /**
     * 排名
     */
    public int rank;

    /**
     * 游戏开始时间时间戳
     */
    public long startdate;

    /**
     * 结束时间戳
     */
    public long enddate;

    /**
     * 客户端时间戳（用于本地计时）
     */
    public long localdate = System.currentTimeMillis();

    /**
     * localdate is the one field left out of this string.
     */
    @Override
    public String toString() {
        return "EventGameInfo{" +
                "gameactivid=" + gameactivid +
                ", activityname='" + activityname + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", fixedimgurl='" + fixedimgurl + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", gamepagename='" + gamepagename + '\'' +
                ", wordtext='" + wordtext + '\'' +
                ", jumptype=" + jumptype +
                ", jumppath='" + jumppath + '\'' +
                ", ranktype=" + ranktype +
                ", countinfo='" + countinfo + '\'' +
                ", rank=" + rank +
                ", startdate=" + startdate +
                ", enddate=" + enddate +
                '}';
    }
}
