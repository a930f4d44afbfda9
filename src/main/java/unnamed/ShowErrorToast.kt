package unnamed

/** The block list's error event (UserCardsViewModel): a toast with [message]. */
data class ShowErrorToast(val message: String)
