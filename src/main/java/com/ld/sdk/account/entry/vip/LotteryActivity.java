/*
 * Bundles a lottery result: a coupon configuration, an outcome type code and a VIP change record.
 */
package com.ld.sdk.account.entry.vip;

import java.io.Serializable;

public class LotteryActivity implements Serializable {

    private static final long serialVersionUID = 1L;

    public CouponConfig couponConfig;//优惠券配置
    public int couponType;//0:没中奖，其它：中奖，当前字段为中奖类型：0盲盒，1：月卡，2：季卡，3：年卡
    public UserVipChangeLog userVipChangeLog;//vip变更记录

}
