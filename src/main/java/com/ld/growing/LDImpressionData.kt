/*
 * Carries the revenue details of one ad impression, with an explicit toString, equals and hashCode
 * that all use the same seven properties in the same order. Since the properties are var, changing
 * one after the object is put in a hash-based set or map changes its hash.
 */
package com.ld.growing

data class LDImpressionData(
    /// 广告平台
    var adPlatform: String,
    /// 广告商品id
    var adUnitId: String?,
    /// 广告类型
    var adFormat: String?,
    /// 广告源
    var adSource: String?,
    /// 广告位
    var adPlacement: String?,
    /// 收益交换美元
    var adValue: Double,
    /// 收益交换币种
    var adCurrency: String,
) {
    override fun toString(): String {
        return "LDImpressionData{adPlatform=$adPlatform, adUnitId=$adUnitId, adFormat=$adFormat, adSource=$adSource, adPlacement=$adPlacement, adValue=$adValue, adCurrency=$adCurrency}"
    }

    /**
     * Compares every field; nullable strings are equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LDImpressionData) return false

        if (adPlatform != other.adPlatform) return false
        if (adUnitId != other.adUnitId) return false
        if (adFormat != other.adFormat) return false
        if (adSource != other.adSource) return false
        if (adPlacement != other.adPlacement) return false
        // compareTo uses a total order, so NaN equals NaN and 0.0 differs from -0.0, which matches
        // Double.hashCode below.
        if (adValue.compareTo(other.adValue) != 0) return false
        if (adCurrency != other.adCurrency) return false

        return true
    }

    /**
     * Null fields contribute 0; each step multiplies the running result by 31 before adding the
     * next field's hash, so field order affects the value.
     */
    override fun hashCode(): Int {
        var result = adPlatform.hashCode()
        result = 31 * result + (adUnitId?.hashCode() ?: 0)
        result = 31 * result + (adFormat?.hashCode() ?: 0)
        result = 31 * result + (adSource?.hashCode() ?: 0)
        result = 31 * result + (adPlacement?.hashCode() ?: 0)
        result = 31 * result + adValue.hashCode()
        result = 31 * result + adCurrency.hashCode()
        return result
    }

}
