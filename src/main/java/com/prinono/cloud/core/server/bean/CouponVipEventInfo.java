/*
 * Holds a coupon promotion's flag, id and storage key, plus the user's coupon as a nested
 * CouponItemInfo. When usercoupon is non-null, serializing this object also needs CouponItemInfo
 * to be Serializable, or NotSerializableException is thrown.
 */
package com.prinono.cloud.core.server.bean;

import com.ld.sdk.account.entry.vip.CouponItemInfo;

import java.io.Serializable;

public class CouponVipEventInfo implements Serializable {

    /**
     * 实时计算余额是否满足指定档位商品优惠条件
     * 1表示是
     * 0表示否
     */
    public int pay_specific_off;

    /**
     * 活动id
     */
    public int activityid;

    /**
     * 存储的key标识
     */
    public String activitymark;

    /**
     * 优惠券信息
     */
    public CouponItemInfo usercoupon;

    /**
     * usercoupon is printed through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "CouponVipEventInfo{" +
                "pay_specific_off=" + pay_specific_off +
                ", activityid=" + activityid +
                ", activitymark='" + activitymark + '\'' +
                ", usercoupon=" + usercoupon +
                '}';
    }
}
