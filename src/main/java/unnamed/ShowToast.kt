package unnamed

/**
 * Two toasts with the same message compare equal.
 */
data class ShowToast(val message: String) : UiEvent
