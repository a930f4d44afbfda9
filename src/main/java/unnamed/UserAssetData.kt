package unnamed

import kotlinx.serialization.json.JsonElement

/** The wallet answer is read as JSON (an object with an "asset" array, or a bare array) by parseWalletAssets. */
typealias UserAssetData = JsonElement
