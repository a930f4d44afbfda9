package unnamed

import android.content.Context

/**
 * The AppsFlyer analytics provider (its log tag is AppsFlyerDeliveryListener's): what
 * AppsFlyerEventLogger logs an event for (`host`, the context AppsFlyer's logEvent takes) and
 * hands to the delivery listener. AppsFlyerEventLogger names it AppsFlyerContext.
 */
class AppsFlyerAnalyticsProvider(@JvmField val host: Context)

typealias AppsFlyerContext = AppsFlyerAnalyticsProvider
