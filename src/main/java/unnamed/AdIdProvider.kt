package unnamed

import android.content.Context

/**
 * The advertising id. Google Play services' ad-id service can't be had in this build, so no id is
 * ever given and tracking counts as limited.
 */
object AdIdProvider {
    class AdInfo(val id: String?, private val limitTracking: Boolean) {
        /** True when the user asked not to be tracked. */
        fun request(): Boolean = limitTracking
    }

    @JvmStatic
    fun requestAdInfo(@Suppress("UNUSED_PARAMETER") context: Context): AdInfo = AdInfo(null, true)
}
