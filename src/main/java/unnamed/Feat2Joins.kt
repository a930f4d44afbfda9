package unnamed

// feat2: names of ResourceTextBinder's gift and send collectors, written from them.

/** A gift send's outcome, as ResourceTextBinder.GiftResultCollector switches on it: GiftSent or GiftFailed. */
sealed interface GiftResult : UiEvent

/** GiftFailed's error with the server's message (GiftResultCollector shows it as it is). */
typealias MessageError = UiErrorMessage

/** GiftFailed's error with a string resource (GiftResultCollector shows its text). */
typealias ResourceError = UiErrorResource

val UiErrorResource.resId: Int get() = messageRes

/**
 * The outcome that ResourceTextBinder.SendResultCollector shows: SendSuccess (its success message) or SendFailure (the
 * failure's message, else its default). The chat's SendResult (ConversationSendSuccess/Failure3) is another class.
 */
sealed interface SendOutcome

data object SendSuccess : SendOutcome

data class SendFailure(val message: String?) : SendOutcome
