package unnamed

/** An error a screen shows: the server's own message, or a string resource when it gave none. */
sealed interface UiError
