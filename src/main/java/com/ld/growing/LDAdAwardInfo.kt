/*
 * Immutable value holder for an ad award: nullable balance text plus two integer times.
 */
package com.ld.growing

data class LDAdAwardInfo(
    val balance: String?,
    val limitTime: Int,
    val rewardTime: Int
)
