package unnamed

/** The purchase PlayBillingGateway.mapPurchase returns, under the name it builds it by. */
typealias ConversionResult = Purchase2
