/*
 * Shows the checklist of permissions needed before a phone screen is mirrored, in a normal mode
 * (screen capture, audio, accessibility) or a professional mode (developer options, USB debugging,
 * allowed USB debugging), chosen by the "MODE" extra. onCreate reads the intent extras first, then
 * builds views and dialogs, wires clicks and event subscriptions, starts a risk lookup and starts
 * a one-second polling loop. The loop and onResume copy system state into the switches and
 * recolour the confirm button. The confirm button either saves and closes, or, once the required
 * switches are on, starts the capture service or a device stream for connectPhoneInfo and sends
 * the task to the back.
 */
package com.prinono.cloud.view.aircontrol.view

import android.Manifest
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ld.playstream.R
import com.ld.playstream.databinding.ActApplypermissionBinding
import com.ld.projectcore.base.LDActivity
import com.ld.projectcore.base.LDWebViewFragment
import com.ld.projectcore.entity.RiskItem
import com.ld.sdk.account.api.result.ApiResponse
import com.prinono.cloud.core.aircontrol.ConnectPhoneInfo
import com.prinono.cloud.core.aircontrol.accessibility.LdAccessibilityService
import com.prinono.cloud.core.aircontrol.bean.AutoOpenBean
import com.prinono.cloud.view.aircontrol.utils.KeepAliveUtils
import com.prinono.cloud.view.dialog.DialogHelper
import com.prinono.cloud.view.dialog.DialogRiskTipsView
import com.prinono.cloud.view.dialog.DialogSecurityView
import com.lxj.xpopup.core.BasePopupView
import com.quarevo.modular.eventbus.generated.events.EventDefineOfPublishStream
import com.quarevo.modular.eventbus.generated.events.EventDefineOfRefreshListener
import app.core.EnvState
import capture.UsbDebugService
import locale.LocaleManager
import app.cloud.DeviceInfoUtils
import app.cloud.CloudLog
import app.prefs.ScreenUtils
import app.prefs.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.VolumeUtils
import com.blankj.utilcode.util.GsonUtils
import api.CloudApiClient
import account.UserSession
import risk.PhoneRiskHelper
import rx.RxSchedulers
import callback.ResultCallback
import app.core3.AppContext
import app.storage.KvStore
import accessibility.AccessibilityUtils
import app.misc.SocialLinkUtils
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ApplyPermissionActivity : LDActivity<ActApplypermissionBinding>(),
    View.OnClickListener {
    /**
     * Holds MODE_NORMAL or MODE_PROFESSIONAL; it decides which layout is visible, which switches
     * refreshPermissionStatus reads and which switches hasAllPermissions requires.
     */
    private var mode = 0
    /**
     * True when the screen was opened with "AirControlOneKey". The confirm button then reads
     * "save" and goes through saveAndExit instead of starting a stream.
     */
    private var isOneKey = false
    /**
     * Filled asynchronously by fetchAutoOpenList with type 1 and passed to OpenPermissionDialog
     * from the developer-options row. It stays null until a non-empty response with a non-zero
     * status arrives.
     */
    private var autoOpenList1: List<AutoOpenBean.ListJsonBean>? = null
    /**
     * Same as autoOpenList1 but for type 2, which is used by the USB debugging row.
     */
    private var autoOpenList2: List<AutoOpenBean.ListJsonBean>? = null

    public override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActApplypermissionBinding {
        return ActApplypermissionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The call order matters: setUpMode must run first because initView, checkRisk and the
        // loop all read mode and connectPhoneInfo. createDialogs must finish before onResume,
        // which shows the lateinit dialogs.
        super.onCreate(savedInstanceState)
        setUpMode()
        setupStatusBar()
        setupToolbar()
        initView()
        createDialogs()
        setOnClickListener()
        checkRisk()
        loopCheckState()
        CloudLog.info("ApplyPermissionActivity onCreate()")
    }

    private fun loopCheckState() {
        // Polls because permissions are granted in system screens that report nothing back. Each
        // tick runs while the activity is alive, and lifecycleScope ties the coroutine to the
        // activity lifecycle.
        lifecycleScope.launch {
            while (!isDestroyed) {
                refreshPermissionStatus()
                // The Boolean result is ignored here; the call is made only so that the confirm
                // button's colour follows the switches.
                hasAllPermissions()
                restartStreamIfModeChanged()
                delay(1000)
            }
        }
    }

    // In professional mode, restart the stream when the number of enabled switches changes
    private fun restartStreamIfModeChanged() {
        // Example: lastCheckedCount starts at 0, so the first tick with one switch on restarts the
        // stream. Going from 1 to 2 restarts it again. Going from 2 to 0 returns early without
        // updating the count, so a later 0 to 2 does not restart.
        if (mode == MODE_PROFESSIONAL) {
            val newChecked = countCheckedModes()
            if (newChecked == 0) {
                return
            }
            if (lastCheckedCount != newChecked) {
                connectPhoneInfo?.let {
                    // Nothing happens when no connectPhoneInfo was passed in or the controller is
                    // null.
                    AppContext.getInstance().phoneController?.startStreamForDevice(it.deviceID)
                }
            }
            lastCheckedCount = newChecked
        }
    }

    private fun setUpMode(){
        // Missing extras fall back to MODE_NORMAL and to a non-one-key launch.
        mode = intent.getIntExtra("MODE", 0)
        isOneKey = intent.getBooleanExtra("AirControlOneKey",false)
        connectPhoneInfo = intent.getSerializableExtra("CONNECT_PHONE_REQ") as ConnectPhoneInfo?
        if (mode == MODE_PROFESSIONAL) {
            // Both lists are fetched only in professional mode, because only the professional rows
            // open OpenPermissionDialog with them.
            loadAutoOpenList(1)
            loadAutoOpenList(2)
        }
    }

    /**
     * A new intent updates mode and connectPhoneInfo but not isOneKey. The view visibility set in
     * initView and the auto-open lists also stay as they were. An intent without the extra leaves
     * connectPhoneInfo null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            mode = intent.getIntExtra("MODE", 0)
            connectPhoneInfo = intent.getSerializableExtra("CONNECT_PHONE_REQ") as ConnectPhoneInfo?
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CloudLog.info("ApplyPermissionActivity onDestroy()")
    }

    companion object {
        const val MODE_NORMAL = 0
        const val MODE_PROFESSIONAL = 1
    }


    /**
     * The device to stream to, taken from the "CONNECT_PHONE_REQ" extra. It is sent to the capture
     * service, to the phone controller and to the risk lookup.
     */
    private var connectPhoneInfo: ConnectPhoneInfo? = null

    /**
     * Number of professional switches that were on at the last poll. A connectPhoneRefresh event
     * resets it to 0, so the next poll with any switch on restarts the stream.
     */
    private var lastCheckedCount = 0

    /**
     * Time of the last confirm tap in milliseconds, used for the two-second repeat guard in
     * onClick.
     */
    private var lastClickTime: Long = 0

    private lateinit var accessibilityFailDialog: BasePopupView
    private lateinit var accessibilityDescriptionDialog: BasePopupView
    private lateinit var talkBackOpenDialog: BasePopupView

    /**
     * Risk level set only from a successful checkRisk response. In normal mode, when the
     * environment check is off, startCaptureAndPush refuses to start while it is null and closes
     * the screen when it is at least 200.
     */
    private var risk3: Int? = null

    /**
     * Kept so that a later checkRisk call can reach the risk tips dialog that handleRisk1 created
     * before.
     */
    private var dialogRiskView: DialogRiskTipsView? = null

    /**
     * Top offset passed to the risk dialogs. It starts from ScreenUtils and is then replaced by
     * the viewport's top padding whenever the viewport metrics change.
     */
    private var statusBarHeight = 0

    fun setupStatusBar() {
        statusBarHeight = ScreenUtils.getStatusBarHeight(this)
        contentView.setOnViewportMetricsChangeListener { viewportMetrics -> statusBarHeight = viewportMetrics.paddingTop }
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(StringUtils.getString(R.string.ac_permission_all))
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        binding.toolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        binding.toolbar.backButton.setImageResource(R.drawable.navbar_ic_close)
        binding.toolbar.backButton.setOnClickListener { finish() }

    }

    fun initView() {
        // Visibility is fixed here at creation; a later mode change through onNewIntent does not
        // switch layouts.
        binding.normaModelLayout.visibility = if (mode == MODE_NORMAL) View.VISIBLE else View.GONE
        binding.professionalModelLayout.visibility =if (mode == MODE_PROFESSIONAL) View.VISIBLE else View.GONE
        // The audio row exists only from Android 10 on, which matches hasAllPermissions asking for
        // audio only on those versions.
        binding.audioLayout.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) View.VISIBLE else View.GONE

        // Below Android 8.0 the floating-screen row is hidden and an alternative description is
        // shown instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {// version older than android8.0
            binding.tvVirtuallyScreen.visibility = View.GONE
            binding.virtuallyScreenLayout.visibility = View.GONE
            binding.tvVirtuallyScreenDes2.visibility = View.VISIBLE
        }else {
            binding.virtuallyScreenLayout.visibility = View.VISIBLE
            binding.tvVirtuallyScreen.visibility = View.VISIBLE
            binding.tvVirtuallyScreenDes2.visibility = View.GONE
        }
        if (!EnvState.isEnabled()) {
            // The warning banner stays visible until the user confirms the warning dialog.
            // Confirming stores true under the user id plus "_show_warning3", so the banner stays
            // hidden for that user afterwards.
            val riskHeader = KvStore.getBoolean(UserSession.getUserId() + "_show_warning3", false)
            if (!riskHeader) {
                binding.warningContainer.visibility = View.VISIBLE
                binding.warningContainer.setOnClickListener { v: View? ->
                    DialogHelper.showInvestmentWarningDialog(
                        this@ApplyPermissionActivity
                    ) {
                        binding.warningContainer.visibility = View.GONE
                        KvStore.putBoolean(UserSession.getUserId() + "_show_warning3", true)
                    }
                }
            } else {
                binding.warningContainer.visibility = View.GONE
            }
        }

        if(isOneKey){
            binding.tvOk.text = StringUtils.getString(R.string.save)
        }else{
            binding.tvOk.text = StringUtils.getString(R.string.ac_enable_screen_mirroring)
        }
        if(EnvState.isEnabled()){
            binding.tvAllowPowerOn.text = StringUtils.getString(R.string.ac_stay_connected)
            binding.tvTitleStable.text = StringUtils.getString(R.string.ac_recommend_enable_all_permissions)

        }else {
            // The full label and its suffix are fixed strings. indexOf finds the suffix inside the
            // label so that only that tail is greyed; changing one string without the other makes
            // indexOf return -1.
            val sb = "允许一直被连接（无需再次点击“开始投屏”）"
            val colorS = "（无需再次点击“开始投屏”）"
            val spannableString = SpannableString(sb)
            val start = sb.indexOf(colorS)
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.color_86909C
                    )
                ), start, start + colorS.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvAllowPowerOn.text = spannableString
            // The same technique as above is used, with the bracketed tail coloured red instead of
            // grey.
            val sb1 = "手机24小时挂机不掉线（强烈推荐全部开启）"
            val colorS1 = "（强烈推荐全部开启）"
            val spannableString1 = SpannableString(sb1)
            val start1 = sb1.indexOf(colorS1)
            spannableString1.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.color_E73734
                    )
                ), start1, start1 + colorS1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvTitleStable.text = spannableString1
        }
        // Sets the initial checkbox states; the floating-screen and keep-connected boxes are also
        // refreshed later by the polling loop in normal mode.
        binding.oneKeyCheckBox.isChecked = AccessibilityUtils.isOneKeyEnabled()
        binding.virtuallyScreenCheckBox.isChecked = AccessibilityUtils.isFloatViewShowing()
        val service = LdAccessibilityService.getInstance()
        // Without a running accessibility service the keep-connected box starts unchecked.
        binding.allowPowerOnCheckBox.isChecked = service?.isInputFocused ?: false
    }

    private fun createDialogs() {
        // All three dialogs are created once here and only shown on demand; the lateinit fields
        // would throw if they were used before this runs.
        accessibilityFailDialog = AirControlNoticeDialog.show(this, AirControlNoticeDialog.TYPE_ACCESSIBILITY_FAILED)
        talkBackOpenDialog = AirControlNoticeDialog.show(this, AirControlNoticeDialog.TYPE_TALKBACK)
        accessibilityDescriptionDialog = AccessibilityDescriptionDialog.show(this)
    }

    private fun setOnClickListener() {
        binding.clickMedia.setOnClickListener(this)
        binding.clickAudio.setOnClickListener(this)
        binding.clickAllowAccessibility.setOnClickListener(this)
        binding.clickDev.setOnClickListener(this)
        binding.clickUsb.setOnClickListener(this)
        binding.clickAllowUsb.setOnClickListener(this)
        binding.tvOk.setOnClickListener(this)
        binding.tvAddQq.setOnClickListener(this)
        binding.viewGoWhite.setOnClickListener(this)
        binding.allowPowerOnLayout.setOnClickListener(this)
        binding.oneKeyLayout.setOnClickListener(this)
        binding.virtuallyScreenLayout.setOnClickListener(this)
        binding.viewAccessibilityStudy.setOnClickListener(this)
        binding.viewPowerOnStudy1.setOnClickListener(this)
        binding.viewPowerOnStudy2.setOnClickListener(this)
        binding.viewAllowUsbHelp.setOnClickListener(this)
        if(EnvState.isEnabled()){
            val systemLocale = LocaleManager.systemLocale()
            val appLocale = LocaleManager.appLocale()
            // The app locale overrides the system locale; when no app locale is set, the system
            // locale's country decides.
            val countryCode = appLocale?.country ?: systemLocale.country

            // For "KR" only the accessibility and USB help entries are hidden, so the power-on
            // tutorials stay. For any other country every tutorial entry and the power-on notice
            // are hidden, and the whitelist title's horizontal bias is set to 0.
            if(countryCode == "KR" ){
                binding.viewAccessibilityStudy.visibility = View.GONE
                binding.viewAllowUsbHelp.visibility = View.GONE
                binding.tvAccessibilityStudy.visibility = View.GONE
                binding.tvAllowUsbHelp.visibility = View.GONE
            }else{
                binding.viewAccessibilityStudy.visibility = View.GONE
                binding.viewPowerOnStudy1.visibility = View.GONE
                binding.viewPowerOnStudy2.visibility = View.GONE
                binding.viewAllowUsbHelp.visibility = View.GONE
                binding.tvAccessibilityStudy.visibility = View.GONE
                binding.tvPowerOnStudy1.visibility = View.GONE
                binding.tvPowerOnStudy2.visibility = View.GONE
                binding.tvAllowUsbHelp.visibility = View.GONE
                val params: ConstraintLayout.LayoutParams = binding.tvWhiteName.getLayoutParams() as ConstraintLayout.LayoutParams
                params.horizontalBias = 0f
                binding.tvPowerOnNotice.visibility = View.GONE
                val params1: ConstraintLayout.LayoutParams = binding.tvWhiteName.getLayoutParams() as ConstraintLayout.LayoutParams
                params1.horizontalBias = 0f

            }
        }

        // Driven by an event rather than by polling. The value "true" checks the allowed-USB
        // switch and makes its row unclickable, and any other value unchecks it. This switch is
        // one of the three that professional mode requires.
        EventDefineOfPublishStream.adbRateAllowUsbDebug().j(this) { value: String ->
            binding.allowUsbSwitch.isChecked = (value == "true")
            binding.clickAllowUsb.isClickable = (value != "true")
        }

        // Forces restartStreamIfModeChanged to restart the stream on the next poll, as long as at
        // least one professional switch is on.
        EventDefineOfRefreshListener.connectPhoneRefresh().j(this) { 
            lastCheckedCount = 0
        }
    }

    private fun refreshPermissionStatus() {
        if (mode == MODE_NORMAL) {
            // Normal mode copies live state into the switches: the audio permission,
            // accessibility, whether a capture intent exists, the floating view and the
            // input-focus flag of the accessibility service.
            val audioEnabled = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)
            binding.audioSwitch.isChecked = audioEnabled == true
            val accEnabled = AccessibilityUtils.isAccessibilityEnabled(this)
            binding.accessibilitySwitch.isChecked = accEnabled == true
            binding.mediaSwitch.isChecked = getCaptureIntent() != null
            val service = LdAccessibilityService.getInstance()
            binding.virtuallyScreenCheckBox.setChecked(service != null && service.isFloatViewVisible)
            val s = LdAccessibilityService.getInstance()
            binding.allowPowerOnCheckBox.isChecked = s != null && s.isInputFocused
        } else if (mode == MODE_PROFESSIONAL) {
            // On ROMs matched by this RomUtils check, both professional switches follow the
            // ADB-enabled flag. On other ROMs the first follows the developer-settings flag. In
            // both cases a row becomes unclickable once its switch is on.
            if(RomUtils.isXiaomi() ) {
                binding.devSwitch.isChecked = DeviceUtils.isAdbEnabled()
                binding.clickDev.isClickable = !DeviceUtils.isAdbEnabled()
                binding.usbSwitch.isChecked = DeviceUtils.isAdbEnabled()
                binding.clickUsb.isClickable = !DeviceUtils.isAdbEnabled()
            }else{
                binding.devSwitch.isChecked = DeviceUtils.isDevelopmentSettingsEnabled() ==true
                binding.clickDev.isClickable = !DeviceUtils.isDevelopmentSettingsEnabled()
                binding.usbSwitch.isChecked = DeviceUtils.isAdbEnabled()
                binding.clickUsb.isClickable = !DeviceUtils.isAdbEnabled()
            }
        }
    }

    private fun showMissingServiceDialogs() {
        // Runs only from onResume, not from the polling loop, so these dialogs can appear only
        // when the user comes back to this screen.
        if (AccessibilityUtils.isAccessibilityFailed(this) && !accessibilityFailDialog.C()) {
            accessibilityFailDialog.K()
        }
        if (AccessibilityUtils.isTalkBackOpen(this) && !talkBackOpenDialog.C()) {
            talkBackOpenDialog.K()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes at once on return from system settings instead of waiting up to a second for
        // the polling loop.
        refreshPermissionStatus()
        hasAllPermissions()
        showMissingServiceDialogs()
    }

    private fun loadAutoOpenList(type: Int) {
        // The server list is fetched only when the environment check is off; otherwise the empty
        // handler is called and the lists stay null.
        if (!EnvState.isEnabled()) {
            fetchAutoOpenList(type)
        } else {
            onAutoOpenUnsupported(type)
        }
    }

    private fun fetchAutoOpenList(type: Int) {
        // Lowercasing with Locale.ROOT keeps the manufacturer value independent of the device
        // language.
        val manufacturer = DeviceInfoUtils.getDeviceManufacturer().lowercase(Locale.ROOT)
        val osVersion = DeviceInfoUtils.getOsVersion()
        CloudApiClient.getInstance().getAutoOpenList(type, manufacturer, osVersion, object : ResultCallback {
            override fun onResult(s: String?) {
                // Empty responses and a status of 0 leave the previous list in place, which is
                // null on first load.
                if (s.isNullOrEmpty()) {
                    return
                }
                val bean = GsonUtils.fromJson(s, AutoOpenBean::class.java)
                if (bean.status == 0) {
                    return
                }
                if (type == 1) {
                    autoOpenList1 = bean.listJson
                } else if (type == 2) {
                    autoOpenList2 = bean.listJson
                }
            }
        })
    }

    private fun onAutoOpenUnsupported(type: Int) {
        // 国际化版本不提供
    }

    private fun countCheckedModes(): Int {
        // Returns 0, 1 or 2, the number of professional switches that are currently on.
        var count = 0
        if (binding.devSwitch.isChecked()) count++
        if (binding.usbSwitch.isChecked()) count++
        return count
    }

    private fun getCaptureIntent(): Intent? {
        // A non-null capture intent is the only sign used here that screen capture is authorised;
        // it also fills the media switch.
        return UsbDebugService.captureIntent
    }

    private fun hasAllPermissions(): Boolean {
        // Example: on Android 9 in normal mode, media on and accessibility off gives false and a
        // grey button. In professional mode, all three of the developer, USB and allowed-USB
        // switches must be on.
        var allowed = true
        if (mode != MODE_NORMAL) {
            allowed = (binding.devSwitch.isChecked
                    && binding.usbSwitch.isChecked
                    && binding.allowUsbSwitch.isChecked)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // version older than android8.0
            allowed = binding.mediaSwitch.isChecked
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // version older than android10.0
            allowed = binding.mediaSwitch.isChecked && binding.accessibilitySwitch.isChecked
        } else {
            allowed = binding.mediaSwitch.isChecked && binding.audioSwitch.isChecked && binding.accessibilitySwitch.isChecked
        }
        // Besides returning the result, this recolours the confirm button, which is why the
        // polling loop calls it.
        if (allowed) {
            binding.tvOk.helper.setBackgroundColorNormal(this.getResources().getColor(R.color.color_4D70FF))
            binding.tvOk.helper.setBorderColor(this.getResources().getColor(R.color.color_4D70FF))
        } else {
            binding.tvOk.helper.setBackgroundColorNormal(this.getResources().getColor(R.color.color_CCCCCC))
            binding.tvOk.helper.setBorderColor(this.getResources().getColor(R.color.color_CCCCCC))
        }
        return allowed
    }

    public override fun onClick(v: View) {
        val id = v.id

        if (id == R.id.click_media) {
            // Tapping the media row toggles: with no projection it asks for one, otherwise it
            // stops the current projection and clears the static reference.
            if (UsbDebugService.mediaProjection == null) {
                UsbDebugService.requestMediaProjection(this)
            } else {
                UsbDebugService.stopMediaProjection(this)
                UsbDebugService.mediaProjection = null
            }
        } else if (id == R.id.click_audio) {
            if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                // When audio is already granted the app details settings open, so the user can
                // manage the permission there.
                ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(packageName, false))
            } else {
                DialogHelper.showPermissionAudioDialog(this) { _, _ ->
                    XXPermissions.with(this)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                binding.audioSwitch.isChecked = true
                            }

                            // A permanent denial unchecks the switch and warns the user; a
                            // temporary denial leaves the switch for the next poll to correct.
                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                super.onDenied(permissions, never)
                                if (never) {
                                    binding.audioSwitch.isChecked = false
                                    ToastUtils.showWarning(StringUtils.getString(R.string.ac_denied_and_do_not_ask_again))
                                    return
                                }
                            }
                        })
                }
            }
        } else if (id == R.id.click_allow_accessibility) {
            if (EnvState.isEnabled()) {
                if (AccessibilityUtils.isAccessibilityEnabled(this)) {
                    this.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                } else {
                    accessibilityDescriptionDialog.K()
                }
            } else {
                if (AccessibilityUtils.isAccessibilityEnabled(this)) {
                    this.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                } else {
                    // If the lesson's "LessonTodayNoAgain" timestamp falls on today, the lesson
                    // video is skipped and accessibility settings open directly.
                    if (TimeUtils.isToday(
                            SPUtils.getInstance().getLong(
                                "LessonTodayNoAgain",
                                0L
                            )
                        )
                    ) {
                        this.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                    } else {
                        ActivityUtils.startActivity(AutoDevLessonVideoActivity::class.java)
                    }
                }
            }
        } else if (id == R.id.click_dev) {
            // Passes whatever autoOpenList1 holds at tap time, which is null if the fetch has not
            // finished or was skipped.
            OpenPermissionDialog.show(this, 1, autoOpenList1)
        } else if (id == R.id.click_usb) {
            OpenPermissionDialog.show(this, 2, autoOpenList2)
        }else if(id == R.id.click_allow_usb){
            // When the environment check is on, the allowed-USB row does nothing on tap; its
            // switch is then set only by the event subscription.
            if(EnvState.isEnabled()) {
                return
            }
            ActivityUtils.startActivity(UsbDebugNoticeActivity::class.java)
        } else if (id == R.id.view_allow_usb_help) {
            val bundle = Bundle()
            bundle.putString("title", "游戏模式开启教程")
            bundle.putString("url", "https://www.support-site.example/commonProblem/problem/4/1023.html")
            startFragment(
                LDWebViewFragment::class.java,
                bundle
            ) { resultCode: Int, data: Intent? -> }
        }  else if (id == R.id.view_go_white) {
            KeepAliveUtils.openKeepAliveSettings(this, "powerSaving")
        } else if (id == R.id.tv_ok) {
            // The one-key preference is stored on every confirm tap, before any permission check.
            SPUtils.getInstance().put("AirControlOneKey", binding.oneKeyCheckBox.isChecked)
            if (isOneKey){
                saveAndExit()
            } else if(!this.hasAllPermissions()) {
                ToastUtils.show(StringUtils.getString(R.string.ac_enable_all_permissions))
                return
            } else {
                // Example: the first tap at 5000 ms passes, because 5000 - 0 > 2000. A tap at 6500
                // is ignored and moves lastClickTime to 6500, so a tap at 8000 is ignored too;
                // only a pause longer than two seconds lets a tap through.
                val time = System.currentTimeMillis()
                if (time - lastClickTime > 2000) {
                    // Normal mode starts the local capture service; professional mode asks the
                    // phone controller to stream.
                    if (mode == MODE_NORMAL) {
                        startCaptureAndPush()
                    } else {
                        startPushStream()
                    }
                }
                lastClickTime = time
            }
        } else if (id == R.id.tv_add_qq) {
           if(EnvState.isEnabled()) SocialLinkUtils.openCommunityByRegion(this)
           else SocialLinkUtils.openGroupLink(this)
        } else if (id == R.id.view_accessibility_study) {
            val intent = Intent(this,AutoDevLessonVideoActivity::class.java)
            intent.putExtra("showCheckbox",false)
            startActivity(intent)
        } else if (id == R.id.ll_one_key) {
            binding.oneKeyCheckBox.isChecked = !binding.oneKeyCheckBox.isChecked
        } else if (id == R.id.ll_virtually_screen) {
            val s = LdAccessibilityService.getInstance()
            if (s == null) {
                ToastUtils.show(StringUtils.getString(R.string.ac_enable_accessibility))
                return
            }
            if (!binding.virtuallyScreenCheckBox.isChecked) {
                // The floating view is dragged to the left edge, a third of the way down plus 50
                // dp. Example: with a 2400 px screen and a density of 3, startY = 800 + 150 = 950.
                val startY = ScreenUtils.getScreenHeight(this) / 3 + SizeUtils.dp2px(50f)
                val service = LdAccessibilityService.getInstance()
                service?.dragFloatView(0, startY)
            } else {
                val service = LdAccessibilityService.getInstance()
                service?.hideFloatView()
            }
            val service = LdAccessibilityService.getInstance()
            // The box is re-read from the service rather than flipped, so it shows whether the
            // view really became visible.
            binding.virtuallyScreenCheckBox.setChecked(service != null && service.isFloatViewVisible)
        } else if (id == R.id.ll_allow_power_on) {
            if (LdAccessibilityService.getInstance() == null) {
                ToastUtils.show(StringUtils.getString(R.string.ac_enable_accessibility))
                return
            }
            // The checkbox and the service's input-focus flag are toggled together; the flag is
            // then passed to the phone controller's keep-screen-on call.
            if (!binding.allowPowerOnCheckBox.isChecked) {
                binding.allowPowerOnCheckBox.isChecked = true
                val service = LdAccessibilityService.getInstance()
                service?.isInputFocused = true
            } else {
                binding.allowPowerOnCheckBox.isChecked = false
                val service = LdAccessibilityService.getInstance()
                service?.isInputFocused = false
            }
            val service = LdAccessibilityService.getInstance()
            AppContext.getInstance().phoneController.keepScreenOnWhilePowered(
                service != null && service.isInputFocused
            )
        } else if (id == R.id.view_power_on_study1
            || id == R.id.view_power_on_study2
        ) {
            val systemLocale = LocaleManager.systemLocale()
            val appLocale = LocaleManager.appLocale()
            // The same locale rule as in setOnClickListener chooses which tutorial page opens.
            val country = appLocale?.country ?: systemLocale.country

            val bundle = Bundle()
            bundle.putString("title", StringUtils.getString(R.string.ac_power_whitelist_app_lock))

            if (country == "KR") {
                bundle.putString("url", "https://cafe.naver.com/sampleclub/26724")
            }else{
                bundle.putString("url", "https://support-site.example/commonProblem/problem/4/1041.html")
            }
            startFragment(
                LDWebViewFragment::class.java,
                bundle
            ) { resultCode: Int, data: Intent? -> }
        }
    }

    private fun startPushStream(){
        // Without connectPhoneInfo the tap does nothing and the screen stays open.
        connectPhoneInfo?.let {
            AppContext.getInstance().phoneController?.startStreamForDevice(it.deviceID, true)
            EventDefineOfPublishStream.pushStreamSuccess().e(null)
            showMirrorSuccessAndExit()
        }
    }

    private fun showMirrorSuccessAndExit() {
        ToastUtils.showSuccess(StringUtils.getString(R.string.ac_screen_mirroring_success))
        // The task goes to the back before the activity finishes, so the user lands outside the
        // app instead of the previous screen.
        moveTaskToBack(true)
        finish()
    }

    private fun connectAndLowerVolume() {
        // Runs after the activity has already finished, from the coroutine in startCaptureAndPush.
        val controller = AppContext.getInstance().phoneController
        if (controller != null) {
            // Without the "CONNECT_PHONE_REQ" extra there is nothing to connect, so the call is
            // skipped.
            connectPhoneInfo?.let { controller.connectPhone(it) }
        }
        // lower the media volume to 10% of its maximum
        VolumeUtils.setVolume(
            AudioManager.STREAM_MUSIC,
            (VolumeUtils.getMaxVolume(AudioManager.STREAM_MUSIC) * 0.1).toInt(),
            AudioManager.FLAG_PLAY_SOUND
        )
    }

   private fun startCaptureAndPush() {
       // The risk gate applies only when the environment check is off, since only then does
       // checkRisk fill risk3.
       if(!EnvState.isEnabled()) {
            if (risk3 == null) {
                ToastUtils.show("正在确定主控端的风险等级,请稍后")
                return
            }
            // A risk3 of 200 or more closes this screen, posts the risk notice and hands control
            // to the high-risk handler instead of streaming.
            if (risk3!! >= 200) {
                finish()
                EventDefineOfPublishStream.risk3Notice().e(null)
                PhoneRiskHelper.handleHighRisk()
                return
            }
        }

        val captureIntent = getCaptureIntent()
        // Nothing happens when screen capture has not been authorised, although hasAllPermissions
        // already requires the media switch.
        if (captureIntent != null) {
            // MainScope is not tied to this activity, so the steps after finish still run;
            // connectAndLowerVolume runs after the screen has closed.
            MainScope().launch {
                // The target device travels inside the capture intent so the started service
                // receives it.
                captureIntent.putExtra("CONNECT_PHONE_REQ", connectPhoneInfo)
                // Android 8.0 and later need startForegroundService to start this service while
                // the app is in the foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                     startForegroundService(captureIntent)
                } else {
                     startService(captureIntent)
                }
               // Waits 200 ms after starting the service before reporting success and leaving.
               delay(200)

                EventDefineOfPublishStream.pushStreamSuccess().e(null)
                showMirrorSuccessAndExit()
                connectAndLowerVolume()
            }}
    }



    private fun saveAndExit(){
        // In one-key mode the screen only closes after the same permission check that a normal
        // start uses.
        if (!this.hasAllPermissions()) {
            ToastUtils.show(StringUtils.getString(R.string.ac_enable_all_permissions))
            return
        }
        ToastUtils.show(StringUtils.getString(R.string.ac_save_success))
       finish()
    }

    fun checkRisk() {
        // Runs only when the environment check is off and the screen is not in professional mode;
        // in every other case risk3 stays null.
        if (!EnvState.isEnabled() && mode != MODE_PROFESSIONAL) {
            if (dialogRiskView != null) {
                dialogRiskView!!.o()
            }

            if (connectPhoneInfo != null) {
                // The lookup is skipped without a device, which leaves risk3 null and blocks
                // startCaptureAndPush at its waiting toast.
                CloudApiClient.getInstance().getRiskItem(connectPhoneInfo!!.deviceID.toString() + "")
                    .compose(RxSchedulers.ioToMain<ApiResponse<RiskItem?>>())
                    .subscribe { resultApiResponse: ApiResponse<RiskItem?> ->
                        CloudLog.infoSafe("checkRisk", "checkRisk ==> %s", resultApiResponse)
                        // Failed or empty responses change nothing, so risk3 keeps its previous
                        // value.
                        if (resultApiResponse.isSuccess && resultApiResponse.data != null) {
                            val riskItem = resultApiResponse.data
                            risk3 = riskItem!!.risk3
                            handleRisk1(riskItem)
                            handleRisk2(riskItem)
                        }
                    }
            }
        }
    }

    private fun handleRisk1(riskItem: RiskItem) {
        val risk1 = riskItem.risk
        // A first risk level from 100 to 199 inclusive shows the risk tips dialog, and its
        // reference is kept in dialogRiskView.
        if (risk1 in 100..199) {
            CloudLog.infoSafe("AIR_CONTROL   ", "checkRisk()  risk1 : $risk1")
            dialogRiskView = DialogHelper.showRiskTipsDialog(
                this@ApplyPermissionActivity,
                getStatusBarHeight(),
                riskItem.username
            ) { result ->
                if ("closeHeaderTips" == result) {
                    // Closing the dialog's header tip re-reads the same per-user flag that
                    // initView uses, so the warning banner follows the user's earlier choice.
                    val riskHeader =
                        KvStore.getBoolean(UserSession.getUserId() + "_show_warning3", false)
                    if (!riskHeader) {
                        binding.warningContainer.visibility = View.VISIBLE
                    } else {
                        binding.warningContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun handleRisk2(riskItem: RiskItem) {
        val x = riskItem.risk2
        // This range includes 200, unlike the range in handleRisk1. A value in the range shows the
        // security dialog, which is given the current status bar offset.
        if (x in 100..200) {
            CloudLog.infoSafe("AIR_CONTROL   ", "checkRisk()  risk2 : $x")
            DialogSecurityView.showDialog(
                this@ApplyPermissionActivity,
                getStatusBarHeight()
            )
        }
    }

    fun getStatusBarHeight(): Int {
        // Returns the value kept by setupStatusBar, so it is 0 if called before onCreate has run
        // that step.
        return statusBarHeight
    }

    fun getConnectPhoneInfo(): ConnectPhoneInfo? {
        // Returns the device from the latest intent, which may be null when no "CONNECT_PHONE_REQ"
        // extra was given.
        return connectPhoneInfo
    }
}
