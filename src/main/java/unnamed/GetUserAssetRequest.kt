package unnamed

/**
 * assetType must always be given. userId may be left null.
 */
@Serializable2
data class GetUserAssetRequest(
    val assetType: Int,
    val userId: Long? = null,
)
