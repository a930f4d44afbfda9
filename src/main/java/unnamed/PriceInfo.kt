package unnamed

/** A message price, under the names ImStatus and its serializer give its prices list. */
typealias PriceInfo = ImMessagePrice
typealias Price = ImMessagePrice
