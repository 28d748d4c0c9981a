package com.ld.smile.pay

import com.ld.smile.internal.LDException

/**
 * @description: 支付事件参数
 */
data class LDPayEvent(
    val appUserId: String,
    val platformUserId: String? = null,
    val appGoodsId: String,
    val platformGoodsId: String? = null,
    val goodsQuality: Int? = null,
    val appOrderId: String? = null,
    val platformOrderId: String? = null,
    val error: LDException? = null,
    val remark: String? = null,
)
