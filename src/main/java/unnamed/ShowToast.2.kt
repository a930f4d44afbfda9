package unnamed

/**
 * A one-off UI event that carries the text to show.
 */
data class ShowToast(
    val message: String,
) : UiEvent
