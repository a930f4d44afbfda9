package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The custom data of a message whose kind carries none. */
@Serializable
@SerialName("empty")
object EmptyCustomData : MessageContent()
