package unnamed

import kotlinx.serialization.Serializable

/**
 * The intimacy prices of a chat, as ImStatus carries them (in cents, as ChatMessageViewModel shows
 * them with two decimals): [unlockPrice] and the [unlockTotalPrice] that the intimacy must reach.
 */
@Serializable
data class IntimacyConfig(
    val unlockPrice: Long = 0,
    val unlockTotalPrice: Long = 0,
)
