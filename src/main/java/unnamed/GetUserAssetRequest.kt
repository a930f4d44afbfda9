/*
 * Serializable request body holding an asset type and an optional user id that defaults to null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class GetUserAssetRequest(
    val assetType: Int,
    val userId: Long? = null,
)
