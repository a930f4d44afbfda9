package unnamed

/** An error shown with the message it came with. */
data class UiErrorMessage(val message: String) : UiError
