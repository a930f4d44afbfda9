package unnamed

/**
 * Receives the app's analytics events: native ones, ones from web pages, and the reset that lets
 * cached events be uploaded.
 */
interface AnalyticsDispatcher {
    fun onEvent(eventName: String, payload: Map<*, *>)

    fun onEventWithDefault(eventName: String, payload: Map<*, *>)

    fun onReset()
}
