package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.atomic.AtomicReference

/** What the request and event headers take from the app and its session. */
class DeviceInfoProvider(
    val context: Context,
    val session: SessionStateManager,
    val buildConfig: LitoNetworkConfig,
) {
    /** The messaging token, once Firebase has handed it out. */
    val pushToken = AtomicReference<String?>(null)

    /** The device id sent with events: the Android ID, read once. */
    val fetchRemoteConfig: Lazy<String?> = lazy { androidId(context) }

    /** Asks Firebase for the messaging token while none is known; it arrives in pushToken. */
    fun refresh() {
        if (pushToken.get() != null) return
        runCatching {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { pushToken.set(it) }
        }
    }

    companion object {
        /** The Android ID, "" when it can't be read. */
        @JvmStatic
        fun defaultId(): String = Combine.getAdditionalInfo().orEmpty()

        /** Trimmed text, "" for none. */
        @JvmStatic
        fun sanitizeString(value: String?): String = value?.trim().orEmpty()

        @SuppressLint("HardwareIds")
        private fun androidId(context: Context): String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
