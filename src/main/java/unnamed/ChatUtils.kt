package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Helpers the chat screens share (only the members their callers use). */
object ChatUtils {
    /** The drawable of [resId], vector drawables included. */
    @JvmStatic
    fun loadDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    /** kotlinx.coroutines.delay (TokenRefresher waits between refresh attempts). */
    suspend fun delayCoroutine(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
