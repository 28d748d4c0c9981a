/*
 * Carries the final amount and currency the third-party payment provider used, with optional saved
 * payment info and base plan id, and prints them as one fixed-format line.
 */
package com.ld.smile.pay

import java.util.Locale

/**
 * 回调用户信息
 * @param amount 第三方支付商所使用的最终金额
 * @param payCurrency 第三方支付商所使用的最终币种
 */
data class LDNotifyInfo(
    var amount: String,
    var payCurrency: String,
    var payInfo: LDSaveInfo? = null,
    var basePlanId: String? = null,
) {
    /**
     * Replaces the data-class default text so payInfo is wrapped in braces; a null payInfo or
     * basePlanId prints as the word null.
     */
    override fun toString(): String {
        return String.format(
            Locale.US,
            "amount:%s payCurrency:%s payInfo:{ %s } basePlanId:%s",
            amount,
            payCurrency,
            payInfo,
            basePlanId
        )
    }
}
