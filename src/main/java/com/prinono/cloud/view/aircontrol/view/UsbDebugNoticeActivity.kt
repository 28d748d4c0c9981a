package com.prinono.cloud.view.aircontrol.view

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.ld.playstream.R
import com.ld.playstream.databinding.ActUsbDebugNoticeBinding
import com.ld.projectcore.base.LDActivity
import com.quarevo.modular.eventbus.generated.events.EventDefineOfPublishStream
import app.prefs.ScreenUtils

class UsbDebugNoticeActivity : LDActivity<ActUsbDebugNoticeBinding>() {

    override fun onCreateViewBinding(inflater: LayoutInflater): ActUsbDebugNoticeBinding {
        return ActUsbDebugNoticeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        // The page closes itself once the event reports "true"; any other value keeps it open.
        EventDefineOfPublishStream.adbRateAllowUsbDebug().j(this) {
            if (it == "true") {
                finish()
            }
        }
    }

    private fun setupViews() {
        binding.toolbar.setTitle("帮助教程")
        binding.toolbar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
        binding.toolbar.backButton.setOnClickListener { finish() }
        setupUploadNotice()
        setupDebugNotice()
    }

    private fun setupUploadNotice() {

        val text = "1、插入USB线后，选择【传输文件】"
        val spannableString = SpannableString(text)

        val highlightColor = ContextCompat.getColor(this, R.color.color_006FFF)

        val startChar = "【传输文件】"
        val startIndex = text.indexOf(startChar)
        // The marker "【传输文件】" is 6 characters long, so the span covers it together with its
        // brackets.
        val endIndex = startIndex + 6

        // The text must contain the marker: otherwise indexOf returns -1 and setSpan throws.
        spannableString.setSpan(
            ForegroundColorSpan(highlightColor),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        binding.tvTitleDes1.setText(spannableString)

    }

    private fun setupDebugNotice() {

        val text =
            "2、用USB数据线将手机连接到电脑后，需要在弹出的“一律允许使用这台计算机进行调试”窗口中点击“确定”，（如果未弹出可更换数据线或者USB端口）"
        val spannableString = SpannableString(text)

        val highlightColor = ContextCompat.getColor(this, R.color.color_006FFF)

        val startChar = "一律允许使用这台计算机进行调试"
        val startIndex = text.indexOf(startChar)
        // The phrase is 15 characters long, so the end passed below is startIndex + 17 - 2 =
        // startIndex + 15. The span stops before the closing quote.
        val endIndex = startIndex + 17

        spannableString.setSpan(
            ForegroundColorSpan(highlightColor),
            startIndex,
            endIndex - 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        val startChar2 = "确定"
        // "确定" appears only once in the text, so its first match is the button name.
        val startIndex2 = text.indexOf(startChar2)
        val endIndex2 = startIndex2 + startChar2.length

        spannableString.setSpan(
            ForegroundColorSpan(highlightColor),
            startIndex2,
            endIndex2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )


        binding.tvTitleDes2.setText(spannableString)

    }


}
