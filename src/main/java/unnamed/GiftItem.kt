package unnamed

import kotlinx.serialization.Serializable

/** A gift by id, with how many of it. */
@Serializable
data class GiftItem(
    val giftId: String,
    val giftCount: Int = 1,
)
