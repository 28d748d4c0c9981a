/*
 * Asks for a PC password in a centred XPopup and sends it, with the device id, player index and
 * current user id, to the device manager's queryUnlockComputer. A failed unlock is routed by its
 * code through handleResult, which reopens this dialog for password errors or shows a toast for
 * other known codes. The companion keeps one static currentPopup, so show opens no second dialog
 * while the held one reports C() as true.
 */
package com.prinono.cloud.view.preview

import android.content.Context
import android.view.View
import app.core3.AppContext
import app.prefs.DpUtil
import app.prefs.ResourceUtils
import app.prefs.SoftInputUtils
import app.prefs.ToastUtils
import com.ld.playstream.R
import com.ld.playstream.databinding.DialogInputPcPasswordBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.XPopup
import kotlin.jvm.JvmStatic

class InPutPcPassWordDialog(context: Context, val deviceId: String, val playerIndex: Int, val isRetry: Boolean) : CenterPopupView(context) {

    /**
     * Set in E(); submitPassword reads the input from it, so it must not run before E() has
     * completed.
     */
    private lateinit var bind: DialogInputPcPasswordBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_input_pc_password
    }

    override fun i() {
        super.i()
        SoftInputUtils.hideSoftInput(getHostWindow())
    }

    override fun E() {
        super.E()
        bind = DialogInputPcPasswordBinding.bind(popupImplView)
        // isRetry picks which of the two titles is visible; the other is INVISIBLE, so the layout
        // keeps its space.
        if (!isRetry) {
            bind.titleNormal.visibility = View.VISIBLE
            bind.titleRetry.visibility = View.INVISIBLE
        } else {
            bind.titleNormal.visibility = View.INVISIBLE
            bind.titleRetry.visibility = View.VISIBLE
        }
        // close goes to onCancelClick and cancel to onCloseClick; both only call o(), so the
        // pairing makes no difference.
        bind.close.setOnClickListener(::onCancelClick)
        bind.cancel.setOnClickListener(::onCloseClick)
        bind.confirm.setOnClickListener(::onConfirmClick)
    }

    private fun onCloseClick(v: View?) {
        o()
    }

    private fun onConfirmClick(v: View?) {
        submitPassword()
    }

    private fun onCancelClick(v: View?) {
        o()
    }

    private fun submitPassword() {
        val devMgr = AppContext.getInstance().deviceManager
        // The password is trimmed of surrounding whitespace, and the result arrives later through
        // the callback.
        devMgr.queryUnlockComputer(
            deviceId,
            playerIndex,
            true,
            bind.input.text.toString().trim(),
            true,
            AppContext.getInstance().accountManager.userInfo.userId
        ) { isOk, code ->
            onUnlockResult(isOk, code)
        }
        // o() runs as soon as the query is issued, before any result arrives.
        o()
    }

    private fun onUnlockResult(isOk: Boolean, code: Int) {
        // Success needs no handling here. Only failures are routed by code, once this dialog has
        // closed: show() opens nothing while it is still closing.
        if (!isOk && context != null && deviceId != null) {
            // Example: code 10003 leads handleResult to call show with isRetry true, so the dialog
            // comes back with the retry title.
            if (B()) handleResult(context, deviceId, playerIndex, code) else q { handleResult(context, deviceId, playerIndex, code) }
        }
    }


    companion object {

        private const val CODE_PASSWORD_ERROR = 10001
        private const val CODE_UNLOCK_FAILED = 10002
        private const val CODE_PASSWORD_ERROR_RETRY = 10003
        private const val CODE_UNLOCK_FAILED_ALT = 10004
        private const val CODE_NO_PERMISSION = 10005
        private const val CODE_PASSWORD_ERROR_RETRY_ALT = 10006

        /**
         * Static, so it outlives any one dialog and is replaced on every show that is not blocked.
         */
        private var currentPopup: BasePopupView? = null

        fun dismiss() {
            if (currentPopup != null && currentPopup?.C() == true) {
                currentPopup?.o()
            }
        }

        @JvmStatic
        fun show(context: Context, deviceId: String, playerIndex: Int, isRetry: Boolean) {
            if (currentPopup != null && currentPopup?.C() == true) {
                return
            }

            currentPopup = XPopup.Builder(context).Z(true).f0(false).T(false).j0(false)
                .i0(DpUtil.dpToPx(600F).toInt()).o0(PopupAnimation.ScaleAlphaFromCenter)
                .r(InPutPcPassWordDialog(context, deviceId, playerIndex, isRetry))
            currentPopup?.K()
        }

        @JvmStatic
        fun handleResult(context: Context, deviceId: String, playerIndex: Int, code: Int) {
            // 10001 reopens with the normal title, and 10003 and 10006 with the retry title. 10002
            // and 10004 toast a failure message carrying that code, 10005 toasts a permission
            // message, and any other code does nothing.
            if (code == CODE_PASSWORD_ERROR) {
                show(context, deviceId, playerIndex, false)
            } else if (code == CODE_UNLOCK_FAILED) {
                ToastUtils.show(ResourceUtils.formatString(R.string.unlock_one_tap_fail_with_args, CODE_UNLOCK_FAILED))
            } else if (code == CODE_PASSWORD_ERROR_RETRY) {
                show(context, deviceId, playerIndex, true)
            } else if (code == CODE_UNLOCK_FAILED_ALT) {
                ToastUtils.show(ResourceUtils.formatString(R.string.unlock_one_tap_fail_with_args, CODE_UNLOCK_FAILED_ALT))
            } else if (code == CODE_NO_PERMISSION) {
                ToastUtils.show(ResourceUtils.getString(R.string.user_permission_not_allow))
            } else if (code == CODE_PASSWORD_ERROR_RETRY_ALT) {
                show(context, deviceId, playerIndex, true)
            }
        }
    }
}
