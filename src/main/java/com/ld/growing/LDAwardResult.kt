/*
 * Value holder for an award reply; all fields except applyStatus may be null.
 */
package com.ld.growing

data class LDAwardResult(
    val applyStatus: Int,
    val prompt: String?,
    val balance: String?,
    val serialNumber: String?,
    val limitTime: Int?,
    val rewardTime: Int?
)
