/*
 * A full-screen view that shows a QR code built from a caller's string, plus a title and
 * description naming a player. Building the view inflates its layout, then wires a back button
 * that finishes the host activity. The host calls setQrCodeImgData to encode and show the code,
 * and setTitle to fill the toolbar text and highlight the name. mergeLogo is a standalone helper
 * that centres a logo over a QR bitmap and returns a new bitmap.
 */
package com.prinono.cloud.core.phone2phone.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.ld.playstream.R
import com.ld.playstream.databinding.ViewAcQrCodeBinding
import com.journeyapps.barcodescanner.BarcodeEncoder
import locale.LocaleManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils

class AcQrCodeView : FrameLayout {

    /**
     * Set by initView, which every constructor calls, so it is ready once construction returns.
     */
    lateinit var binding: ViewAcQrCodeBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        // The layout is inflated without a parent and then added as a child, so it fills this
        // FrameLayout under the FrameLayout's own rules.
        binding =
            ViewAcQrCodeBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_ac_qr_code, null).apply {
                addView(this)
            })
        // The back button requires the view's context to be an AppCompatActivity, or the cast
        // throws.
        binding.backButtonImage.setOnClickListener {
            (context as AppCompatActivity).finish()
        }
        // An empty listener still makes the container clickable, so taps on it are consumed and do
        // not reach views underneath.
        binding.container.setOnClickListener {

        }
    }

    /**
     * Encodes the string as a 188dp square QR matrix, turns it into a bitmap and sets it on the
     * image view; any exception is printed and the previous image stays.
     */
    fun setQrCodeImgData(qrcode: String) {
        try {
            BitmapFactory.decodeResource(
                resources,
                R.drawable.qr_wj_logo
            )
            //生成二维码
            val writer = MultiFormatWriter()
            val hints: MutableMap<EncodeHintType, Any> = HashMap()
            //去掉白边
            hints[EncodeHintType.MARGIN] = 1
            val bm = writer.encode(
                qrcode,
                BarcodeFormat.QR_CODE,
                SizeUtils.dp2px(188f),
                SizeUtils.dp2px(188f),
                hints
            )
            val mBitmap = BarcodeEncoder().createBitmap(bm)
            binding.qrCodeImage.setImageBitmap(mBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 插入logo
     */
    fun mergeLogo(qrCodeBitmap: Bitmap, logoBitmap: Bitmap): Bitmap {
        // 获取二维码和 logo 的宽高
        val qrCodeWidth = qrCodeBitmap.width
        val qrCodeHeight = qrCodeBitmap.height
        val logoWidth = logoBitmap.width
        val logoHeight = logoBitmap.height

        // 按照二维码大小的 1/4 计算缩放比例
        val scale = qrCodeWidth.toFloat() / (logoWidth * 4)
        // The logo is scaled so its width becomes a quarter of the QR width, keeping its aspect
        // ratio: with a 400px QR code and a 200x100 logo, scale is 400 / 800 = 0.5, giving 100x50.
        val scaledLogoWidth = (logoWidth * scale).toInt()
        val scaledLogoHeight = (logoHeight * scale).toInt()

        val scaledLogoBitmap = Bitmap.createScaledBitmap(logoBitmap, scaledLogoWidth, scaledLogoHeight, true)

        // 计算 logo 在二维码中的位置，使其居中
        val left = (qrCodeWidth - scaledLogoBitmap.width) / 2
        // Continuing the example, left = (400 - 100) / 2 = 150 and top = (400 - 50) / 2 = 175.
        val top = (qrCodeHeight - scaledLogoBitmap.height) / 2

        // 创建一个新的位图，用于合并二维码和 logo
        val combinedBitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, qrCodeBitmap.config ?: Bitmap.Config.ARGB_8888)

        // 绘制二维码和 logo
        val canvas = Canvas(combinedBitmap)
        // The QR code is drawn first so the logo covers its centre.
        canvas.drawBitmap(qrCodeBitmap, 0f, 0f, null)
        canvas.drawBitmap(scaledLogoBitmap, left.toFloat(), top.toFloat(), null)

        return combinedBitmap
    }

    /**
     * Pads the toolbar, sets the title from the locale and the player name, then builds a
     * description with the name coloured.
     */
    fun setTitle(playerName: String) {

        val statusBarHeight = BarUtils.getStatusBarHeight()
        // Top padding equals the status bar height and bottom padding is half of it.
        binding.toolbar.setPadding(0, statusBarHeight, 0, statusBarHeight / 2)

        val locale = LocaleManager.getLocale()
        if (locale != null) {
            // For KR or US locales the title is the bare name; other locales, or no locale, get
            // the string-resource prefix.
            if (locale.country =="KR" || locale.country=="US"){
                binding.guideTitle.text = playerName
            }else{
                binding.guideTitle.text = StringUtils.getString(R.string.ac_remote_active) + playerName
            }
        }else{
            binding.guideTitle.text = StringUtils.getString(R.string.ac_remote_active) + playerName
        }
        var playerNameFormat = playerName
        // Names over 15 characters are cut to 15 plus "...", so a 20-character name becomes 18
        // characters.
        if (playerName.length > 15) {
            playerNameFormat = playerName.substring(0, 15)
            playerNameFormat += "..."
        }

        val fullText = StringUtils.getString(R.string.ac_remote_qrcode_dec, playerNameFormat)

        // If the formatted text does not contain the name, indexOf returns -1, the span is skipped
        // and the description text is left unchanged.
        val startIndex = fullText.indexOf(playerNameFormat)
        val endIndex = startIndex + playerNameFormat.length

        val spannableString = SpannableString(fullText)
        val greenColor = resources.getColor(R.color.color_0068FF)

        if (startIndex >= 0 && endIndex >= 0 && startIndex <= endIndex) {
            spannableString.setSpan(
                ForegroundColorSpan(greenColor),
                startIndex,
                endIndex,
                0
            )

            binding.qrCodeDescription.text = spannableString
        }
    }
}
