package com.ld.growing

/**
 * 上报结果
 */
data class LDReportResult(
    /**
     * 状态码
     */
    val status: Int,
    /**
     * 提示消息
     */
    val prompt: String?
)
