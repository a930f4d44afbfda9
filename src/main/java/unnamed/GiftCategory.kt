package unnamed

/** The gift panel's tabs are the catalog's tabs as the gift API sends them. */
typealias GiftCategory = GiftListItem
