/*
 * A serializable asset record whose balanceDisplay defaults to balance when it is absent.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UserAsset(
    val id: String,
    val assetType: Int,
    val balance: String,
    val status: Int,
    val balanceDisplay: String = balance,
    val modifyTime: Long? = null
)
