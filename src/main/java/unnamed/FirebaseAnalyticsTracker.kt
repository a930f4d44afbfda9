package unnamed

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The Firebase Analytics provider beside AppsFlyer's (AppsFlyerEventLogger.logFirebaseEvent names it and logs to its
 * [analytics]): the app's events whose targets name it are logged to Firebase under Firebase's name rules. The SDK reads
 * the placeholder google_app_id of res/values/google_services.xml.
 */
class FirebaseAnalyticsTracker(@JvmField val analytics: FirebaseAnalytics) : AnalyticsProvider {
    override val key: FirebaseUserScopeKey get() = KEY

    @Suppress("UNCHECKED_CAST")
    override suspend fun send(eventName: String, parameters: Map<String, Any?>) =
        AppsFlyerEventLogger().logFirebaseEvent(this, eventName, parameters.filterValues { it != null } as Map<String, Any>)

    companion object {
        const val KEY = "firebase"

        /** A Firebase event name: a letter, then letters, digits and underscores. */
        val EventNamePattern = Regex("[A-Za-z][A-Za-z0-9_]*")
    }
}

/** What a Firebase event name may not hold; logFirebaseEvent puts an underscore in its place. */
val NameSanitizer = Regex("[^A-Za-z0-9_]")
