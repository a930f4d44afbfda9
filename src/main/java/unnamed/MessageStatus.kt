package unnamed

import kotlinx.serialization.Serializable

/** Delivery state of a sent chat message (ImDeliveryState). */
@Serializable
enum class MessageStatus { Sending, Sent, Failed }
