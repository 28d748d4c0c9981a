/*
 * Holds one coupon record with server-supplied times in epoch milliseconds, as the sample values
 * show, plus a local creation stamp. Identity rests only on usercouponid: equals and hashCode both
 * use it alone, so two instances with the same usercouponid but different other fields count as
 * one in sets and as one map key.
 */
package com.ld.sdk.account.entry.vip;

import java.io.Serializable;
import java.util.Objects;

public class CouponItemInfo implements Serializable {

    private static final long serialVersionUID = 1L;


    /**
     * usercouponid : 1601
     * couponId : 2021
     * couponType : 1
     * couponRight : 6.8
     * actRange : 双限时活动双限时活动双限时活动双限时活动双限时活动双限时活动双限时活动双限时活动双限时活动双限时
     * effectStarttime : 1575134531000
     * effectEndtime : 1639600131000
     * nowtime : 1575134531000
     * activityId : 1010
     * maxLimit : 50
     */

    public int usercouponid;
    public int couponId;
    public int couponType;
    /**
     * A float, so a value such as 6.8 in the sample is held only approximately.
     */
    public float couponRight;
    public String actRange;
    public long effectStarttime;
    public long effectEndtime;
    public long nowtime;
    public int activityId;
    public String useruid;
    public int maxLimit;
    public String downtitle;
    public String turl;

    /**
     * Taken from the device clock when the object is created, separate from the server's nowtime,
     * and left out of equals and hashCode.
     */
    public long localStartTime = System.currentTimeMillis();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes instead of using instanceof, so an instance of a subclass never
        // equals a plain CouponItemInfo.
        if (o == null || getClass() != o.getClass()) return false;
        CouponItemInfo itemInfo = (CouponItemInfo) o;
        return usercouponid == itemInfo.usercouponid;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the equals and hashCode
        // contract; two items with usercouponid 1601 share a hash.
        return Objects.hash(usercouponid);
    }

    @Override
    public String toString() {
        return "CouponItemInfo{" +
                "localStartTime=" + localStartTime +
                ", usercouponid=" + usercouponid +
                ", couponId=" + couponId +
                ", couponType=" + couponType +
                ", couponRight=" + couponRight +
                ", actRange='" + actRange + '\'' +
                ", effectStarttime=" + effectStarttime +
                ", effectEndtime=" + effectEndtime +
                ", nowtime=" + nowtime +
                ", activityId=" + activityId +
                ", useruid='" + useruid + '\'' +
                ", maxLimit=" + maxLimit +
                ", downtitle=" + downtitle +
                ", turl=" + turl +
                '}';
    }
}
