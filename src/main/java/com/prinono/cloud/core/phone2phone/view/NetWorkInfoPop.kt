/*
 * A popup anchored to a view that shows video bitrate and delay from a ZegoPlayStreamQuality
 * sample. createPopup builds it through XPopup, onCreate binds the layout, and setData fills the
 * two text views.
 */
package com.prinono.cloud.core.phone2phone.view

import android.content.Context
import android.view.View
import com.ld.playstream.R
import com.ld.playstream.databinding.PopNetworkinfoBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.XPopup
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import java.text.DecimalFormat

class NetWorkInfoPop(context: Context) : PositionPopupView(context) {

    private lateinit var binding: PopNetworkinfoBinding

    override fun onCreate() {
        super.onCreate()
        binding = PopNetworkinfoBinding.bind(popupImplView)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.pop_networkinfo
    }

    /**
     * A null sample leaves the text unchanged. Because binding is lateinit, calling this before
     * onCreate throws.
     */
    fun setData(netData: ZegoPlayStreamQuality?) {
        netData?.let {
            // "#.00" always prints two decimals and drops a zero integer part, so 5.5 gives "5.50"
            // and 0.25 gives ".25".
            val decimalFormat = DecimalFormat("#.00")
            val kbs = decimalFormat.format(it.videoKBPS.toDouble())
            binding.tvSeed.text = "$kbs kb/s"
            binding.tvDelay.text = "${it.delay} ms"
        }
    }


    companion object {
        fun  createPopup(context: Context,view: View): BasePopupView{
            return XPopup.Builder(context)
                .isViewMode(true)
                .setHasShadowBg(false)
                .setDismissOnTouchOutside(false)
                .setHasBlurBg(true)
                .atView(view)
                .asCustom(NetWorkInfoPop(context))
        }
    }



}
