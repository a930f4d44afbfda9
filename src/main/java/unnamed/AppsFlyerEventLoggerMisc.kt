package unnamed

import android.os.Bundle
import androidx.compose.runtime.MutableState

// Bodies of other classes that R8 merged into AppsFlyerEventLogger (the Firebase event logging, the locale sync,
// the navigation fallback), moved here unchanged so that its AppsFlyer bodies compile.
internal class AppsFlyerEventLoggerMisc {
    fun logFirebaseEvent(
        tracker: FirebaseAnalyticsTracker,
        eventName: String,
        params: Map<String, Any>,
    ) {
        // The name is trimmed, sanitized and cut to 40 characters; if it still fails the pattern,
        // nothing is logged.
        val normalizedEventName =
            eventName
                .trim()
                .replace(NameSanitizer, "_")
                .take(40)
                .takeIf { it.matches(FirebaseAnalyticsTracker.EventNamePattern) }
                ?: return

        val bundle = Bundle()
        // Only the first 25 entries, in the map's iteration order, are kept.
        params.asSequence()
            .map { (key, value) -> key to value }
            .take(25)
            .toMap()
            .forEach { (key, value) ->
                val safeKey = key

                // Strings are cut to 100 characters, ints widen to Long, floats to Double, and
                // booleans become 1 or 0; other types are skipped.
                when (value) {
                    is String -> bundle.putString(safeKey, value.take(100))
                    is Int -> bundle.putLong(safeKey, value.toLong())
                    is Long -> bundle.putLong(safeKey, value)
                    is Float -> bundle.putDouble(safeKey, value.toDouble())
                    is Double -> bundle.putDouble(safeKey, value)
                    is Boolean -> bundle.putLong(safeKey, if (value) 1L else 0L)
                    else -> Unit
                }
            }

        tracker.analytics.logEvent(normalizedEventName, bundle)
    }

    suspend fun syncLocale(
        collector: y46,
        locale: DeviceLocaleRepository,
        track: Track,
    ) {
        collector.f(
            locale.languageTag,
            track.value,
        )
    }

    fun navigateFallback(
        navigator: ActionCallback,
        route: MediaKind?,
        hasNetwork: MutableState<Boolean>,
    ) {
        val router = navigator.router
        // Navigation happens only with network, a route, and Repository as the fallback route.
        if (!hasNetwork.value || route == null || router.fallbackRoute != Repository) {
            return
        }

        // A route already in the page states is popped back to rather than pushed again.
        if (router.pageStates.keys.contains(route)) {
            navigator.popTo(route)
        } else {
            navigator.navigate(route)
        }
    }
}
