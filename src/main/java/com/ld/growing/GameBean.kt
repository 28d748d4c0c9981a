package com.ld.growing

/**
 * clickTime and startCount are mutable so launch tracking can update them after construction.
 */
data class GameBean(
    val packageName: String,// 包名
    var status: Int = 0,  // 游戏状态
    var clickTime: Long,  // 点击时间
    var startCount: Int = 0,   // 标记启动app的次数
)
