package com.ld.smile.pay

/**
 * @description: 支付方式相关信息
 */
data class LDPayChannelType(
    val payChannelName: String?,
    val payChannelIcon: String?,
    val discount:String?,
    val payChannelType: String,
    val payChannelCode: String,
    var isChecked: Boolean = false
)
