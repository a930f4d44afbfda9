package unnamed

// part/profile4: names of the profile settings, joined or written from their callers.

/** PriceRequester's name for the message-price update request (ImMessagePriceUpdateRequestSerializer describes it). */
typealias ImPriceUpdateRequest = ImMessagePriceUpdateRequest

/** What the generated decoders (ImMessagePriceUpdateRequestSerializer) call for an element index the descriptor lacks. */
object DecodeErrors {
    @JvmStatic
    fun unknownIndex(index: Int): Nothing = throwUnknownIndex(index)
}
