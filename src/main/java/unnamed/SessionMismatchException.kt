package unnamed

/** The login, user or session changed while a bridge call was reading the signed-in user's data. */
class SessionMismatchException : BridgeException("SESSION_MISMATCH", "The login session changed")
