package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zalriren.lito.R

/** The notification channel that push messages are posted on. */
object NotificationChannelHelper {
    const val PUSH_CHANNEL_ID = "lito_push"

    /** Called once at app start. */
    @JvmStatic
    fun createChannels(context: Context) {
        ensureChannel(context)
    }

    /** Creates the push channel if needed and returns its id. */
    @JvmStatic
    fun ensureChannel(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(PUSH_CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        PUSH_CHANNEL_ID,
                        context.getString(R.string.push_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT,
                    )
                )
            }
        }
        return PUSH_CHANNEL_ID
    }
}
