package unnamed

import kotlinx.coroutines.flow.StateFlow

/** Whether a signed-in session is present, read from the session's login state. */
class AuthSession(private val loginState: StateFlow<LoginState>) {
    fun hasSession(): Boolean = loginState.value == LoginState.LoggedIn
}
