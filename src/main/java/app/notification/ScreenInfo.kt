package app.notification

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.blankj.utilcode.util.Utils

/** The phone's real screen size in pixels, in its current orientation (width, height). */
object ScreenInfo {
    fun getScreenSize(): Pair<Int, Int> {
        val wm = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getRealSize(point)
        return Pair(point.x, point.y)
    }
}
