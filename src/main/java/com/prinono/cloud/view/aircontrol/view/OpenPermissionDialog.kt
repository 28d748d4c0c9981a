package com.prinono.cloud.view.aircontrol.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.ld.playstream.R
import com.ld.playstream.databinding.DialogOpenPermissionViewBinding
import com.prinono.cloud.core.aircontrol.accessibility.LdAccessibilityService
import com.prinono.cloud.core.aircontrol.accessibility.bean.KeyWordInfo
import com.prinono.cloud.core.aircontrol.bean.AutoOpenBean
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import app.prefs.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import accessibility.AccessibilityUtils

/**
 * Shows either the developer-options flow or the USB-debugging flow, chosen by type; any other
 * type leaves both buttons without click handlers.
 */
class OpenPermissionDialog(
    context: Context,
    val type: Int,
    val autoJson: List<AutoOpenBean.ListJsonBean>?,
) : CenterPopupView(context) {

    companion object {
        const val TYPE_DEVELOPER_OPTIONS = 1
        const val TYPE_USB_DEBUG = 2

        fun show(context: Context, type: Int, autoJson: List<AutoOpenBean.ListJsonBean>?) {
            XPopup.Builder(context)
                .setDismissOnTouchOutside(true)
                .setRadius(SizeUtils.dp2px(8f).toFloat())
                .setHasShadow(false)
                .setDarkMode(true)
                .asCustom(OpenPermissionDialog(context, type, autoJson))
                .show()
        }
    }

    private lateinit var binding: DialogOpenPermissionViewBinding

    override fun onCreate() {
        super.onCreate()
        bindViews()
        updateViews()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_open_permission_view

    private fun bindViews() {
        binding = DialogOpenPermissionViewBinding.bind(contentView)
    }

    private fun updateViews() {
        // The auto button is hidden when there is no keyword list, so performAutoOpen can rely on
        // autoJson being non-null.
        if (autoJson == null || !AccessibilityUtils.isAccessibilityEnabled(context)) {
            // 未定义autoJson或未开启应用辅助功能的场景进行隐藏
            binding.tvOpenManual.setTextColor(ContextCompat.getColor(context, R.color.color_4D70FF))
            binding.tvOpenAuto.visibility = GONE
            binding.line2.visibility = GONE
        }
        when (type) {
            TYPE_DEVELOPER_OPTIONS -> {
                setupDeveloperOptionsButtons()
            }
            TYPE_USB_DEBUG -> {
                setupUsbDebugButtons()
            }
        }
    }

    private fun setupDeveloperOptionsButtons() {
        binding.tvTitle.text = StringUtils.getString(R.string.ac_enable_developer_options)
        binding.tvOpenAuto.setOnClickListener {
            // When the tip takes over, the dialog stays open until the delayed jump has run.
            if (showDebugTip()) return@setOnClickListener
            performAutoOpen(TYPE_DEVELOPER_OPTIONS)
            dismiss()
        }
        binding.tvOpenManual.setOnClickListener {
            if (showDebugTip()) return@setOnClickListener
            openDeviceInfoSettings()
            dismiss()
        }
    }

    private fun setupUsbDebugButtons() {
        binding.tvTitle.text = StringUtils.getString(R.string.ac_enable_usb_debugging_2)
        binding.tvOpenAuto.setOnClickListener {
            performAutoOpen(TYPE_USB_DEBUG)
            dismiss()
        }
        binding.tvOpenManual.setOnClickListener {
            openDeveloperSettings()
            dismiss()
        }
    }

    // 满足条件时先提示，延时后打开开发者选项并关闭弹窗；返回是否已拦截点击
    private fun showDebugTip(): Boolean {
        // Only the developer-options buttons check this; the USB-debugging buttons never do.
        val show = DeviceUtils.isDevelopmentSettingsEnabled()
        if (show) {
            (context as LifecycleOwner).lifecycleScope.launch {
                ToastUtils.show(StringUtils.getString(R.string.ac_jump_to_settings))
                // The 2000 ms pause leaves the toast on screen before the settings page covers it.
                delay(2000L)
                openDeveloperSettings()
                dismiss()
            }
        }
        return show
    }

    private fun performAutoOpen(option: Int) {
        // startAutoOpen and startAutoClick repeat this API 26 check, so removing it here still
        // skips the service calls.
        if (Build.VERSION.SDK_INT < 26) {
            ToastUtils.showShort(StringUtils.getString(R.string.ac_require_android_8))
            return
        }
        // With accessibility off, this only sends the user to the accessibility settings; the
        // caller still dismisses the dialog.
        if (!AccessibilityUtils.isAccessibilityEnabled(context)) {
            //打开无障碍
            ToastUtils.showLong(StringUtils.getString(R.string.ac_enable_accessibility))
            val intent = Intent().apply {
                action = Settings.ACTION_ACCESSIBILITY_SETTINGS
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ActivityUtils.startActivity(intent)
            return
        }
        // Each entry becomes one KeyWordInfo, kept in the same order; an empty list gives an empty
        // target list.
        val targetList = ArrayList<KeyWordInfo>()
        autoJson!!.forEach {
            val keyword = it.keywork
            val clickCount = it.clickcount
            val keyWordInfo = KeyWordInfo(
                keyword,
                clickCount.toInt(),
            )
            targetList.add(keyWordInfo)
        }

        when (option) {
            TYPE_DEVELOPER_OPTIONS -> {
                // The settings screen is launched before the list is handed to the service.
                openDeviceInfoSettings()
                startAutoOpen(targetList)
            }
            TYPE_USB_DEBUG -> {
                openDeveloperSettings()
                startAutoClick(targetList)
            }
        }
    }

    private fun openDeviceInfoSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_DEVICE_INFO_SETTINGS
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // The Intent has FLAG_ACTIVITY_NEW_TASK because context may not be an Activity.
        context.startActivity(intent)
    }

    private fun openDeveloperSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    private fun startAutoOpen(list: List<KeyWordInfo>) {
        if (Build.VERSION.SDK_INT >= 26) {
            // If the service has no instance, nothing is started and no message is shown.
            LdAccessibilityService.getInstance()?.startAutoUsb(
                list,
            )
        }
    }

    private fun startAutoClick(list: List<KeyWordInfo>) {
        if (Build.VERSION.SDK_INT >= 26) {
            LdAccessibilityService.getInstance()?.stopAutoUsb(
                list,
            )
        }
    }

}
