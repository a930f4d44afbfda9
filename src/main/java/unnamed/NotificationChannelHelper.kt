package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zalriren.lito.R

/** The app's notification channel: made at start and before each notification is posted. */
object NotificationChannelHelper {

    private const val DEFAULT_CHANNEL_ID = "lito_default"

    @JvmStatic
    fun createChannels(context: Context) {
        ensureChannel(context)
    }

    /** Makes the channel if it is missing (channels exist from API 26) and returns its id. */
    @JvmStatic
    fun ensureChannel(context: Context): String {
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        DEFAULT_CHANNEL_ID,
                        context.getString(R.string.notification_channel_default),
                        NotificationManager.IMPORTANCE_DEFAULT,
                    ),
                )
            }
        }
        return DEFAULT_CHANNEL_ID
    }
}
