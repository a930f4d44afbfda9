package unnamed

import kotlinx.serialization.Serializable

/** Sets the price of the user's chat messages to one of the offered prices. */
@Serializable
data class ImPriceUpdateRequest(val priceId: String)
