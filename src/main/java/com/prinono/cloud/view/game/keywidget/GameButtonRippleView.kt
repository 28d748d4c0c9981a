/*
 * Draws expanding, fading copies of one ripple bitmap, one per addRipple call. Each ripple is a
 * RippleInfo with its own ValueAnimator that counts 0 to 255 over 260 ms. The shared update
 * callback turns the count into alpha and scale, and on the final frame it removes the ripple and
 * pools it, keeping at most six. onDraw paints every live ripple in list order.
 */
package com.prinono.cloud.view.game.keywidget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.ld.playstream.R
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.JvmOverloads

class GameButtonRippleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    companion object {

        // Fades the ripple out while scaling it up; a finished ripple goes back to the pool
        private fun onRippleUpdate(
            endAlpha: Int,
            info: GameButtonRippleView.RippleInfo,
            startScale: Float,
            endScale: Float,
            view: GameButtonRippleView,
            it: ValueAnimator,
        ) {
            val value = it.animatedValue as Int
            info.alpha = endAlpha - value
            (Math.abs(endScale - startScale) / endAlpha * value).let {
                // Example: with start 1.3, end 1.69 and value 128, scale is 1.3 + 0.39 / 255 * 128
                // ≈ 1.496 and alpha is 127.
                info.scale = startScale + it
            }
            val ripples = view.ripples
            // Only the newest ripple's update invalidates, so several overlapping ripples cause
            // one invalidate per frame instead of one each.
            if (ripples.last() == info) {
                view.invalidate()
            }
            if (value == endAlpha) {
                ripples.remove(info)
                if (view.pool.size < view.poolSize) {
                    view.pool.offer(info)
                }
            }
        }

    }

    private val rippleBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.game_ripple)
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val matrix: Matrix = Matrix()
    private val ripples = mutableListOf<RippleInfo>()
    private val pool = ConcurrentLinkedQueue<RippleInfo>()
    private val poolSize = 6
    var btnWidth = 0
    var scaleValue = 1.3f

    data class RippleInfo(
        var alpha: Int = 0,
        var scale: Float = 0f,
        var valueAnimator: ValueAnimator? = null
    )

    fun addRipple() {
        /**
         * A pooled RippleInfo reuses the animator and scales fixed when it was built, so changes
         * to btnWidth or scaleValue reach only newly built ripples.
         */
        val ri = pool.poll() ?: RippleInfo().let { info ->
            val fromValue = btnWidth / rippleBitmap.width.toFloat()
            // A btnWidth of 130 over a 100 px bitmap gives 1.3 to 1.69; with btnWidth still 0 both
            // scales are 0 and nothing shows.
            val toValue = fromValue * scaleValue
            val endAlpha = 255
            ValueAnimator.ofInt(0, endAlpha).also { va ->
                va.interpolator = DecelerateInterpolator()
                va.duration = 260
                va.addUpdateListener {
                    onRippleUpdate(endAlpha, info, fromValue, toValue, this, it)
                }
            }.let {
                info.valueAnimator = it
            }
            info
        }
        ripples.add(ri)
        ri.valueAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pool.clear()
        ripples.forEach { rippleInfo ->
            rippleInfo.valueAnimator?.cancel()
        }
        ripples.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ripples.indices.forEach { index ->
            val info = ripples[index]
            val width = measuredWidth
            val left = (width - rippleBitmap.width) / 2
            matrix.reset()
            paint.reset()
            paint.alpha = info.alpha
            matrix.postTranslate(left.toFloat(), left.toFloat())
            // The bitmap is first centred using the width for both axes, then scaled about the
            // view's centre. With width 200 and a 100 px bitmap it sits at 50..150, and scale 1.3
            // widens that to 35..165.
            matrix.postScale(info.scale, info.scale, (width shr 1).toFloat(), (width shr 1).toFloat())
            canvas.drawBitmap(rippleBitmap, matrix, paint)
        }
    }

}
