/*
 * Immutable product record; the logo may be null and the type defaults to 1.
 */
package com.ld.smile.pay

data class LDProductVo(
	val productId:String,
	val productName:String,
	val productLogo:String?,
	val productType: Int? = 1
)
