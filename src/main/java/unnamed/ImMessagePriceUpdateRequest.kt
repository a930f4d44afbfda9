package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * The message-price update the chat settings send (`api/v1/im/price/update`), defined nowhere: written from its
 * serializer, ImMessagePriceUpdateRequestSerializer (four required elements: amount, assetType, customPriceEnabled,
 * priceId; the first commit's PriceRequester names it ImPriceUpdateRequest).
 */
@Serializable(with = ImMessagePriceUpdateRequestSerializer::class)
data class ImMessagePriceUpdateRequest(
    @JvmField val amount: String,
    @JvmField val assetType: String,
    @JvmField val customPriceEnabled: Boolean,
    @JvmField val priceId: String,
) {
    /** The serializer's constructor: bit i of [seen] marks element i as read; all four are required. */
    @OptIn(ExperimentalSerializationApi::class)
    constructor(seen: Int, amount: String?, assetType: String?, customPriceEnabled: Boolean, priceId: String?) : this(
        if (seen and 1 != 0) amount!! else throw MissingFieldException(listOf("amount"), SERIAL_NAME),
        if (seen and 2 != 0) assetType!! else throw MissingFieldException(listOf("assetType"), SERIAL_NAME),
        if (seen and 4 != 0) customPriceEnabled else throw MissingFieldException(listOf("customPriceEnabled"), SERIAL_NAME),
        if (seen and 8 != 0) priceId!! else throw MissingFieldException(listOf("priceId"), SERIAL_NAME),
    )
}

private const val SERIAL_NAME = "com.lorvodor.core.bean.im.ImMessagePriceUpdateRequest"
