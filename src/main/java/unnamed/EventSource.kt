package unnamed

/** Where an analytics event was raised: the app's own code or a web page through the bridge. */
enum class EventSource {
    NATIVE,
    WEB,
}
