/*
 * Runs the ad reward center: a rewarded-video button, one recommended ad game card and an embedded
 * CPI game list from LDGrowing, with the user's remaining VIP minutes at the top. onViewCreated
 * sizes the header, wires the buttons, loads user info and builds the LDGrowing config and
 * fragment. onResume then reloads the list, rebinds the game card, registers an install observer
 * and checks for a pending game reward, in that order, because the last two read currentAdGame as
 * the card binding sets it. launchTimes carries state from launchGame, across the trip into the
 * game, back to onResume. Reward paths finish in loadUserInfo, which redraws the VIP minutes.
 */
package com.ld.mine.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import ads.AdVideoLoader
import api.CloudApiClient
import com.blankj.utilcode.util.AppUtils
import com.ld.growing.AdThemeStyle
import com.ld.growing.CpiThemeStyle
import com.ld.growing.LDGrowing
import com.ld.growing.LDGrowingConfig
import com.ld.growing.LDGrowingStyle
import com.ld.growing.event.LDGameHelper
import com.ld.mine.R
import com.ld.mine.databinding.GlobalAdListLayoutBinding
import com.ld.projectcore.base.LDFragment
import com.ld.projectcore.entity.UserInfo
import com.ld.projectcore.view.WJToolbar
import com.ld.smile.util.LDUtil
import com.prinono.cloud.core.AppConfig
import com.prinono.cloud.core.log.LogManager
import com.prinono.cloud.core.utils.ADActGameHelper
import com.prinono.cloud.view.dialog.DialogHelper
import com.prinono.cloud.view.dialog.GotADAPPRewardView
import com.lxj.xpopup.impl.LoadingPopupView
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus
import java.text.SimpleDateFormat
import java.util.Date
import app.cloud.CloudLog
import app.core3.AppContext
import app.misc.AdHelper
import rx.RxSchedulers
import app.core.ServiceDelegate
import account.UserSession
import app.prefs.DpUtil
import util.CouponImageGetter
import app.prefs.ImageLoader
import app.prefs.JumpUtils
import app.prefs.ResourceUtils
import app.prefs.ScreenUtils
import app.prefs.ToastUtils

class GlobalADListFragment : LDFragment<GlobalAdListLayoutBinding>() {

    companion object {
        const val TAG = "AD--GlobalADListFragment:"
    }

    /**
     * Starting value only; setupViewportListener replaces it with the status bar height and later
     * with the viewport's top padding.
     */
    private var headerOffset = 25

    private var growingStyle: LDGrowingStyle? = null
    private var rewardDialog: GotADAPPRewardView? = null
    var installObserver: Observer<String>? = null
    private var currentAdGame: AppConfig.AdGameInfo? = null // 当前推荐的游戏
    var loadingPopup: LoadingPopupView? = null
    /**
     * Keyed by game package name and holding epoch milliseconds, unlike the second-based times
     * handed to ADActGameHelper; checkPendingReward reads an entry once and removes it.
     */
    var launchTimes: MutableMap<String, Long> = mutableMapOf()  // 游戏唤起时间（ms）
    /**
     * Starts at -1 so the first click always passes the interval check in onRewardAdClicked,
     * because now minus -1 exceeds any interval.
     */
    private var lastRewardTime: Long = -1

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?) = GlobalAdListLayoutBinding.inflate(inflater, parent, false)

    /**
     * 初始化工具栏样式
     */
    private fun initToolbar() {
        // Fully transparent, so whatever is drawn behind the header shows through it.
        binding.header.setBackgroundColor(Color.parseColor("#00000000"))
        binding.titleText.text = ResourceUtils.getString(R.string.ad_center)
        binding.backButton.setOnClickListener {
            activity.finish()
        }
    }

    /**
     * 配置 CPI 广告视图及事件回调
     */
    private fun setupGrowingView() {
        // Read once into a local so the builder, LDGrowing.init and the empty-view inflation below
        // all use the same activity.
        val activity = activity
        val configBuilder = LDGrowingConfig.Builder()
            .setUserId(UserSession.currentUser().userId)
            .setOpenId("YOUR_OPEN_ID")
            .setPosition("bralavan")

        // 自定义样式
        val growingStyle = LDGrowingStyle().apply {
            cpiThemeStyle = CpiThemeStyle().apply {
                // 设置列表空状态视图
                if (pickAdGame() == null) {
                    mainLayoutEmptyView = LayoutInflater.from(this@GlobalADListFragment.activity).inflate(R.layout.ad_data_empty_view, null)
                }
                adapterItemSubLayoutVisible = false
                adapterItemUnDownloadStatusBackground = R.drawable.ad_list_item_button_normal
                setAdapterItemUnDownloadStatusTextColor(Color.parseColor("#FFFFFF"))
                adapterItemDownloadedStatusBackground = R.drawable.ad_list_item_button_open_normal
                setAdapterItemDownloadedStatusTextColor(Color.parseColor("#FFFFFF"))
            }
            adThemeStyle = AdThemeStyle().apply {
                adLayoutVisible = false
            }
        }
        this@GlobalADListFragment.growingStyle = growingStyle
        // The style must be on the builder before build() is called below, or LDGrowing.init would
        // not see it.
        configBuilder.growingThemeStyle = growingStyle

        // 点击游戏条目
        configBuilder.setStartGameDialogAction { gameInfo ->
            CloudLog.infoSafe(TAG, "setStartGameDialogAction: $gameInfo")
            // The dialog is shown only while LDUtil reports a top activity; any previous
            // rewardDialog is passed to o() before the field is replaced.
            if (LDUtil.getTopActivity() != null) {
                rewardDialog?.o()
                rewardDialog =
                    DialogHelper.showGotAdAppRewardDialog(this@GlobalADListFragment.activity, true, gameInfo.titleName, gameInfo.iconUrl) { LDGameHelper.startGame(gameInfo) }
            }
        }

        // 点击领取按钮
        configBuilder.setReceiveAwardDialogAction { _, gameInfo ->
            CloudLog.infoSafe(TAG, "setReceiveAwardDialogAction: $gameInfo")
            if (LDUtil.getTopActivity() != null) {
                rewardDialog?.o()
                rewardDialog =
                    DialogHelper.showGotAdAppRewardDialog(this@GlobalADListFragment.activity, false, gameInfo.titleName, gameInfo.iconUrl) { LDGameHelper.receiveAward(gameInfo, false) { } }
            }
        }
        configBuilder.setReceiveSuccessDialogAction { }
        // Downloads are allowed for every item.
        configBuilder.setCanDownload { true }

        LDGrowing.init(activity, configBuilder.build())
        // 余额变化后记录并刷新用户信息
        LDGrowing.getBalanceLiveData().observe(this@GlobalADListFragment, Observer {
            // Each non-null balance value records a game reward for the current uid and reloads
            // user info, so the VIP minutes follow balance changes.
            if (it != null) {
                CloudLog.infoSafe(TAG, "getBalanceLiveData ==> $it")
                AdVideoLoader.getInstance().recordGameReward(UserSession.uid())
                loadUserInfo()
            }
        })
        // onResume calls loadGameList again with true, so on first display the list is requested
        // twice.
        LDGrowing.loadGameList(this@GlobalADListFragment, false)

        LDGameHelper.mStartFailedGameLiveData.observe(this@GlobalADListFragment, Observer { })

        // 将 CPI 广告视图注入到布局容器
        childFragmentManager.beginTransaction().replace(R.id.appAdContainer, LDGrowing.getGrowingFragment()).commitAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置视窗变化监听，按顶部留白调整标题栏
        setupViewportListener()

        // 初始化标题栏（设置透明背景及回退按钮）
        initToolbar()

        // 绑定各功能按钮点击事件
        setupClickListeners()

        // 初始化并配置 CPI 广告模块
        setupGrowingView()
    }

    override fun onResume() {
        super.onResume()
        // 重新加载 CPI 游戏列表
        LDGrowing.loadGameList(this@GlobalADListFragment, true)
        // 刷新广告游戏卡片显示状态（按钮文案和图标）
        bindAdGameCard()
        // 监听广告游戏是否已安装完成
        registerInstallObserver()
        // 检查是否有待领取的奖励
        checkPendingReward()
    }

    /**
     * 设置视图内容区域的监听器，根据视窗顶部留白调整标题栏高度
     */
    private fun setupViewportListener() {
        val layoutParams = binding.header.layoutParams
        headerOffset = ScreenUtils.getStatusBarHeight(getActivity())
        // Header height is 44dp plus the top offset; for example 44dp at density 3 is 132px, plus
        // a 72px status bar gives 204px.
        layoutParams.height = (DpUtil.dpToPxWithContext(getActivity(), 44F) + headerOffset).toInt()
        binding.header.setPadding(0, headerOffset, 0, 0)
        // When the viewport metrics change, the status bar height is replaced by the reported top
        // padding and the header is resized and laid out again.
        contentView.setOnViewportMetricsChangeListener {
            headerOffset = it.paddingTop
            layoutParams.height = (DpUtil.dpToPxWithContext(getActivity(), 44F) + headerOffset).toInt()
            binding.header.setPadding(0, headerOffset, 0, 0)
            binding.header.layoutParams = layoutParams
            binding.header.requestLayout()
        }
    }

    /**
     * 绑定页面各按钮的点击事件及动态交互监听
     */
    private fun setupClickListeners() {
        // 点击观看广告按钮
        binding.adAdmodItemBtn.setOnClickListener { onRewardAdClicked() }
        // 点击提示
        binding.rightButton.setOnClickListener { onRewardHintClick() }
        // 加载并刷新用户的 VIP 信息与剩余时长
        loadUserInfo()
    }

    /**
     * 处理提示点击事件，弹出对应对话框
     */
    private fun onRewardHintClick() {
        DialogHelper.VipDialogHelper.showAdHelpDialog(activity) {}
    }

    /**
     * 请求用户信息并刷新 VIP 显示
     */
    fun loadUserInfo() {
        // The result arrives in a callback, so updateUserVipInfo has to guard against an activity
        // or binding that is already gone.
        AppContext.getInstance().getUserService().fetchUserInfo { regular -> updateUserVipInfo(regular) }
    }

    /**
     * 将用户 VIP 时长信息呈现在界面上
     */
    private fun updateUserVipInfo(userInfo: UserInfo) {
        // Bails out if the callback lands after the page has started closing, since the binding
        // views may no longer be usable.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        if (binding == null) return
        CloudLog.infoSafe(TAG, "updateUserVipInfo : $userInfo")
        // The displayed values come from UserSession.currentUser(); the userInfo argument is only
        // logged.
        val user = UserSession.currentUser()
        binding.expiredTime.visibility = View.GONE
        // With the three-argument Html.fromHtml, null is the image getter and CouponImageGetter is
        // the tag handler, which receives the non-standard fonts tag; the default text shows 0
        // minutes.
        var minsStr: Spanned = Html.fromHtml(
            "${ResourceUtils.getString(R.string.ad_remain_time, "")}<fonts size='28' color='#6F1CD5'><strong>0</strong></fonts>${ResourceUtils.getString(R.string.ad_minutes, "")}",
            null,
            CouponImageGetter(activity)
        ) as Spanned
        binding.leftTime.text = minsStr
        // Every viptype 11 entry rewrites both texts, so if several exist the last one in the list
        // wins; with none, the 0-minute default stays.
        user.viplist.forEachIndexed { index, any ->
            any.run {
                if (viptype == 11) {
                    // Both values appear to be in seconds (cutofftime is multiplied by 1000 for
                    // Date); for example minctime 10000 and nowtime 4600 give 5400, displayed as
                    // 90 minutes.
                    val date = minctime - user.nowtime
                    if (date > 0) {
                        binding.expiredTime.visibility = View.VISIBLE
                        CloudLog.infoSafe(TAG, "updateView : $minctime - ${user.nowtime} = $date")
                        minsStr = Html.fromHtml(
                            "${ResourceUtils.getString(R.string.ad_remain_time, "")}<fonts size='28' color='#6F1CD5'><strong>${date / 60}</strong></fonts>${ResourceUtils.getString(R.string.ad_minutes, "")}",
                            null,
                            CouponImageGetter(activity)
                        ) as Spanned
                        binding.leftTime.text = minsStr
                        val c = ResourceUtils.getString(R.string.vip_validity_period, SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(UserSession.currentUser().cutofftime * 1000)))
                        binding.expiredTime.text = c
                    } else {
                        binding.expiredTime.visibility = View.GONE
                        minsStr = Html.fromHtml(
                            "${ResourceUtils.getString(R.string.ad_remain_time, "")}<fonts size='28' color='#6F1CD5'><strong>0</strong></fonts>${ResourceUtils.getString(R.string.ad_minutes, "")}",
                            null,
                            CouponImageGetter(activity)
                        ) as Spanned
                        binding.leftTime.text = minsStr
                    }
                }
            }
        }

        // 一次游戏奖励相当于几次广告奖励
        val times = AppConfig.adInfo.run { this.gamemin / this.videomin }
        val reward = ResourceUtils.getString(R.string.downapp_equal_x_time_ad, "$times")
        binding.ldTvCoin.text = reward
        binding.admodItemSubtitle.text = ResourceUtils.getString(R.string.ad_watch_get_time_with_args, ResourceUtils.getString(R.string.ad_minutes, AppConfig.adInfo.videomin))
        // The 15 shown here matches the 15000 ms play threshold that checkPendingReward enforces.
        binding.ldTvExtra.text = "(${ResourceUtils.getString(R.string.gainvip_after_playing, "15")})"
    }

    /**
     * 处理“观看广告获取 VIP”点击事件，拉起广告并处理奖励逻辑
     */
    private fun onRewardAdClicked() {
        CloudLog.infoSafe(TAG, "showRewardedAd: ${AdVideoLoader.getInstance().getVideoCount(UserSession.uid())}")
        val now = System.currentTimeMillis()
        // For example an interval of 10 minutes is 600000 ms; a click 5 minutes after the last
        // reward is refused with a toast.
        if (now - lastRewardTime < AppConfig.getVideoIntervalMinutes() * 60 * 1000/* 间隔时间内只能领取一次 */) {
            ToastUtils.show(ResourceUtils.getString(R.string.ad_wait_10_minutes, "${AppConfig.getVideoIntervalMinutes()}"))
            return
        }

        val times = AdVideoLoader.getInstance().getVideoCount(UserSession.uid())
        // 每日观看广告次数上限
        if (times >= AppConfig.adInfo.videothreshold) {
            ToastUtils.show(ResourceUtils.getString(R.string.ad_limit_today))
            return
        }
        // The loading popup stays up until the ad callback fires, and each branch below dismisses
        // it.
        showLoading()

        // 加载广告
        AdVideoLoader.getInstance().getRewardedAd().show(activity) { isDone, adinfoList ->
            // 广告回调
            CloudLog.infoSafe(TAG, "onRewarded: $isDone $adinfoList")
            // A non-null, non-empty result counts as a finished ad; any other result just
            // dismisses the loading popup.
            if (isDone != null && isDone.isNotEmpty()) {
                dismissLoading()
                CloudLog.infoSafe(TAG, "showRewardedAd: $isDone")
                // Stores the click time captured before the ad was shown, not the completion time,
                // so the interval counts from the click.
                lastRewardTime = now
                AdHelper.companion.handleView { isSuccess ->
                    if (isSuccess == true) {
                        dismissLoading()
                        // 刷新用户信息
                        loadUserInfo()
                    }
                }
            } else {
                dismissLoading()
            }
        }
    }

    /**
     * 绑定并渲染推荐游戏卡片
     */
    private fun bindAdGameCard() {
        // Refreshed on every resume, so the card and the fields read by registerInstallObserver
        // and checkPendingReward follow install state changes.
        currentAdGame = pickAdGame()
        // 隐藏 / 显示广告游戏卡片
        if (currentAdGame == null) {
            binding.ldLlItem.visibility = View.GONE
            return
        } else binding.ldLlItem.visibility = View.VISIBLE

        ImageLoader.load(activity, binding.ldIvGame, currentAdGame!!.gameicon)
        binding.ldTvGame.text = currentAdGame!!.gamename
        // The button text and background depend on whether the package is installed right now;
        // onLaunchGameClick checks again on click.
        if (!AppUtils.isAppInstalled(currentAdGame!!.gamepagename)) {
            // 未安装状态
            binding.ldTvStatus.apply {
                setBackgroundResource(R.drawable.ad_list_item_button_normal)
                setText(R.string.install)
            }
        } else {
            // 已安装状态
            binding.ldTvStatus.apply {
                setBackgroundResource(R.drawable.ad_list_item_button_open_normal)
                setText(R.string.launch)
            }
        }
        // 上报游戏展示打点
        LogManager.reportVipActLog(3, currentAdGame!!.unitegameid, 1)
        binding.ldTvStatus.setOnClickListener { onLaunchGameClick() }
        // Called on every bind; onDestroyView calls ADActGameHelper.stop.
        ADActGameHelper.start3(currentAdGame)
    }

    /**
     * 处理推荐广告游戏卡片的点击事件
     */
    private fun onLaunchGameClick() {
        // Not installed leads to the store or jump target; installed launches the app directly.
        if (!AppUtils.isAppInstalled(currentAdGame!!.gamepagename)) {
            jumpToGame(currentAdGame!!)
        } else {
            launchGame(currentAdGame!!)
        }
    }

    /**
     * 从配置中获取推荐给当前用户的广告游戏
     */
    private fun pickAdGame(): AppConfig.AdGameInfo? {
        val game = AppConfig.adInfo
        // 如果游戏配置为空，直接返回 null
        if (game.gamelist.isEmpty()) {
            return null
        }
        // 未安装，或已安装但仍在跟踪中时，显示该游戏
        val gameInfo = game.gamelist[0]
        // An installed game stays on the card only while ADActGameHelper.hasDownloadTime reports a
        // download time for its package; otherwise the card is hidden.
        if (!AppUtils.isAppInstalled(gameInfo.gamepagename) || ADActGameHelper.hasDownloadTime(gameInfo.gamepagename)) return gameInfo
        return null
    }

    /**
     * 显示全屏加载框
     */
    private fun showLoading() {
        // The previous popup goes through dismissLoading before the reference is replaced.
        dismissLoading()
        loadingPopup = DialogHelper.showLoadingDialog(activity, getString(R.string.loading), true)
    }

    /**
     * 关闭加载中对话框
     */
    fun dismissLoading() {
        loadingPopup?.o()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ADActGameHelper.stop()
    }

    /**
     * 跳转至指定广告游戏的详情或商店页，并进行打点
     */
    private fun jumpToGame(game: AppConfig.AdGameInfo) {
        // Logs against currentAdGame, not the game argument; callers pass currentAdGame, so the
        // two are the same game.
        LogManager.reportVipActLog(3, currentAdGame!!.unitegameid, 5)
        val t = AdVideoLoader.getInstance().getGameCount(UserSession.uid())
        // 每日游戏次数上限
        if (t >= AppConfig.adInfo.gamethreshold) {
            ToastUtils.show(ResourceUtils.getString(R.string.ad_today_finish))
            return
        }
        // Type 3 opens by package name; type 1 and every other value open jumppath.
        when (game.jumptype) {
            // 按跳转地址跳转
            1 -> {
                JumpUtils.openPath(activity, game.jumppath)
            }

            // 按包名跳转
            3 -> {
                JumpUtils.openPackage(activity, game.gamepagename)
            }

            // 其他：按跳转地址跳转
            else -> {
                JumpUtils.openPath(activity, game.jumppath)
            }
        }
        // Recorded in seconds after the jump is issued; pickAdGame calls hasDownloadTime on the
        // same package name.
        ADActGameHelper.setDownloadTime(game.gamepagename, System.currentTimeMillis() / 1000)
    }

    /**
     * 直接通过包名尝试强开本地已安装的广告游戏，并记录活跃时间以期待后续判定
     */
    private fun launchGame(game: AppConfig.AdGameInfo) {
        LogManager.reportVipActLog(3, currentAdGame!!.unitegameid, 10)
        CloudLog.infoSafe(TAG, "handleLaunch start")
        // 若已安装，尝试拉起
        AppUtils.launchApp(game.gamepagename)
        // Milliseconds here for checkPendingReward, while ADActGameHelper below gets seconds.
        launchTimes[game.gamepagename] = System.currentTimeMillis()
        ADActGameHelper.setLaunchTime(game.gamepagename, System.currentTimeMillis() / 1000)
    }

    /**
     * 注册对应广告包名安装成功的 EventBus 观察者
     */
    private fun registerInstallObserver() {
        CloudLog.infoSafe(TAG, "showADAPPRewardDialog checkActGameIns start")
        // A new observer is built on each onResume and replaces the field; the callback receives
        // an installed package name.
        installObserver = Observer {
            // 收到后注销观察者
            EventDefineOfHomeEventBus.onADActGameInstall().d(installObserver!!)
            EventDefineOfHomeEventBus.onADActGameInstall().a()
            CloudLog.infoSafe(TAG, "showADAPPRewardDialog checkActGameIns ==> pkg: %s currentADGame?.gamepagename: %s", it, currentAdGame?.gamepagename)
            // Only the package of the current card reacts; bindAdGameCard runs first so the card
            // switches to the launch state before the dialog opens.
            if (it == currentAdGame?.gamepagename) {
                bindAdGameCard()
                ADActGameHelper.setInstallTime(it, System.currentTimeMillis() / 1000)
                rewardDialog?.o()
                // Passes true as the start-game dialog does, and its action launches the game,
                // which in turn sets the launchTimes entry.
                rewardDialog = DialogHelper.showGotAdAppRewardDialog(activity, true, currentAdGame!!.gamename, currentAdGame!!.gameicon) {
                    launchGame(currentAdGame!!)
                }
            }
        }
        // Bound to this fragment as the lifecycle owner.
        EventDefineOfHomeEventBus.onADActGameInstall().g(this@GlobalADListFragment, installObserver!!)
    }

    /**
     * 检查是否有通过程序打开的广告游戏，以推断玩游戏指定时间内是否开启展示领取礼品对话框
     */
    private fun checkPendingReward() {
        currentAdGame?.let { gameInfo ->
            val startTime = launchTimes[gameInfo.gamepagename] ?: return
            val now = System.currentTimeMillis()
            val diff = now - startTime
            // For example, coming back 9000 ms after launch shows the toast; 20000 ms shows the
            // claim dialog.
            if (diff < 15000L) {
                ToastUtils.show(ResourceUtils.getString(R.string.gainvip_after_playing, "15"))  // 开了广告游戏然后立刻关闭的
            } else {
                rewardDialog?.o()
                rewardDialog = DialogHelper.showGotAdAppRewardDialog(activity, false, gameInfo.gamename, gameInfo.gameicon) {
                    CloudLog.infoSafe(TAG, "showADAPPRewardDialog ==> $it")
                    // The claim runs only after the app config request completes, and its result
                    // is passed as the first argument of claimAdGameReward.
                    ServiceDelegate.instance.requestAppConfig {
                        CloudLog.infoSafe(TAG, "showADAPPRewardDialog fetchAdid start ==> $it")
                        // currentAdGame is read when the user confirms, not when the dialog
                        // opened; AdRewardSubscriber receives the result on the schedulers from
                        // RxSchedulers.applySchedulers.
                        CloudApiClient.getInstance().claimAdGameReward(it, currentAdGame!!.unitegameid, currentAdGame!!.gamepagename).compose(RxSchedulers.applySchedulers()).subscribe(
                            AdRewardSubscriber(this@GlobalADListFragment)
                        )
                    }
                }
            }
            // Removed on both branches, so one launch yields at most one toast or dialog; a quick
            // return needs a fresh launch to try again.
            launchTimes.remove(gameInfo.gamepagename) // 防止重复领取
        }
    }

    // 页面自带标题栏，不使用公共工具栏
    override fun getToolBar(): WJToolbar? = null

    // 状态栏由页面自行适配
    override fun isSetupStatusBar(): Boolean = false

}
