package unnamed

/**
 * A one-off UI event that carries the text to show.
 * Two toasts with the same message compare equal.
 */
data class ShowToast(
    val message: String,
) : UiEvent
