package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Where a screen shows a short message from its view model (LoginScreen's MessageEffect, the chat's event
 * effects): a toast. The root provides one through [MessageHostLocal.LocalMessageHost].
 */
class MessageHost(private val context: Context) {
    fun show(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic fun show(host: MessageHost, message: String) = host.show(message)
    }
}

object MessageHostLocal {
    /** The screen's message host; null where no root provides one. */
    @JvmField val LocalMessageHost: ProvidableCompositionLocal<MessageHost?> = staticCompositionLocalOf { null }
}
