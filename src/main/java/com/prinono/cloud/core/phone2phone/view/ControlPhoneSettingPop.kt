/*
 * A popup anchored to a view that shows the voice mute state, a navigation-bar toggle label and
 * network speed and latency. createPopup builds it through XPopup, and onCreate binds the layout
 * and sets default text. setListener routes taps on the voice, control and navigation-bar items to
 * a SettingListener and closes the popup after each tap. The host updates the shown state through
 * setVoiceMute, setNavBarText and setNetData.
 */
package com.prinono.cloud.core.phone2phone.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ld.playstream.R
import com.ld.playstream.databinding.DialogControlphonesettingBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.XPopup
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import java.text.DecimalFormat
import com.blankj.utilcode.util.StringUtils

class ControlPhoneSettingPop(context: Context) : PositionPopupView(context) {

    /**
     * Mirrors the last value passed to setVoiceMute; the popup only shows it and does not apply
     * it.
     */
    var voiceMuted = false

    private lateinit var binding: DialogControlphonesettingBinding

    override fun onCreate() {
        super.onCreate()
        binding = DialogControlphonesettingBinding.bind(popupImplView)
        // Every creation starts in the unmuted state, whatever voiceMuted held before.
        setVoiceMute(false)
        binding.tvNetSpeed.text =
            StringUtils.getString(R.string.ac_network_speed) + " :0 " + "kb/s"
        binding.tvNetDelay.text =
            StringUtils.getString(R.string.ac_latency) + "  :" + "ms"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_controlphonesetting
    }

    interface SettingListener {
        fun onVoiceClick()
        fun onControlClick()
        fun onNavBarClick()
    }

    /**
     * Each tap calls the listener first, then dismisses the popup.
     */
    fun setListener(listener: SettingListener) {
        findViewById<View>(R.id.setting_voice).setOnClickListener {
            listener.onVoiceClick()
            dismiss()
        }
        findViewById<View>(R.id.setting_control).setOnClickListener {
            listener.onControlClick()
            dismiss()
        }
        findViewById<View>(R.id.setting_nav_bar).setOnClickListener {
            listener.onNavBarClick()
            dismiss()
        }
    }

    /**
     * The label shows the opposite action: a true status offers to disable the keys.
     */
    fun setNavBarText(barStatus: Boolean) {
        if (barStatus) {
            findViewById<TextView>(R.id.tv_nav_bar).text =
                StringUtils.getString(R.string.ac_disable_navigation_keys)
        } else {
            findViewById<TextView>(R.id.tv_nav_bar).text =
                StringUtils.getString(R.string.ac_enable_navigation_keys)
        }
    }

    fun setNetData(mLastStreamQuality: ZegoPlayStreamQuality) {
        // "#" with zero fraction digits prints a whole number, for example 123.6 becomes "124".
        val df = DecimalFormat("#")
        df.maximumFractionDigits = 0
        val kbs = df.format(mLastStreamQuality.videoKBPS.toDouble())
        val speed = StringUtils.getString(R.string.ac_network_speed)
        val delay = StringUtils.getString(R.string.ac_latency)
        binding.tvNetSpeed.text = "$speed: $kbs kb/s"
        binding.tvNetDelay.text = "$delay: ${mLastStreamQuality.delay} ms"
    }

    /**
     * While muted, the label offers to enable sound, and while unmuted it offers to disable it.
     */
    fun setVoiceMute(isMute:Boolean){
        voiceMuted = isMute
        if(voiceMuted){
            binding.ivVoiceState.setImageResource(R.drawable.close_voice_open)
            binding.tvVoiceState.text = StringUtils.getString(R.string.ac_enable_sound)
        }else{
            binding.ivVoiceState.setImageResource(R.drawable.close_voice_close)
            binding.tvVoiceState.text = StringUtils.getString(R.string.ac_disable_sound)
        }
    }

    companion object {
        /**
         * Returns a popup that is built but not shown: blurred background, no shadow, not
         * dismissed by outside taps, positioned at the given view.
         */
        fun  createPopup(context: Context,view: View): BasePopupView{
            return XPopup.Builder(context)
                .isViewMode(true)
                .setHasShadowBg(false)
                .setDismissOnTouchOutside(false)
                .setHasBlurBg(true)
                .atView(view)
                .asCustom(ControlPhoneSettingPop(context))
        }
    }
}
