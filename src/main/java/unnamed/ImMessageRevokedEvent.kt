package unnamed

/** The id of a message the IM SDK reports as revoked. */
data class ImMessageRevokedEvent(val messageId: String) : NotifyEvent
