package unnamed

/**
 * The gift panel's catalog request (GiftPanelViewModel.loadGift): which gift box and which
 * connection the panel is for. GiftCatalogCache keeps one catalog per request and sends its two
 * wire values in GiftListRequest.
 */
data class GiftRequest(
    val boxContent: GiftBoxContent,
    val connectType: GiftConnectType,
)

/** The catalog cache's name for its key. */
typealias GiftCatalogKey = GiftRequest

/** A gift box, as its wire value (GiftListRequest.boxContent). */
data class GiftBoxContent(val apiValue: String)

/** A connection type, as its wire value (GiftListRequest.connectType). */
data class GiftConnectType(val value: Int)
