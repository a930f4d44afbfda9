package unnamed

import kotlinx.serialization.Serializable

/**
 * intimacyDisplay defaults to intimacy / 10.0, so 125 gives 12.5. A decoded value overrides it.
 */
@Serializable
data class ImStatus(
    val targetMid: Long,
    val intimacy: Long = 0,
    val intimacyDisplay: Double = intimacy / 10.0,
    val intimacyConfig: IntimacyConfig = IntimacyConfig(),
    val prices: List<Price> = emptyList(),
    val isBlocked: Boolean = false,
    val isBeBlocked: Boolean = false,
    val isMutualFollow: Boolean = false,
    val canSendImage: Boolean = false,
    val canSendVoice: Boolean = false,
    val canEditPrice: Boolean = false,
    val quickReplyRemaining: Long = 0
)
