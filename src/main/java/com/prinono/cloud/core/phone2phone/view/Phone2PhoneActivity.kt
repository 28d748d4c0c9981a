/*
 * Runs a full-screen session that mirrors and controls another phone. Playback is gated on a risk
 * level from the server; while it is too high, a refreshing QR code is shown and polled until the
 * server confirms it. A connect request then gets a reply that fills reqInfo with room, stream and
 * screen-size data, and only after that are touches, keys and power-on forwarded through the
 * shared air-control controller. Non-VIP users get a timer that uploads used control seconds, and
 * once the allowance is spent, touches open a payment prompt instead. Risk level and daily
 * per-package reports are cached in local SQLite tables.
 */
package com.prinono.cloud.core.phone2phone.view

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import api.CloudApiClient
import com.blankj.utilcode.util.RomUtils
import com.ld.cloud.core.LdMessage
import com.ld.playstream.R
import com.ld.playstream.databinding.ActPhone2phoneBinding
import com.ld.projectcore.analysis.Analysis
import com.ld.projectcore.base.LDActivity
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.entry.info.Phone2PhoneTime
import com.prinono.cloud.core.AppConfig
import com.prinono.cloud.core.aircontrol.bean.Phone2PhoneReqInfo
import com.prinono.cloud.core.device.GamePlayer
import com.prinono.cloud.core.device.Player
import com.prinono.cloud.core.phone2phone.PhonePlayer
import com.prinono.cloud.core.server.bean.AirControlRiskInfo
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView
import com.quarevo.modular.eventbus.generated.events.EventDefineOfPhone2PhoneEvent
import app.phone2phone.AirControlController
import app.core3.AppContext
import data.store.ReportDatabaseHelper
import data.store.RiskDatabaseHelper
import device.DevicePlayers
import device.DeviceSelectListener
import app.core.EnvState
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.cloud.CloudLog
import renderer.DisplayDirectionUtil
import renderer.RendererImp
import renderer.VideoFrame
import app.aircontrol.CastRestrictions
import rx.RxSchedulers
import account.UserSession
import app.dialog.api.Dismissible
import app.zego.RoomEngine
import unnamed.DragTouchListener
import app.prefs.ResourceUtils
import app.prefs.SoftInputUtils
import app.prefs.TextFallbackHelper
import app.prefs.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils

/**
 * Receives video, quality and connection callbacks from the room engine and device-manager
 * callbacks. Its own view clicks are routed through onClick.
 */
class Phone2PhoneActivity : LDActivity<ActPhone2phoneBinding>(),
    RoomEngine.PlayerCallback, View.OnClickListener, DeviceSelectListener {
    /**
     * Read from the launching intent in onCreate, and dereferenced with !! everywhere after that,
     * so it must be set before any other setup runs.
     */
    private var devicePlayer: PhonePlayer? = null
    private var reportAppActiveHelper: ReportDatabaseHelper? = null
    private var riskDbHelper: RiskDatabaseHelper? = null
    /**
     * Stays null until loaded or fetched. A value of 0 or 1 allows playback, and only 1 is
     * restored from the local cache on the next launch.
     */
    private var risk: Int? = null
    private var renderer: RendererImp? = null
    /**
     * Filled by handleConnectRes. Key, touch and session calls check isComplete, so nothing is
     * sent before the connect response arrives.
     */
    private val reqInfo = Phone2PhoneReqInfo()
    /**
     * Set by onConnecting and onConnect, and cleared by onDisconnect, so onPlayerConnected does
     * not start a second connection while one is in progress.
     */
    private var isConnected = false
    /**
     * Sign of the QR code currently on screen. It is replaced on every refresh and is what the
     * 3-second status poll verifies.
     */
    private var qrSign: String = ""
    private var settingPop: ControlPhoneSettingPop? = null
    /**
     * Wall-clock milliseconds of the last uploadControlTime call. reportUsageTime turns the time
     * since then into seconds, and 0 means nothing was uploaded yet.
     */
    private var lastControlTime = 0L

    /**
     * Longest single timer step in seconds. Larger free allowances are consumed in repeated
     * 120-second uploads.
     */
    private val maxDelaySeconds = 120
    private var delayDisposable: Disposable? = null
    private var qrLoopDisposable: Disposable? = null
    private var statusPollDisposable: Disposable? = null

    private var vipDialog: BasePopupView? = null
    private var supportPowerOn = false
    /**
     * Once true, every touch on touchView opens the VIP dialog instead of being forwarded.
     */
    private var vipPending = false
    private var voiceMuted = false
    /**
     * Chooses between the connected and lock states in onConnect. It is updated by the
     * screen-state event and by the connect response.
     */
    private var screenOn = true

    private val navBarKey = "P2PNavBarShowing"
    /**
     * While true, setViewState drops state changes, and they are not replayed on resume.
     */
    private var isPaused = false

    // 用于记录每个packagename上报时间
    private val appActiveMap = mutableMapOf<String, Long>()


    /**
     * Last drag position of the floating settings button. It lives in the companion, so it
     * outlives a single activity instance.
     */
    companion object{
        var floatX: Float =-1f
        var floatY: Float=-1f
    }


    /**
     * Order matters here. The window is configured before super.onCreate. The setting popup is
     * created before setNavBarVisible, which dereferences it. The database helpers are created
     * before initData reads through them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow()
        super.onCreate(savedInstanceState)
        // Throws if the intent carries no PhonePlayer under "phonePlayer".
        devicePlayer = intent.getSerializableExtra("phonePlayer") as PhonePlayer
        initPlayerInfo()
        initFloatSetting()
        bindClickListeners()
        observeEvents()
        initRenderer()
        initSettingPop()
        setNavBarVisible(isNavBarShowing())
        AppContext.getInstance().deviceManager.addListener(this)
        initDatabaseHelpers()
        initData()
        // For non-VIP users, uploading 0 seconds refreshes the used-time total in UserSession
        // before any timer is scheduled.
        if (!canUseFreeTime()) {
            uploadControlTime(0)
        }
        setViewState(Phone2PhoneStateView.Companion.ViewState.disConnected)
        checkRisk()
    }

    /**
     * The timers are disposed first, so no upload or QR callback fires against the torn-down view.
     * reportUsageTime then uploads the seconds since the last upload.
     */
    override fun onDestroy() {
        super.onDestroy()
        delayDisposable?.dispose()
        qrLoopDisposable?.dispose()
        statusPollDisposable?.dispose()
        renderer!!.removeTextureView(binding.videoView)
        stopStream()
        saveAppActiveReports()
        AppContext.getInstance().deviceManager.removeListener(this)
        reportUsageTime()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Only runs once a connect response has filled every field of reqInfo.
        if (reqInfo.isComplete) {
            getController().startSession(reqInfo)
        }
    }

    /**
     * Retries the connection on each resume. On a first launch, startPlay does nothing until risk
     * is 0 or 1 or EnvState is enabled.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        startPlay()
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActPhone2phoneBinding {
        return ActPhone2phoneBinding.inflate(layoutInflater)
    }

    private fun initPlayerInfo() {
        binding.stateView.setData(devicePlayer!!.playerName)
        binding.qrCodeView.setTitle(devicePlayer!!.playerName)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initFloatSetting(){
        // All touches on the overlay go to onActivityTouch, which consumes them.
        binding.touchView.setOnTouchListener { _, event -> onActivityTouch(event) }
        binding.ivFloatSetting.setOnTouchListener(
            DragTouchListener(
                binding.ivFloatSetting
        ).apply { setListener(object : DragTouchListener.Listener{
            override fun onDrag(disX: Float, disY: Float) {
                floatX=disX
                floatY=disY
                // Keeps the label under the floating button aligned with the dragged position.
                findViewById<View>(R.id.tv_float_setting).apply { x = disX; y = disY }   // the key's word moves with it
            }

            override fun onClick(view: View) {
                // A tap without a drag opens the settings popup beside the button.
                positionSettingPop(view,settingPop!!)
            }

        }) }
        )

    }

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.ivHome.setOnClickListener(this)
        binding.ivMenu.setOnClickListener(this)
        binding.stateView.binding.openScreenText.setOnClickListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun observeEvents() {

        // Rotation values 0 and 2 select portrait, and any other number selects landscape.
        // Non-numeric payloads are ignored.
        EventDefineOfPhone2PhoneEvent.onRotationChanged().j(this) {
            val rotation = it?.toIntOrNull() ?: return@j
            setLandscape(rotation == 0 || rotation == 2)  }

        EventDefineOfPhone2PhoneEvent.onAirControlConnectRes().j(this) {
            CloudLog.infoSafe("Phone2Phone", "onAirControlConnectRes === $it")
            handleConnectRes(it)

        }

        EventDefineOfPhone2PhoneEvent.onAirControlScreenState().j(this) { state ->
            state?.let {
                screenOn = it.state
                if (screenOn) {
                    setViewState(Phone2PhoneStateView.Companion.ViewState.unLock)
                } else {
                    setViewState(Phone2PhoneStateView.Companion.ViewState.lock)
                }
            }
        }

        // A disconnect pushed from the other side closes the screen.
        EventDefineOfPhone2PhoneEvent.onAirControlDisConnect().j(this) { finish() }

        EventDefineOfPhone2PhoneEvent.onAirControlSupportPowerOn().j(this) { it ->
            it?.let { binding.stateView.setOpenScreenVisible(it.supportPowerOn) }
        }
    }

    private fun initSettingPop() {
        settingPop = (ControlPhoneSettingPop.createPopup(this, binding.ivFloatSetting) as ControlPhoneSettingPop)
            .apply {
                setListener(object : ControlPhoneSettingPop.SettingListener {
                    override fun onNavBarClick() = toggleNavBar()
                    override fun onVoiceClick() = toggleVoiceMute()
                    // Sends an explicit disconnect for this device before closing, so the remote
                    // side is released too.
                    override fun onControlClick() {
                        getController().sendDisconnect(devicePlayer!!.deviceId)
                        finish()
                        ToastUtils.show(ResourceUtils.getString(R.string.ac_connection_closed))
                    }
                })
            }
    }

    private fun initRenderer() {
        renderer = AppContext.getInstance().mediaController.deviceSession
        renderer!!.addTextureView(
            binding.videoView,
            DisplayDirectionUtil(0, 1, 0f, 0f, 1f, 1f), 0
        )
    }

    private fun initDatabaseHelpers() {
        reportAppActiveHelper = ReportDatabaseHelper(this)
        riskDbHelper = RiskDatabaseHelper(this)
    }

    private fun initData() {
        loadAppActiveMap()
        loadRiskState()
    }


    private fun loadAppActiveMap() {

        // The per-package report times are scoped to the current device id.
        val map=reportAppActiveHelper!!.getReportTimes(devicePlayer!!.deviceId)
        appActiveMap.clear()
        appActiveMap.putAll(map)
    }


    /**
     * Only a cached value of 1 is trusted. Any other stored number leaves risk null, so checkRisk
     * asks the server again.
     */
    private fun loadRiskState() {
        riskDbHelper!!.getSourceRisk(UserSession.getUserId().toString())?.let {
            if (it == 1) risk = it
        }
    }


    /**
     * requestWindowFeature must run before the content view is set, so this only has effect if
     * called before super.onCreate.
     */
    fun initTheme() {
        if (RomUtils.isHuawei()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setTheme(R.style.AppTheme_FullScreen_NoTitle)
        } else {
            setTheme(R.style.Preview)
        }
    }

    private fun initWindow() {
        val params = window.attributes
        // A jump cut makes rotation switch instantly instead of animating the mirrored video.
        params.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_JUMPCUT
        window.attributes = params
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The button is placed 200 ms after the change, so it reads videoView geometry from the
        // new layout if layout has finished by then. For example, a height of 2000 px puts the
        // button at y = 1400.
        lifecycleScope.launch {
            delay(200)
            binding.ivFloatSetting?.x = binding.videoView.x
            binding.ivFloatSetting?.y = binding.videoView.height.toFloat() * 0.7f
            findViewById<View>(R.id.tv_float_setting).apply { x = binding.ivFloatSetting.x; y = binding.ivFloatSetting.y }
        }
    }

    @SuppressLint("CheckResult")
    private fun checkRisk() {
        // Skips the server check when EnvState is enabled or the cached risk is already 1, so
        // onResume can start play directly.
        if (EnvState.isEnabled() || isRiskFlagged()) return

        CloudApiClient.getInstance().getAirControlRiskInfo(devicePlayer!!.user.uid, devicePlayer!!.deviceId)
            .compose(RxSchedulers.ioToMain()).subscribe { response ->
                if (response.isSuccess) {
                    risk = response.data.risk
                    saveRiskState()
                    // Risk 0 or 1 starts play, and anything above 100 starts QR verification.
                    // Values from 2 to 100 trigger neither branch.
                    when {
                        canPlay() -> startPlay()
                        risk!! > 100 -> {

                            CloudLog.debug("AIR_CONTROL   ","checkRisk20240701 risk = "+response.data.risk)
                            showQrCode(response.data.qrcode)
                            // qcuseful sets how often the QR code is refreshed, and mirrorid is
                            // passed on as the refresh time value.
                            startQrLoop(response.data.qcuseful, response.data.mirrorid)
                            qrSign = response.data.sign
                            startStatusPolling()
                        }
                    }
                }
            }
    }





    /**
     * True only for the verified value 1, not for 0.
     */
    private fun isRiskFlagged() = risk != null && risk!! == 1

    private fun canPlay(): Boolean {
        // Playback is allowed in EnvState mode or once risk is 0 or 1. It stays false while risk
        // is null.
        return EnvState.isEnabled() || risk == 0 || risk == 1
    }

    private fun startPlay() {
        if (canPlay()) {
            connectDevice(devicePlayer!!.deviceId, TextFallbackHelper.playerName)
            CloudLog.infoSafe("Phone2Phone", "play()")
        }
    }

    private fun showQrCode(qrCode: String) {
        binding.qrCodeView.visibility=View.VISIBLE
        binding.qrCodeView.setQrCodeImgData(qrCode)
    }

    /**
     * Any earlier poll is disposed first, so only one 3-second verification loop runs at a time.
     */
    private fun startStatusPolling() {
        statusPollDisposable?.dispose()
        statusPollDisposable = Observable.interval(3, 3, TimeUnit.SECONDS)
            .compose(RxSchedulers.ioToMain())
            .subscribe { verifyQrCode(qrSign) }
    }

    @SuppressLint("CheckResult")
    private fun verifyQrCode(sign: String) {
        CloudApiClient.getInstance().verifyAcMirror(devicePlayer!!.user.uid, devicePlayer!!.deviceId, sign)
            .compose(RxSchedulers.ioToMain()).subscribe { response ->
                if (response.isSuccess && response.data.state == 1) {
                    risk = 1
                    saveRiskState()
                    statusPollDisposable?.dispose()
                    qrLoopDisposable?.dispose()
                    binding.qrCodeView.visibility=View.INVISIBLE
                    startPlay()
                }
            }
    }

    @SuppressLint("CheckResult")
    private fun startQrLoop(intervalSeconds: Int, loopSeconds: Int) {
        // Disposing first keeps a second call from leaving two refresh loops running.
        qrLoopDisposable?.dispose()
        qrLoopDisposable = Observable.interval(
            intervalSeconds.toLong(),
            intervalSeconds.toLong(),
            TimeUnit.SECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                lifecycleScope.launch {
                    // The sign shown before this refresh is captured, because refreshQrCode may
                    // replace qrSign before the delayed check runs one second later.
                    val currentSign=qrSign
                    delay(1000)
                    verifyQrCode(currentSign)
                }
                // The refresh request is sent right away, while the check of the old sign waits
                // one second.
                refreshQrCode(loopSeconds)
            }
    }

    @SuppressLint("CheckResult")
    private fun refreshQrCode(refTime: Int) {
        CloudApiClient.getInstance().refreshAcQrCode(devicePlayer!!.user.uid, devicePlayer!!.deviceId, refTime.toString())
            .compose(RxSchedulers.ioToMain()).subscribe { response: ApiResponse<AirControlRiskInfo> ->
                if (response.isSuccess) {
                    CloudLog.debug("AIR_CONTROL   ", "doRefreshQrCode")
                    // Later status polls verify this new sign.
                    qrSign = response.data.sign
                    showQrCode(response.data.qrcode)
                }
            }
    }

    private fun isNavBarShowing(): Boolean {
        // Defaults to showing the bar when nothing is stored.
        return SPUtils.getInstance().getBoolean(navBarKey, true)

    }

    private fun setNavBarPref(show: Boolean) {
        SPUtils.getInstance().put(navBarKey, show)
    }

    private fun setNavBarVisible(show: Boolean) {
        binding.clAndroidBar.visibility = if (show) View.VISIBLE else View.INVISIBLE
        // Keeps the popup's label in step with the bar's visibility.
        settingPop!!.setNavBarText(show)
    }

    /**
     * Flips both the stored preference and the view, so the choice survives the next launch.
     */
    private fun toggleNavBar() {
        val visible = isNavBarShowing()
        setNavBarPref(!visible)
        setNavBarVisible(!visible)
    }


    private fun toggleVoiceMute() {
        voiceMuted = !voiceMuted
        // The mute applies to the remote video stream, so it takes effect only after
        // handleConnectRes has set videoStreamId.
        getController().setStreamMuted(reqInfo.videoStreamId, voiceMuted)
        settingPop!!.setVoiceMute(voiceMuted)
    }

    /**
     * Despite the name, true requests portrait. For a 1080 x 2400 screen, the ratio becomes
     * "1080:2400" in portrait and "2400:1080" in landscape.
     */
    private fun setLandscape(isPortrait: Boolean) {
        requestedOrientation =
            if (isPortrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        val layout = binding.videoView.parent as ConstraintLayout
        val set = ConstraintSet().apply {
            clone(layout)
            val w = reqInfo.phoneScreenWidth
            val h = reqInfo.phoneScreenHeight
            if (isPortrait) {
                setDimensionRatio(binding.videoView.id, "$w:$h")
            } else {
                setDimensionRatio(binding.videoView.id, "$h:$w")
            }
        }
        set.applyTo(layout)
    }

    /**
     * This check decides whether the free-time limit is skipped. Outside EnvState mode, the VIP
     * status must also be active.
     */
    private fun canUseFreeTime(): Boolean {
        return if (EnvState.isEnabled()) {
            UserSession.isVip()
        } else {
            UserSession.isVip() && UserSession.isVipActive()
        }
    }

    /**
     * For example, a 600-second allowance with 450 seconds used leaves 150. The result can go
     * negative.
     */
    private fun getRemainingFreeTime(): Int {
        val used = UserSession.getUserInfo().controlapp2apptime
        return AppConfig.configInfo.getNoVipApp2appUse() - used
    }

    /**
     * Both branches are preceded by a dispose, so only one timer is alive. With 90 seconds
     * remaining, a single upload of 90 happens after 90 s. With 300 remaining, 120 is uploaded
     * every 120 s.
     */
    private fun scheduleControlTimer(remainingTime: Int) {
        delayDisposable?.dispose()
        if (remainingTime < maxDelaySeconds) {
            delayDisposable = Observable.just("")
                .delay(remainingTime.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    uploadControlTime(remainingTime)
                    // After the first upload, further touches open the payment prompt.
                    vipPending = true
                }
        } else {
            delayDisposable = Observable.interval(
                maxDelaySeconds.toLong(), maxDelaySeconds.toLong(),
                TimeUnit.SECONDS
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Once the server-reported usage exceeds the allowance, the interval is
                    // disposed, though this tick still uploads.
                    if (getRemainingFreeTime() < 0) delayDisposable?.dispose()
                    uploadControlTime(maxDelaySeconds)
                    vipPending = true
                }
        }
    }

    private fun handleConnectRes(res: LdMessage.AirControlConnectRes?) {
        res?.let {
            reqInfo.roomId = it.roomId.toString()
            reqInfo.videoStreamId = it.streamId
            reqInfo.controlStreamId = it.controlStreamID
            reqInfo.msgStreamId = it.msgStreamId
            // Width and height are normalised so width is the short side. A reported 2400 x 1080
            // becomes 1080 x 2400, which setLandscape relies on when it swaps them for landscape.
            reqInfo.phoneScreenWidth = min(it.phoneScreenWidth, it.phoneScreenHeight)
            reqInfo.phoneScreenHeight = max(it.phoneScreenWidth, it.phoneScreenHeight)
            // True only when isScreenOn equals 1.
            screenOn = it.isScreenOn != 0 &&  it.isScreenOn==1
            supportPowerOn = it.supportPowerOn

            // Only continues when the response has filled every required field of reqInfo.
            reqInfo.takeIf { req -> req.isComplete }?.let { req ->
                val controller = getController()
                // A blocked foreground package shows the restriction dialog and binds no streams,
                // so no video or control is set up.
                if (CastRestrictions.isPackageBlocked(it.packageName)) {
                    CastRestrictions.showPhoneCastDialog()
                } else {
                    binding.stateView.setOpenScreenVisible(supportPowerOn)
                    setLandscape(it.orientation == 0 || it.orientation == 2)
                    // The room is left before the streams are bound, so this controller starts
                    // from a fresh join of this room.
                    controller.leaveRoom(req.roomId)
                    controller.bindVideoStream(req.roomId, req.videoStreamId,this)
                    controller.bindMsgStream(req.roomId, req.msgStreamId)
                    controller.bindControlStream(req.roomId, req.controlStreamId)
                }
            }
        }
    }

    private fun getController(): AirControlController {
        return AppContext.getInstance().phone2PhoneController
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> sendKey(LdMessage.AndroidKeyCode.ACTION_BACK)
            R.id.iv_home -> sendKey(LdMessage.AndroidKeyCode.ACTION_HOME)
            R.id.iv_menu -> sendKey(LdMessage.AndroidKeyCode.ACTION_MENU)
            // Power-on goes by device id and does not wait for reqInfo.
            R.id.tv_open_screen -> getController().sendPowerOn(devicePlayer!!.deviceId)
        }
    }

    private fun sendKey(keyCode: LdMessage.AndroidKeyCode) {
        // Keys pressed before the connect response arrives are dropped.
        if (reqInfo.isComplete) {
            getController().sendKeyCode(reqInfo.roomId, reqInfo.controlStreamId, keyCode)
        }
    }

    private fun onActivityTouch(event: MotionEvent): Boolean {
        // While the free time is spent, touches are never forwarded.
        if (vipPending) {
            showVipDialog()
        } else {
            when (event.actionMasked) {
                // Only these actions are forwarded. Cancel and any other actions are swallowed.
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_DOWN,
                MotionEvent.ACTION_POINTER_UP -> {
                    if (reqInfo.isComplete) {
                        val controller = getController()
                        controller.sendMultiTouch(
                            event,
                            binding.touchView,
                            reqInfo.roomId,
                            reqInfo.controlStreamId
                        )
                    }
                }
            }
        }
        // Always consumes the event, so views under touchView never receive it.
        return true
    }

    private fun showVipDialog() {
        if (vipDialog?.C() == true) return
        vipDialog = PayVipDialog.PayVipDialogFactory(this, Dismissible { noOpAction() })
        vipDialog?.K()
    }

    private fun setViewState(state: Phone2PhoneStateView.Companion.ViewState) {
        // Changes made while paused are lost. onResume triggers a new connection, whose callbacks
        // set the state again.
        if (!isPaused) binding.stateView.setState(state)
    }

    /**
     * Playback state here is driven by onConnecting, onConnect and onDisconnect, not by this
     * callback.
     */
    override fun onPlayerStateChanged(
        player: Player?,
        isPlaying: Boolean,
        total: Int,
        current: Int
    ) {
    }

    override fun onPlayerConnected(player: Player?) {
        // Ignores callbacks for other devices, and calls made while a connection is already in
        // progress or up.
        if (devicePlayer!!.deviceId == (player?.deviceId) && !isConnected) startPlay()
    }

    override fun onNetworkChanged(type: Int, isWifi: String?, isConnected: Boolean) {}

    fun onRoomEvent(event: String?) {}
    override fun onPlayerTouch(
        player: Player?,
        isTouchDown: Boolean,
        pointerId: Int,
        actionButton: Int,
        x: Float,
        y: Float
    ) {
    }

    override fun onGamePlayerClosed(player: GamePlayer?) {}
    override fun onQualityUpdate(quality: ZegoPlayStreamQuality?) {
        quality ?: return
        if (settingPop!!.C()) settingPop!!.setNetData(quality)
    }

    override fun onVideoFrame(videoframe: VideoFrame) {
        // Each frame's parameters are applied to the texture view registered in initRenderer.
        renderer!!.applyTextureParams(binding.videoView, videoframe)
    }

    fun onStreamQualityUpdate(
        stream: String?,
        video: ZegoStreamQualityLevel?,
        audio: ZegoStreamQualityLevel?
    ) {
    }

    override fun onGamePlayerReady(player: GamePlayer?) {}
    override fun onGamePlayerStatus(player: GamePlayer?, status: Int) {}
    override fun onGameKeyFailed(
        player: GamePlayer?,
        type: LdMessage.GameKeyFailedNotify.Type?,
        isWifi: Boolean,
        landStyleId: Int
    ) {
    }

    override fun onDeviceSelected(device: DevicePlayers?) {}
    override fun onDeviceStateChanged(oldDevice: DevicePlayers?, isNewDevice: Boolean) {}
    override fun onDeviceUpdated(device: DevicePlayers?) {}
    override fun onSelectionCleared() {}
    override fun onDeviceRemoved(device: DevicePlayers?) {}
    override fun onDeviceOffline(device: DevicePlayers?) {}
    override fun onDeviceConnecting(device: DevicePlayers?) {}
    override fun onDeviceReady(device: DevicePlayers?) {}
    override fun onDeviceSwitched(device: DevicePlayers?) {}
    override fun onDeviceLost(device: DevicePlayers?) {}
    fun onStateChanged(state: Int) {}

    override fun onErrorCode(errorCode: Int) {}

    @SuppressLint("CheckResult")
    private fun connectDevice(deviceId: String, playerName: String) {
        // When no address is cached, one is fetched first. doFinally connects after either success
        // or failure, using whatever value AppConfig then holds.
        if (AppConfig.netWorkIpPort.isEmpty()) {
            CloudApiClient.getInstance().reportLaunch()
                .compose(RxSchedulers.ioToMain())
                .doFinally {
                    connectDeviceAfterLogin(deviceId, playerName)
                }
                .subscribe { response: ApiResponse<*> ->
                    if (response.isSuccess) {
                        val data = response.data
                        if (data is Map<*, *>) {
                            val stringObjectMap = data as Map<String, Any?>
                            if (stringObjectMap.containsKey("ipport")) {
                                // The cached address is reused by later connections without
                                // fetching again.
                                AppConfig.netWorkIpPort = stringObjectMap["ipport"] as String
                            }
                        }
                    }
                }
        } else {
            getController().sendConnectReq(deviceId, playerName, AppConfig.netWorkIpPort)
        }
    }

    private fun connectDeviceAfterLogin(deviceId: String, playerName: String) {
        getController().sendConnectReq(deviceId, playerName, AppConfig.netWorkIpPort)
    }

    @SuppressLint("CheckResult")
    private fun uploadControlTime(seconds: Int) {
        // The timestamp is recorded before the request, so reportUsageTime measures from the
        // attempt even if the upload fails.
        lastControlTime = TimeUtils.getNowMills()
        CloudApiClient.getInstance().getPhoneTime(seconds.toLong())
            .compose(RxSchedulers.ioToMain())
            .subscribe { resp: ApiResponse<Phone2PhoneTime> ->
                val timeInfo = resp.data
                // The server's running total replaces the local one, and getRemainingFreeTime
                // reads it.
                UserSession.getUserInfo().controlapp2apptime = (timeInfo.controlapp2apptime)
            }
    }

    private fun noOpAction() {}

    fun onStopped() {}

    override fun onConnecting() {
        // Set while still connecting, so onPlayerConnected does not start another connect.
        isConnected = true
        setViewState(Phone2PhoneStateView.Companion.ViewState.connecting)
    }

    override fun onConnect() {
        isConnected = true
        if (screenOn) setViewState(Phone2PhoneStateView.Companion.ViewState.connected) else setViewState(Phone2PhoneStateView.Companion.ViewState.lock)
        binding.showLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        SoftInputUtils.hideSoftInput(this)
        // Non-VIP users with free time left get the upload timer. Those with none are blocked
        // right away.
        if (!canUseFreeTime()) {
            val rem = getRemainingFreeTime()
            if (rem > 0) scheduleControlTimer(rem)
            else vipPending = true
        }
        reportPlayStart()
        registerPackageListener()
    }

    private fun registerPackageListener() {
        // The listener is called with a foreground package name. stopStream clears it in
        // onDestroy.
        getController().setListener { pkg ->
            handleBlockedPackage(pkg)
            reportAppActive(pkg)
        }
    }

    @SuppressLint("CheckResult")
    private fun reportAppActive(packagename: String) {
        val lastReportTime = if (appActiveMap.containsKey(packagename))
            appActiveMap[packagename]!! else null
        // Each package is reported at most once per calendar day. A time from yesterday or no
        // entry at all triggers a new report.
        if (lastReportTime == null || !TimeUtils.isToday(lastReportTime)) {
            val now = TimeUtils.getNowMills()
            // Updated before the request completes, so a failed report is not retried the same
            // day.
            appActiveMap[packagename] = now
            CloudApiClient.getInstance().reportInstalledApp(packagename)
                .compose(RxSchedulers.ioToMain())
                .subscribe {  }
        }
    }

    @SuppressLint("CheckResult")
    private fun reportPlayStart() {
        CloudApiClient.getInstance()
            .reportConnectTrace(
                devicePlayer!!.user.uid,
                devicePlayer!!.deviceId
            )
            .compose(RxSchedulers.ioToMain())
            .subscribe { }

        Analysis.newEvent("Control_Phone").send()
        Analysis.newEvent("mxeikq").toAttribution().send()
    }

    override fun onDisconnect() {
        isConnected = false
        setViewState(Phone2PhoneStateView.Companion.ViewState.disConnected)
    }


    private fun handleBlockedPackage(foregroundPkg: String) {
        if (CastRestrictions.isPackageBlocked(foregroundPkg))
            CastRestrictions.showPhoneCastDialog()
    }

    private fun stopStream() {
        getController().clearListener()
    }

    private fun saveAppActiveReports() {
        val db = reportAppActiveHelper!!.writableDatabase
        // Writes one row per map entry on every destroy. The table is keyed by package, time and
        // device as loaded in loadAppActiveMap.
        for ((packageName, reportTime) in appActiveMap) {
            val cv = ContentValues().apply {
                put("package_name", packageName)
                put("report_time", reportTime)
                put("device_id", devicePlayer!!.deviceId)
            }
            db.insert("report_app_active", null, cv)
        }
        db.close()
    }

    private fun saveRiskState() {
        riskDbHelper!!.writableDatabase.apply {
            val cv = ContentValues().apply {
                put("source_id", UserSession.getUserId().toString())
                // Any risk value is written, but only 1 is honoured when loading.
                put("source_risk", risk)
            }
            insert("ac_risk_state", null, cv)
            close()
        }
    }

    private fun reportUsageTime() {
        // Only non-VIP users with allowance left who have uploaded before send the tail of the
        // session. For example, 95 s after the last upload sends 95.
        if (!UserSession.isVip() && getRemainingFreeTime() > 0 && lastControlTime != 0L) {
            val dur = ((TimeUtils.getNowMills() - lastControlTime) / 1000).toInt()
            uploadControlTime(dur)
        }
    }

    override fun onSei(bytes: ByteArray) {}
    private fun positionSettingPop(target: View, popup: PositionPopupView) {
        popup.K()
        val popupHeight = SizeUtils.dp2px(188f)
        val popupWidth = popup.popupContentView.width
        var targetX = target.x + target.width + SizeUtils.dp2px(6f)
        val screenHeight = ScreenUtils.getScreenHeight()
        // The popup is centred vertically on the button, then clamped to the screen. If 188 dp is
        // 564 px, a 60 px button at y = 100 gives 100 - 252 = -152, which is clamped to 0.
        var targetY = target.y - ((popupHeight - target.height) / 2)
        targetY = if (targetY < 0) 0f else if (targetY + popupHeight > screenHeight) (screenHeight - popupHeight)
            .toFloat() else targetY
        // The popup opens on the right unless it would overflow the screen width, in which case it
        // moves to the button's left with a 16 dp gap.
        if (target.x +target.width + popupWidth > ScreenUtils.getScreenWidth()) {
            targetX = target.x - popupWidth - SizeUtils.dp2px(16f)
        }

        popup.popupInfo.offsetX = targetX.toInt()
        popup.popupInfo.offsetY = targetY.toInt()
    }
}
