package unnamed

import kotlinx.serialization.Serializable

/** Sub message type of a paid chat message; None when the message has none. */
@Serializable
enum class ImLevel { None }
