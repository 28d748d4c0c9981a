/*
 * Immutable product record with its app, Apple and Google store identifiers, where only remarks
 * and currentStock may be null.
 */
package com.ld.smile.pay

data class LDGradeProductInfo(
    val appId: Int,
    val extAppId: Int,
    val virtualCurrencyType: String,
    val name: String,
    val productId: Long, // 实际商品id
    val appProductId: String, // 应用商品id
    val appleProductId: String, // 苹果商品id
    val googleProductId: String, // 谷歌商品id
    val remarks: String?,
    val currentStock: String?, // 库存
    val group:List<LDGradeQueryInfo> // 实际商品数组
)
