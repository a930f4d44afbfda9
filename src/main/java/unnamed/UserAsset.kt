package unnamed

/**
 * balanceDisplay falls back to the raw balance string.
 */
@g58
data class UserAsset(
    val id: String,
    val assetType: Int,
    val balance: String,
    val status: Int,
    val balanceDisplay: String = balance,
    val modifyTime: Long? = null
)
