package unnamed

/**
 * Ends the session of [first] (a user id) after the server refused its token refresh:
 * DispatchAction2's case 0, moved here (TokenRefresher is its one caller). [second] is the
 * session manager, [third] the server's message.
 */
class LoginExpiredAction(val first: Any?, val second: Any?, val third: Any?) : Function0<Any?> {
    override fun invoke(): Any? = run {
        // A null userId makes this branch do nothing and return Unit.
        val userId = first as Long?
        val sessionStateManager = second as SessionStateManager
        val detail = third as String?
        if (userId != null) {
            val loginState = sessionStateManager.loginState
            val sessionUiState = sessionStateManager.invalidationChannel
            // Acts only while logged in as this same user, so a request for a different
            // account is ignored.
            if (loginState.value == LoginState.LoggedIn &&
                (sessionStateManager.userIdState.value as Number).toLong() == userId
            ) {
                // The finally block clears the session and emits (userId, detail) even if
                // clearing the store throws, and the exception still propagates afterwards.
                try {
                    val session = sessionStateManager.getSession()
                    session.clear()
                } finally {
                    sessionStateManager.clearSession()
                    // Emitted after clearSession, so observers of the invalidation channel see it
                    // after the session has been cleared.
                    sessionUiState.trySend(Pair(userId, detail))
                }
            }
        }
        Unit
    }
}
