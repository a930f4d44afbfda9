package unnamed

// gifts3: joins for the gifts-wallet files of this pass (issue 11).

// PendingPurchase names the Play purchase's token `tag` (its callers key owned purchases by
// purchaseToken and tag orders with it) and its product `id` (compared with a product's id).
val Purchase2.tag: String get() = purchaseToken
val Purchase2.id: String get() = productId

/**
 * StateFunction0's (Java) calls that Kotlin mangles for the Offset value class: a bounds' top-left as
 * its packed value, and the gift anchors built from a packed offset.
 */
internal object GiftAnchorGeometry {
    @JvmStatic
    fun topLeft(bounds: androidx.compose.ui.geometry.Rect): Long = bounds.topLeft.packedValue

    @JvmStatic
    fun homeAnchors(button: Long, avatar: NodeResult): HomeGiftAnchors =
        HomeGiftAnchors(androidx.compose.ui.geometry.Offset(button), avatar)

    @JvmStatic
    fun userInfoAnchors(button: Long, avatar: NodeResult): UserInfoGiftAnchors =
        UserInfoGiftAnchors(androidx.compose.ui.geometry.Offset(button), avatar)
}
