package unnamed

/**
 * Read receipts event; owner and session version may be null.
 */
data class ReadReceipts(
    val receipts: List<TrackerResult.MessageReadReceipt>,
    val ownerUserId: Long?,
    val sessionVersion: Long?,
) : NotifyEvent
