/*
 * Decides which apps a phone casting session must not open, and shows two confirm dialogs on the
 * top activity. The blocked set has three sources: a fixed list of phone and messaging packages, a
 * list parsed from downloaded JSON config, and the packages found at runtime that handle smsto:
 * intents, plus the default SMS app. Until the config callback runs, only the fixed and SMS lists
 * apply. Each dialog keeps its current view in a field, so a new show first dismisses the one
 * before it.
 */
package app.aircontrol

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Telephony
import api.CloudApiClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.ld.playstream.R
import com.prinono.cloud.core.aircontrol.bean.CallSmsBean
import com.prinono.cloud.view.dialog.DialogConfirmView
import com.lxj.xpopup.core.BasePopupView
import app.core.EnvState
import com.blankj.utilcode.util.GsonUtils
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.XPopup
import app.prefs.DpUtil

object CastRestrictions {

    /** The Kotlin callers reach the object as CastRestrictions.instance. */
    val instance: CastRestrictions get() = this

    // 电话 / 短信等禁用包名
    private var phonePackages = arrayOf(
        "com.android.contacts",
        "com.android.mms",
        "com.android.dialer",
        "com.android.incallui",
        "com.android.messaging",
        "com.android.mms.service",
        "com.huawei.incallui",
        "com.huawei.contacts",
        "com.huawei.mms",
        "com.huawei.dialer",
        "com.hihonor.incallui",
        "com.hihonor.contacts",
        "com.hihonor.mms",
        "com.hihonor.dialer",
        "com.jinghong.messagejhs"
    )

    // 短信应用包名（动态查询）
    private val smsPackages = mutableListOf<String>()

    /**
     * Stays null until config is parsed. While it is null, this source blocks nothing.
     */
    private var restrictedPackages: List<String>? = null
    var phoneCastDialog: DialogConfirmView? = null
    var envErrorDialog: DialogConfirmView? = null

    fun registerConfigListener() {
        // parseConfig runs inside the download callback. The SMS list is rebuilt here as well,
        // apart from whatever the download returns.
        CloudApiClient.getInstance().downloadFkParam { content ->
            parseConfig(content)
        }
        refreshSmsPackages()
    }

    private fun parseConfig(content: String) {
        // A null parse result returns early, so the previous list is kept.
        val bean = GsonUtils
            .fromJson<CallSmsBean>(content, CallSmsBean::class.java)
            ?: return
        // Replaces the whole list. If the config has no astrict_package, this source becomes null
        // again.
        restrictedPackages = bean.astrict_package
    }

    fun refreshSmsPackages() {
        // Clearing first lets removed apps drop out. Call this again after apps change, or the
        // list goes stale.
        smsPackages.clear()
        // 查询所有能处理 smsto: URI 的包名
        val pm = Utils.getApp().packageManager
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:")
        }
        // MATCH_DEFAULT_ONLY keeps only activities in the default category, the ones an implicit
        // startActivity could pick.
        val infos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (info in infos) {
            val pkg = info.activityInfo.packageName
            // 排除百度网盘
            if (pkg != "com.baidu.netdisk") {
                smsPackages.add(pkg)
            }
        }
        // 补充系统默认短信应用
        Telephony.Sms.getDefaultSmsPackage(Utils.getApp())?.let { def ->
            if (!smsPackages.contains(def)) smsPackages.add(def)
        }
    }

    /**
     * 判断是否应该跳过该包（禁止进入应用）。
     */
    fun isPackageBlocked(currPackageName: String): Boolean {
        // An enabled EnvState overrides every list. For example, "com.android.dialer" returns
        // false here.
        if (EnvState.isEnabled()) return false
        // Comparing with == true treats a null config list as not blocked.
        if (restrictedPackages?.contains(currPackageName) == true) return true
        if (phonePackages.contains(currPackageName)) return true
        if (smsPackages.contains(currPackageName)) return true
        return false
    }

    fun showEnvErrorDialog() {
        // With no top activity nothing is shown, and any earlier dialog stays open.
        val ctx = ActivityUtils.getTopActivity() ?: return
        // Dismissing the old view first keeps at most one env error dialog open.
        envErrorDialog?.dismiss()
        val popupView = XPopup.Builder(ctx)
        popupView
            .maxWidth(DpUtil.dpToPxWithContext(ctx, 280f).toInt())
            .borderRadius(DpUtil.dpToPxWithContext(ctx, 8f))
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .setPopupCallback(EnvErrorDismissListener())
            .asCustom(DialogConfirmView(ctx, R.layout.dialog_base)).let {
                // asCustom returns the base popup type, so the cast restores the setters of
                // DialogConfirmView.
                it as DialogConfirmView
                envErrorDialog = it
                it.setTexts("", "检测到主控端环境异常，暂时无法使用投屏功能", "")
                it.setCancelText("")
                it.setConfirmText("确定")
                it.setListeners(
                    { dismissEnvErrorDialog() },
                    { onEnvErrorCancel() })
                it.show()
            }
    }

    private fun dismissEnvErrorDialog() {
        envErrorDialog?.dismiss()
    }

    private fun onEnvErrorCancel() {}

    /**
     * Works like showEnvErrorDialog but uses its own field, so this dialog and the env error
     * dialog can be open at the same time.
     */
    fun showPhoneCastDialog() {
        val ctx = ActivityUtils.getTopActivity() ?: return
        phoneCastDialog?.dismiss()
        val popupView = XPopup.Builder(ctx)
        popupView
            .maxWidth(DpUtil.dpToPxWithContext(ctx, 280f).toInt())
            .borderRadius(DpUtil.dpToPxWithContext(ctx, 8f))
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .setPopupCallback(PhoneCastDismissListener())
            .asCustom(DialogConfirmView(ctx, R.layout.dialog_base)).let {
                it as DialogConfirmView
                phoneCastDialog = it
                it.setTexts("", "手机投屏时无法使用电话和短信等禁用应用", "")
                it.setCancelText("")
                it.setConfirmText("我知道了")
                it.setListeners(
                    { dismissPhoneCastDialog() },
                    { onPhoneCastCancel() })
                it.show()
            }
    }

    private fun dismissPhoneCastDialog() {
        phoneCastDialog?.dismiss()
    }

    private fun onPhoneCastCancel() {}

    /**
     * The dismiss callbacks do nothing, so neither field is cleared on dismiss. The old reference
     * is only dismissed again on the next show.
     */
    private class PhoneCastDismissListener : SimpleCallback() {
        override fun onDismiss(popupView: BasePopupView) {}
    }

    private class EnvErrorDismissListener : SimpleCallback() {
        override fun onDismiss(popupView: BasePopupView) {}
    }
}
