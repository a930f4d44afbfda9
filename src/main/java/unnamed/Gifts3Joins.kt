package unnamed

// gifts3: joins for the gifts-wallet files of this pass (issue 11).

// PendingPurchase names the Play purchase's token `tag` (its callers key owned purchases by
// purchaseToken and tag orders with it) and its product `id` (compared with a product's id).
val Purchase2.tag: String get() = purchaseToken
val Purchase2.id: String get() = productId
