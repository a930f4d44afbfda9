package unnamed

/**
 * Receives the app's analytics events: native ones, ones from web pages, and the reset that lets
 * cached events be uploaded. MainActivity's name for MapHandler (onEvent, onEventWithDefault, onReset).
 */
typealias AnalyticsDispatcher = MapHandler
