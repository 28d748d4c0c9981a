/*
 * Carries the settings of a time-limited VIP promotion as public mutable fields, with no logic
 * beyond toString. The time left is countdown minus nowtime, both in seconds: a countdown of 1000
 * and a nowtime of 400 leave 600 seconds. productids starts as an empty list rather than null, so
 * it can be iterated before anything fills it.
 */
package com.prinono.cloud.core.server.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActVipTimeLimitInfo implements Serializable {

    /**
     * Fixed serialization version: if it changes, instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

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
     * Lists every field by hand, so a new field shows up in this string only once it is added
     * here.
     */
    @Override
    public String toString() {
        return "ActVipTimeLimitInfo{" +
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
                '}';
    }

}
