package unnamed

/** The user's assets, as the wallet answer lists them. */
data class Wallet(val assets: List<UserAsset>)
