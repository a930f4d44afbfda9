/*
 * Holds one arrived in-app message: its ids, peer user, payload and type.
 */
package unnamed

data class InAppMessageNotification(
    val arrivalId: Long,
    val messageId: String,
    val peerUserId: Long,
    val message: ImCustomMessage,

    val type: InAppMessageType,
)
