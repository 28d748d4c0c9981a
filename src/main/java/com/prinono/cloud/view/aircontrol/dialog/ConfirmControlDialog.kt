/*
 * Shows a centered popup asking the user to accept or refuse an incoming control request described
 * by connectInfo. The companion showDialog is the entry point: it builds the dialog, stores it in
 * currentDialog and hands it to an XPopup builder. On creation the popup binds its layout and
 * wires agree to launch ApplyPermissionActivity and cancel to refuseConnect. It then observes the
 * push-stream success and risk3 events and fills in the requester's label and image from its
 * device type.
 */
package com.prinono.cloud.view.aircontrol.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.ld.cloud.core.LdMessage
import com.ld.playstream.R
import com.ld.playstream.databinding.ActConfirmcontrolBinding
import com.prinono.cloud.core.aircontrol.ConnectPhoneInfo
import com.prinono.cloud.view.aircontrol.view.ApplyPermissionActivity
import com.lxj.xpopup.core.CenterPopupView
import com.quarevo.modular.eventbus.generated.events.EventDefineOfPublishStream
import com.lxj.xpopup.XPopup
import kotlin.jvm.JvmStatic
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import app.core3.AppContext

class ConfirmControlDialog(context: Context, private val connectInfo: ConnectPhoneInfo?, private val mode: Int) : CenterPopupView(context) {

    private lateinit var binding: ActConfirmcontrolBinding

    /**
     * currentDialog holds the most recently built dialog, so the next showDialog call can call o()
     * on it before building a replacement.
     */
    companion object {
        private var currentDialog: ConfirmControlDialog? = null
        
        /**
         * The new dialog is assigned before the builder runs, so currentDialog always refers to
         * the instance passed to asCustom. Touch-outside and back-press dismissal are both off,
         * which leaves the two buttons and the two observed events as the only paths in this class
         * that call o().
         */
        @JvmStatic
        fun showDialog(context: Context, connectInfo: ConnectPhoneInfo?, mode: Int) {
            // 如果已经有一个对话框显示，先关闭它
            currentDialog?.o()

            // 创建新的对话框
            currentDialog = ConfirmControlDialog(context, connectInfo, mode)

            // 创建弹窗构建器并链式设置配置，然后显示
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .borderRadius(SizeUtils.dp2px(8f).toFloat())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(false)
                .asCustom(currentDialog)
                .K()
        }
    }

    /**
     * The lateinit binding is used by both setListeners and observeEvents, so initBinding has to
     * run first.
     */
    override fun onCreate() {
        super.onCreate()
        initBinding()
        setListeners()
        observeEvents()
    }

    private fun initBinding() {
        binding = ActConfirmcontrolBinding.bind(popupContentView)
    }

    private fun setListeners() {
        binding.btnAgree.setOnClickListener { onApplyPermissionClick(it) }
        binding.btnCancel.setOnClickListener { onDisconnectClick(it) }

    }

    /**
     * Forwards mode and the connection info to ApplyPermissionActivity, with AirControlOneKey
     * fixed to false; the popup itself is left as it is.
     */
    private fun onApplyPermissionClick(view: View) {
        val intent = Intent(context, ApplyPermissionActivity::class.java)
        intent.putExtra("MODE", mode)
        intent.putExtra("CONNECT_PHONE_REQ", connectInfo)
        intent.putExtra("AirControlOneKey", false)
        ActivityUtils.startActivity(intent)
    }

    /**
     * When connectInfo or its deviceID is null, no refusal is sent, but o() is still called.
     */
    private fun onDisconnectClick(view: View) {
        connectInfo?.deviceID?.let { deviceId ->
            AppContext.getInstance().phoneController.refuseConnect(deviceId)
        }
        o()
    }


    private fun onPushStreamSuccess(unused: Void?) {
        o()
    }
    private fun onRisk3Notice(unused: Void?) {
        o()
    }

    private fun observeEvents() {
        // The context must implement LifecycleOwner or this cast throws ClassCastException; both
        // observers follow that owner's lifecycle, not the popup's.
        val owner = context as LifecycleOwner
        EventDefineOfPublishStream.pushStreamSuccess().observe(owner, Observer { onPushStreamSuccess(it) })
        EventDefineOfPublishStream.risk3Notice().observe(owner, Observer { onRisk3Notice(it) })
        connectInfo?.let {
            it.devicesType?.let { devicesType ->
                if (devicesType == LdMessage.DevicesType.TYPE_WINDOWS) {
                    binding.tvPcName.text = StringUtils.getString(R.string.ac_computer) + ": " + connectInfo?.deviceName
                    binding.ivReceiveDes.setImageResource(R.drawable.request_screen_title)
                } else if (devicesType == LdMessage.DevicesType.TYPE_ANDROID || devicesType == LdMessage.DevicesType.TYPE_IOS) {
                    binding.tvPcName.text = StringUtils.getString(R.string.ac_phone) + ": " + connectInfo?.deviceName
                    binding.ivReceiveDes.setImageResource(R.drawable.phone_req_screen_title)
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.act_confirmcontrol
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
