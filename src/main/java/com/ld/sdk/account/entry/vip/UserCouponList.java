/*
 * Serializable record linking a user uid to a coupon id and activity, with the CouponConfig
 * nested.
 */
package com.ld.sdk.account.entry.vip;

import java.io.Serializable;

/**
 * 优惠券配置
 */
public class UserCouponList implements Serializable{

    private static final long serialVersionUID = 1L;

    public long id;
    public long status;
    public long activityId;
    public String useruid;
    public long couponId;

    public CouponConfig couponConfig;

}
