package com.ld.smile.pay

/**
 * Immutable record of one coupon owned by the user; as a data class, equality and copy() cover
 * every field, so adding a field changes both.
 */
data class LDUserCoupon(
    val couponId: Int, /*优惠券id*/
    val couponDesc: String,/*优惠券描述*/
    val couponRight: String, /*金额*/
    val couponType: Boolean,/*折扣券是否*/
    val status: Boolean,
    val gameCode: String, /*游戏id*/
    val gameName: String, /*游戏名*/
    val isDate: Int,
    val minDate: Int, /*最少到期天数*/
    val activity: String,/*来源*/
    val deductionType: Int, /*限制类型*/
    val couponLimit: String, /*限制语*/
    val couponCondition: String, /*获得方式*/
    val isldzs: Int,
    val couponConditionDesc: String,
    val maxLimit: Int, /*最大优惠金额*/
    val isLabel: Int, /*代金券标签*/
    val isexired : Int


)
