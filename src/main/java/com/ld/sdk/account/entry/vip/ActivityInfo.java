package com.ld.sdk.account.entry.vip;

import java.io.Serializable;
import java.util.List;

/**
 * 活动信息
 */
public class ActivityInfo implements Serializable {

    /**
     * Activity ids that callers compare against activityId.
     */
    public static final int ACTIVITY_ID_VIP = 1002;
    public static final int ACTIVITY_ID_EXP = 1003;

    /**
     * Fixed id keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    public long id;//主键id
    public long activityId;//活动id
    public String activityName;//活动名称
    public String activityType;//活动类型
    public long status;//页面显示 1页面显示 0页面隐藏
    public long startdate;//活动开始时间
    public long enddate;//活动结束时间
    /**
     * Coupon ids and probabilities sit in two parallel strings, matched by position.
     */
    public String couponIdList;//满足首笔交易的优惠券ID，分别对应概率
    public String couponProbList;//优惠券对应的概率
    public String activityCondition;//活动条件
    public String activityLimit;//活动限制
    public String activityConditionDesc;//活动条件描述
    public long date;//添加时间

    public List<ActivityItem> couponConfigList;//优惠券配置列表
}
