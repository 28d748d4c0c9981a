/*
 * A centred dialog that offers a VIP purchase and reports analytics steps around it. show reports
 * the opening step, and the pay button reports another step, dismisses the dialog and starts the
 * purchase flow. PayVipDialogFactory attaches a PayVipDismissListener, so the caller's Dismissible
 * runs whenever the dialog closes, whichever button closed it.
 */
package com.prinono.cloud.core.phone2phone.view

import android.content.Context
import android.os.Bundle
import app.core.EnvState
import com.ld.playstream.R
import com.ld.playstream.databinding.DialogP2pVipBinding
import com.ld.projectcore.base.LDActivity
import com.prinono.cloud.core.log.LogManager
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import app.dialog.api.Dismissible
import com.blankj.utilcode.util.StringUtils
import app.misc.PayUtils

class PayVipDialog @JvmOverloads constructor(
    context: Context
) : CenterPopupView(context)  {

    private lateinit var binding: DialogP2pVipBinding

    override fun onCreate() {
        super.onCreate()
        binding = DialogP2pVipBinding.bind(popupImplView)
        binding.payButton.setOnClickListener {
            // Reporting and dismissal happen before the purchase screen starts. The cast requires
            // the dialog's context to be an LDActivity.
            LogManager.reportVipActStep(101,5)
            dismiss()
            val buyBundle = Bundle()
            buyBundle.putInt("scene", 1)
            buyBundle.putInt("index", 0)
            buyBundle.putInt("eventId", 101)
            PayUtils.startBuyVip(context as LDActivity<*>,buyBundle)
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        // Debug builds take the text from a string resource, while other builds use a fixed
        // literal.
        if (EnvState.isDebug()){
            binding.desText.text = StringUtils.getString(R.string.ac_open_membership_old)
        }else{
            binding.desText.text = "赠送会员无法使用手机控制手机功能，是否立即开通？"
        }
    }

    override fun show(): BasePopupView {
        // The step is reported before the popup is shown, on every call to show.
        LogManager.reportVipActStep(101,1)
        return super.show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_p2p_vip
    }

    companion object {
        /**
         * The returned popup is not yet shown, and the listener's dismiss runs after any close.
         */
        fun  PayVipDialogFactory(context: Context,listener:Dismissible):BasePopupView{
            return XPopup.Builder(context).
            setHasBlurBg(false).
            setHasStatusBar(false).
            setOnDismissListener(PayVipDismissListener(listener)).
            asCustom(PayVipDialog(context))

        }
    }
}
