package unnamed

import kotlinx.serialization.Serializable

/** A tip attached to a chat message for one user (MessageTip): whom it is for and what it says. */
@Serializable
data class ImCustomMessageTip(val mid: Long = 0, val content: ImCustomMessageTipsData? = null)
