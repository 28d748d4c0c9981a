/*
 * Holds one tracking event to send, with its properties in a mutable map keyed by name.
 */
package com.ld.track

import java.util.HashMap

data class LDTrackRequest(
    // 应用ID
    val appId: String,
    // 事件ID
    val eventId: String,
    // 事件名
    val eventKey: String,
    // 事件属性参数
    val properties: HashMap<String, Any>,
    // 时间戳
    val timestamp: Long,
)
