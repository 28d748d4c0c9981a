/*
 * Holds one immutable set of settings whose values are read from a Builder once, at construction.
 * Builder fields start at defaults, each setter changes one field and returns the same builder for
 * chaining, and build() snapshots the current values into a new config. Builder(netConfig) copies
 * every setting back out, so an existing config can be tweaked and rebuilt while the original
 * stays unchanged. Callbacks are nullable and default to null except canDownload, which defaults
 * to a lambda that always returns true.
 */
package com.ld.growing

import com.ld.growing.ad.LDAdAdapter

/**
 * 网络配置
 */
class LDGrowingConfig(builder: Builder) {
    /**
     * The JvmName on the getter lets Java callers write config.userId() instead of getUserId();
     * every property below follows the same pattern.
     */
    @get:JvmName("userId")
    val userId: String? = builder.userId

    @get:JvmName("openId")
    val openId: String? = builder.openId

    @get:JvmName("position")
    val position: String? = builder.position

    @get:JvmName("customDeviceId")
    val customDeviceId: String? = builder.customDeviceId

    /**
     * 上报点击的时间间隔，单位：毫秒
     */
    @get:JvmName("clickInterval")
    val clickInterval: Long = builder.clickInterval

    /**
     * 插屏广告风格
     */
    @get:JvmName("growingThemeStyle")
    val growingThemeStyle: LDGrowingStyle? = builder.growingThemeStyle

    /**
     * 开始玩游戏弹框的操作
     */
    @get:JvmName("startGameDialogAction")
    val startGameDialogAction: ((LDGameInfo) -> Unit)? = builder.startGameDialogAction

    /**
     * 领取奖励弹框的操作
     * 第一个参数：预览是否显示
     * 第二个参数：最新的任务信息
     */
    @get:JvmName("receiveAwardDialogAction")
    val receiveAwardDialogAction: ((Boolean, LDGameInfo) -> Unit)? = builder.receiveAwardDialogAction

    /**
     * 领取成功弹框的操作
     * 第一个参数：奖励的说明
     */
    @get:JvmName("receiveSuccessDialogAction")
    val receiveSuccessDialogAction: ((String) -> Unit)? = builder.receiveSuccessDialogAction

    /**
     * 事件上报的额外操作
     * 第一个参数：事件名称
     * 第二个参数：当前的游戏信息
     */
    @get:JvmName("trackEventAction")
    val trackEventAction: ((String, LDGameInfo) -> Unit)? = builder.trackEventAction

    /**
     * 下载
     */
    @get:JvmName("canDownload")
    val canDownload: () -> Boolean = builder.canDownload

    /**
     * 广告限制总次数
     */
    @get:JvmName("adLimitCount")
    val adLimitCount: Int = builder.adLimitCount

    /**
     * 广告间隔时间 单位：分钟
     */
    @get:JvmName("adTimeInterval")
    val adTimeInterval: Long = builder.adTimeInterval

    /**
     * 广告请求超时时长
     */
    @get:JvmName("adTimeout")
    val adTimeout: Long = builder.adTimeout

    /**
     * 广告适配器
     */
    @get:JvmName("adAdapter")
    val adAdapter: LDAdAdapter? = builder.adAdapter

    /**
     * 关卡广告成功弹框
     */
    @get:JvmName("adReceiveSuccessDialogAction")
    val adReceiveSuccessDialogAction: ((String) -> Unit)? = builder.adReceiveSuccessDialogAction

    /**
     * Gives a config with only defaults: clickInterval 1,800,000 ms, adLimitCount 10,
     * adTimeInterval 5, adTimeout 30000, canDownload returning true, and null for the rest.
     */
    constructor() : this(Builder())

    class Builder {
        internal var userId: String? = null
        internal var openId: String? = null
        internal var position: String? = null
        internal var customDeviceId: String? = null
        // 1000 * 60 * 30 is computed as Int and widened to Long: 1,800,000 ms, which is 30 minutes
        // and well within Int range.
        internal var clickInterval: Long = 1000 * 60 * 30
        internal var growingThemeStyle: LDGrowingStyle? = null
        internal var startGameDialogAction: ((LDGameInfo) -> Unit)? = null
        internal var receiveAwardDialogAction: ((Boolean, LDGameInfo) -> Unit)? = null
        internal var receiveSuccessDialogAction: ((String) -> Unit)? = null
        internal var trackEventAction: ((String, LDGameInfo) -> Unit)? = null
        // Non-null so callers can invoke it without a null check; the default permits downloading
        // unless replaced.
        internal var canDownload: () -> Boolean = { true }
        internal var adLimitCount: Int = 10
        // Five, in minutes per the config's documented unit.
        internal var adTimeInterval: Long = 5
        internal var adTimeout: Long = 30000
        internal var adAdapter: LDAdAdapter? = null
        internal var adReceiveSuccessDialogAction: ((String) -> Unit)? = null

        constructor()
        // Copies all sixteen fields, so a config can be rebuilt with a few changes; lambdas and
        // the adapter are shared by reference with the source config.
        constructor(netConfig: LDGrowingConfig) : this() {
            userId = netConfig.userId
            openId = netConfig.openId
            position = netConfig.position
            customDeviceId = netConfig.customDeviceId
            growingThemeStyle = netConfig.growingThemeStyle
            clickInterval = netConfig.clickInterval
            startGameDialogAction = netConfig.startGameDialogAction
            receiveAwardDialogAction = netConfig.receiveAwardDialogAction
            receiveSuccessDialogAction = netConfig.receiveSuccessDialogAction
            trackEventAction = netConfig.trackEventAction
            canDownload = netConfig.canDownload
            adTimeInterval = netConfig.adTimeInterval
            adTimeout = netConfig.adTimeout
            adLimitCount = netConfig.adLimitCount
            adAdapter = netConfig.adAdapter
            adReceiveSuccessDialogAction = netConfig.adReceiveSuccessDialogAction

        }

        // The String setters take non-null values, so once set these fields can't be cleared to
        // null through this builder; start from a fresh Builder to get null again.
        fun setUserId(userId: String): Builder {
            this.userId = userId
            return this
        }

        fun setOpenId(openId: String): Builder {
            this.openId = openId
            return this
        }

        fun setPosition(position: String): Builder {
            this.position = position
            return this
        }

        fun setCustomDeviceId(requestDeviceId: String): Builder {
            this.customDeviceId = requestDeviceId
            return this
        }

        fun setGrowingThemeStyle(growingStyle: LDGrowingStyle): Builder {
            this.growingThemeStyle = growingStyle
            return this
        }

        // No range check is done, so zero or negative values are stored as given.
        fun setClickInterval(clickInterval: Long): Builder {
            this.clickInterval = clickInterval
            return this
        }

        // The callback setters accept null, which clears a previously set action, including one
        // copied from an existing config.
        fun setStartGameDialogAction(startGameDialogAction: ((LDGameInfo) -> Unit)?): Builder {
            this.startGameDialogAction = startGameDialogAction
            return this
        }


        fun setReceiveAwardDialogAction(receiveAwardDialogAction: ((Boolean, LDGameInfo) -> Unit)?): Builder {
            this.receiveAwardDialogAction = receiveAwardDialogAction
            return this
        }

        fun setReceiveSuccessDialogAction(receiveSuccessDialogAction: ((String) -> Unit)?): Builder {
            this.receiveSuccessDialogAction = receiveSuccessDialogAction
            return this
        }

        fun setTrackEventAction(trackEventAction: ((String, LDGameInfo) -> Unit)?): Builder {
            this.trackEventAction = trackEventAction
            return this
        }

        fun setCanDownload(canDownload: () -> Boolean): Builder {
            this.canDownload = canDownload
            return this
        }

        fun setAdLimitCount(adLimitCount: Int): Builder {
            this.adLimitCount = adLimitCount
            return this
        }

        fun setAdTimeInterval(adTimeInterval: Long): Builder {
            this.adTimeInterval = adTimeInterval
            return this
        }

        fun setAdTimeout(adTimeout: Long): Builder {
            this.adTimeout = adTimeout
            return this
        }

        fun setAdAdapter(adapter: LDAdAdapter): Builder {
            this.adAdapter = adapter
            return this
        }

        fun setAdReceiveSuccessDialogAction(adReceiveSuccessDialogAction: ((String) -> Unit)?): Builder {
            this.adReceiveSuccessDialogAction = adReceiveSuccessDialogAction
            return this
        }

        // The config reads every field during its own construction, so later setter calls on this
        // builder don't affect configs already built and the builder can be reused.
        fun build(): LDGrowingConfig {
            return LDGrowingConfig(this)
        }

    }
}
