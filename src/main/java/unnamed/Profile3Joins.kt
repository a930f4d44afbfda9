package unnamed

// part/profile3: names of the profile settings, joined or written from their callers.

/**
 * One price the message-price picker offers (ImMessagePriceUiState.options; TaskContinuation case 21 sends the
 * chosen one with the custom-price flag): the IM price the server lists in ImStatus.prices, whose fields
 * (amount, assetType, priceId) are those of ImMessagePriceUpdateRequest beside customPriceEnabled.
 */
typealias PriceOptionItem = ImMessagePrice
