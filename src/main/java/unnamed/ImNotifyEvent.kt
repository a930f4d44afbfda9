/*
 * Pairs a notification payload with its owner and session version; notificationId defaults to
 * empty.
 */
package unnamed

data class ImNotifyEvent(
    val data: Any?,
    val ownerUserId: Long?,
    val balanceSessionVersion: Long?,
    val notificationId: String = ""
)
