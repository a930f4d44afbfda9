package unnamed

/** One analytics event handed to the outbox: its name, the user it was recorded for and its properties. */
data class PendingEvent(
    val eventName: String,
    val currentUid: String,
    val properties: Map<String, Any?>,
)
