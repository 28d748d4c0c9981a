package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.ld.playstream.R

/** The ongoing notification that keeps the screen-capture service in the foreground. */
object ScreenCaptureNotifier {
    private const val CHANNEL_ID = "screen_capture"
    private const val NOTIFICATION_ID = 0x5C

    fun showNotification(service: Service): Pair<Int, Notification> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = service.getString(R.string.ac_screen_mirroring_success)
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(service.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_menu_view)
            .setContentTitle(service.getString(R.string.ac_screen_mirroring_success))
            .setOngoing(true)
            .build()
        return Pair(NOTIFICATION_ID, notification)
    }
}
