package unnamed

/** The session's token can't be refreshed (no refresh token is stored); the session must end. */
class RefreshRejectedException(message: String?) : Exception(message)
