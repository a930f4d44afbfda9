package unnamed

import kotlinx.serialization.Serializable

/** The gift panel list request: which box the panel opens in and over which connection. */
@Serializable
data class GiftListRequest(
    val boxContent: String,
    val connectType: Int,
)
