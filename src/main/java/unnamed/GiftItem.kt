package unnamed

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/** A gift by id, with how many of it; a send always carries the count, one included (GiftCatalogCache.sendGift). */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class GiftItem(
    val giftId: String,
    @EncodeDefault val giftCount: Int = 1,
)
