package com.ld.sdk.account.entry.vip;

import java.io.Serializable;

/**
 * 优惠券配置
 */
public class ActivityItem implements Serializable {

    /**
     * Fixed id keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    public long id;//主键id
    public long couponId;//优惠券id
    public long couponType;//优惠券类型 0:折扣券 1：直减券 2：免单券
    public String couponDesc;//优惠券详情 打xx折 减xx元 免单
    public String couponShow;//优惠券题目 （长）
    public String activity;//使用说明
    public long minDate;//最低消费金额
    public long status;//状态 1正常 0:停用
    public long date;//添加时间
}
