package unnamed

import androidx.compose.runtime.MutableState

// Bodies of other classes that R8 merged into AppsFlyerEventLogger (the locale sync, the navigation fallback), moved
// here unchanged so that its AppsFlyer and Firebase bodies compile.
internal class AppsFlyerEventLoggerMisc {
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
