/*
 * Serializable list of subscription SKUs; a missing field decodes as empty.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class AvailableSkusData(
    val skus: List<WalletSubscriptionSku> = emptyList(),
)
