/*
 * Carries a VIP promotion's settings, a game sub-promotion and a pay-specific flag as public
 * fields. It repeats every field of ActVipTimeLimitInfo and adds countinfo, pay_specific_off,
 * game_off and gameinfo. The three has* methods turn the int flags into booleans, and only the
 * value 1 counts as on. countinfo is a String here, although EventGameInfo has a field with the
 * same name.
 */
package com.prinono.cloud.core.server.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipEventInfo implements Serializable {

    /**
     * 是否有活动开启
     * 1：是
     * 0：否
     */
    public int act_vip_off;

    /**
     * 结束时间戳 (单位：秒，与 nowtime 差值是 距离活动的结束时间)
     */
    public long countdown;

    /**
     * 当前时间戳 (单位：秒)
     */
    public long nowtime;

    /**
     * 图片地址
     */
    public String imgurl;

    /**
     * 活动id
     */
    public int aid;

    /**
     * 跳转类型：1：内部跳转；2：外部跳转
     */
    public int jumptype;

    /**
     * 跳转地址
     */
    public String jumppath;

    /**
     * 计费类型：1：金额立减；2：金额(折扣)；3：折扣直降；4：会员赠送时长；5：满减优惠；6：满减优惠+会员赠送时长；
     */
    public int activitytype;

    /**
     * 计费类型：1代表会员时长，2代表会员优惠券
     */
    public int counttype;

    /**
     * 字体颜色
     */
    public String countcolor;

    /**
     * 字体描述
     */
    public String counttext;

    /**
     * 活动兑换商品
     * 0：无
     * 非0：有
     */
    public int productid;

    /**
     * 每档兑换商id列表
     */
    public List<Integer> productids = new ArrayList<>();

    /**
     * 角标显示：1：使用pc排名；0：使用公共排名
     */
    public String countinfo;

    /**
     * 实时计算余额是否满足指定档位商品优惠条件
     * 1表示是
     * 0表示否
     */
    public int pay_specific_off;

    /**
     * 游戏信息
     * 1表示存在所需要的 PC 游戏
     * 0表示不存在所需要的 PC 游戏
     */
    public int game_off;

    /**
     * 游戏相关信息（具体参数解释请参考 EventGameInfo）
     */
    public EventGameInfo gameinfo;

    /**
     * Only exactly 1 gives true; 0, 2 or a negative value all give false. gameinfo is not checked,
     * so it can still be null when this returns true.
     */
    public boolean hasGameAct() {
        return game_off == 1;
    }

    /**
     * True only for 1; any other value, 2 included, reads as no offer.
     */
    public boolean hasPaySpecificAct() {
        return pay_specific_off == 1;
    }

    /**
     * Same rule for act_vip_off: only 1 means a promotion is open.
     */
    public boolean hasVipAct() {
        return act_vip_off == 1;
    }

    /**
     * Prints every field, and prints gameinfo through EventGameInfo.toString, which leaves out
     * localdate.
     */
    @NonNull
    @Override
    public String toString() {
        return "VipEventInfo{" +
                "act_vip_off=" + act_vip_off +
                ", countdown=" + countdown +
                ", nowtime=" + nowtime +
                ", imgurl='" + imgurl + '\'' +
                ", aid=" + aid +
                ", jumptype=" + jumptype +
                ", jumppath='" + jumppath + '\'' +
                ", activitytype=" + activitytype +
                ", counttype=" + counttype +
                ", countcolor='" + countcolor + '\'' +
                ", counttext='" + counttext + '\'' +
                ", productid=" + productid +
                ", productids=" + productids +
                ", countinfo='" + countinfo + '\'' +
                ", pay_specific_off=" + pay_specific_off +
                ", game_off=" + game_off +
                ", gameinfo=" + gameinfo +
                '}';
    }
}
