/*
 * Holds an order id with its amount, currency, product, optional channels, coupons and user id.
 */
package com.ld.smile.pay

data class LDOrderInfo(
    val orderId: String,
    val amount: String,
    val payCurrency: String,
    val productJson: LDProductVo,
    val payChannelTypeVos: List<LDPayChannelType>?,
    val userCouponVos: List<LDUserCoupon>?,
    var uid: String?,
)
