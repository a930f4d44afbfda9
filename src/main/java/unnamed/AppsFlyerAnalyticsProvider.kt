package unnamed

import android.content.Context

/**
 * The AppsFlyer analytics provider (its log tag is AppsFlyerDeliveryListener's): the app's events whose targets name
 * it are logged to AppsFlyer by AppsFlyerEventLogger (`host`, the context AppsFlyer's logEvent takes), and handed
 * to the delivery listener. AppsFlyerEventLogger names it AppsFlyerContext.
 */
class AppsFlyerAnalyticsProvider(@JvmField val host: Context) : AnalyticsProvider {
    override val key: FirebaseUserScopeKey get() = KEY

    override suspend fun send(eventName: String, parameters: Map<String, Any?>) =
        AppsFlyerEventLogger().trackEvent(this, eventName, parameters)

    companion object {
        const val KEY = "appsflyer"
    }
}

typealias AppsFlyerContext = AppsFlyerAnalyticsProvider
