package unnamed

import kotlinx.serialization.Serializable

/** Settlement state of a paid chat message (the model of the protobuf BussMessageStatus). */
@Serializable
enum class ImBussStatus { Unknown, Paid, Settled, Expired, Refunded }
