package unnamed

/** A bridge call that needs a signed-in user found none, or the session ended during the call. */
class SessionExpiredException : BridgeException("SESSION_EXPIRED", "Not logged in or the session has expired")
