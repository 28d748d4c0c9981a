package com.ld.smile.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ld.smile.LDSdk
import com.ld.smile.cache.LDCache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Small helpers the SDK's screens and requests share. */
object LDUtil {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val dateFormats = ThreadLocal<MutableMap<String, SimpleDateFormat>>()

    /** The resumed (or last started) activity of the app, as LDSdk's lifecycle callbacks saw it. */
    @JvmStatic
    fun getTopActivity(): Activity? = LDSdk.getTopActivity()

    @JvmStatic
    fun toast(message: String?) {
        if (message.isNullOrEmpty()) return
        runMain { Toast.makeText(LDSdk.getApp(), message, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun toast(resId: Int) {
        toast(LDSdk.getApp().getString(resId))
    }

    @JvmStatic
    fun toJson(any: Any?): String = getGson().toJson(any)

    @JvmStatic
    fun getIdentifier(context: android.content.Context, type: String, name: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    /** One SimpleDateFormat per pattern and thread, as SimpleDateFormat is not thread-safe. */
    @JvmStatic
    fun getSafeDateFormat(pattern: String): SimpleDateFormat {
        var map = dateFormats.get()
        if (map == null) {
            map = HashMap()
            dateFormats.set(map)
        }
        return map.getOrPut(pattern) { SimpleDateFormat(pattern, Locale.getDefault()) }
    }

    @JvmStatic
    fun millis2String(millis: Long, format: DateFormat): String = format.format(Date(millis))

    /** Decodes a Base64 image, with or without a "data:image/...;base64," prefix. */
    @JvmStatic
    fun stringToBitmap(data: String?): Bitmap? {
        if (data.isNullOrEmpty()) return null
        return try {
            val raw = data.substringAfter("base64,", data)
            val bytes = Base64.decode(raw, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    @JvmStatic
    fun getRoundedCornerBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val radius = bitmap.height / 8f
        paint.color = Color.BLACK
        canvas.drawRoundRect(RectF(rect), radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    @JvmStatic
    fun transparentStatusBar(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    internal fun post(block: () -> Unit) {
        mainHandler.post(block)
    }
}

private val sdkGson: Gson by lazy { GsonBuilder().disableHtmlEscaping().create() }

fun getGson(): Gson = sdkGson

/** Reads an entry of the configured LDCache that never expires; "" when there is none. */
fun loadCache(key: String): String {
    return LDCache.getInstance()?.load(key, Long.MAX_VALUE, String::class.java) ?: ""
}

/** Runs the block now when already on the main thread, else posts it there. */
fun runMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else LDUtil.post(block)
}

/** A JSON request body of the map, as the SDK's services take it. */
fun Map<String, Any?>.toRequestBody(): RequestBody =
    getGson().toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())

@JvmName("mapToRequestBody")
fun toRequestBody(params: Map<String, Any?>): RequestBody = params.toRequestBody()
