package unnamed

import kotlinx.serialization.Serializable

/** The price the user's chat messages cost after an update. */
@Serializable
data class ImPriceUpdateResult(val price: ImMessagePrice? = null)
