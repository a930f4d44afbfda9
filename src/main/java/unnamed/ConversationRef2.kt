package unnamed

/** A purchase as PlayBillingGateway.mapPurchase returns it, under the name its confirmation callers use. */
typealias ConversationRef2 = Purchase2
