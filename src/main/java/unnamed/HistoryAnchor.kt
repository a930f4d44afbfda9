package unnamed

/** The message [messageId], sent at [timestamp] (SDK seconds), that a restored history must reach. */
data class HistoryAnchor(
    val messageId: String,
    val timestamp: Long,
)
