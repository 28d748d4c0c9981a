/*
 * Mutable purchase record whose product type decides whether acknowledgement is needed, and whose
 * toString gives an abbreviated log line.
 */
package com.ld.smile.pay

import java.util.Locale

data class LDSaveInfo(
    var uid: String?,
    var productType: Int?,
    var orderId: String?,
    var otherOrderId: String?,
    var productId: String?,
    var basePlanId: String?,
    var purchaseToken: String?,
) {
    fun needAcknowledge(): Boolean {
        // True only for the non-consumable in-app or subscription codes; a null type returns
        // false.
        if (productType == ProductType.INAPP_NON_CONSUME.code ||
            productType == ProductType.SUBS.code) {
            return true
        }
        return false
    }

    override fun toString(): String {
      // Null fields print as "null".
      return String.format(Locale.US,"uId:%s pType:%s oId:%s otherOId:%s pId:%s " +
              "bPId:%s pToken:%s", uid, productType, orderId, otherOrderId, productId,
          basePlanId, purchaseToken)
    }
}
