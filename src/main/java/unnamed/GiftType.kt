package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A gift's kind, under the wire names LazyFactory (case 8) gives it. */
@Serializable
@SerialName("com.lorvodor.core.bean.gift.GiftType")
enum class GiftType {
    @SerialName("GIFT_TYPE_UNSPECIFIED") UNSPECIFIED,
    @SerialName("GIFT_TYPE_NORMAL") NORMAL,
    @SerialName("GIFT_TYPE_LUCKY") LUCKY,
}
