/*
 * Serializable message price whose amount, asset type and id are all strings.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ImMessagePrice(
    val amount: String,
    val assetType: String,
    val priceId: String,
)
