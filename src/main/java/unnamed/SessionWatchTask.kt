package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The application's last background stage (AppBackgroundCoroutine 3): keeps the chat session in
 * step with the login state. Moved out of StartupTaskCoroutine.kt, which held it beside bodies of
 * other classes; it belongs to the application's session watcher (LitoApplication.sessionWatcher).
 */
suspend fun watchSession(watcher: SessionWatcher, scope: CoroutineScope, sessionHandler: Function2<*, *, *>) {
    val manager = watcher.manager
    val state = combine(
        manager.loginStateFlow,
        manager.sessionUiStateFlow,
        transform = { loginState, sessionUiState ->
            SessionApiState(
                loginState = loginState,
                status = sessionUiState.status,
                session = sessionUiState.session
            )
        }
    ).distinctUntilChanged()
    // collectLatest cancels an activation still in progress when a newer state arrives.
    state.collectLatest { value ->
        if (value.loginState == LoginState.LoggedIn && value.session != null) {
            // Until the aggregate is ready the state is ignored entirely, with no activation
            // and no clearing.
            if (!watcher.isAggregateReady(value.session.user.uin)) {
                return@collectLatest
            }

            // The first login of each uin always activates; later emissions reactivate only
            // when the chat session is no longer active.
            val shouldActivateChat = value.session.user.uin !in watcher.completedUins
            if (shouldActivateChat) {
                watcher.completedUins += value.session.user.uin
                watcher.chatController.activateSession(
                    uin = value.session.user.uin,
                    sessionHandler = sessionHandler,
                    scope = scope
                )
            } else if (!watcher.chatController.isSessionActive) {
                watcher.chatController.activateSession(
                    uin = value.session.user.uin,
                    sessionHandler = sessionHandler,
                    scope = scope
                )
            }
            return@collectLatest
        }

        // Any other state whose status is still Unknown leaves the chat session untouched.
        if (
            value.loginState == LoginState.LoggedOut ||
            value.status != SessionStatus.Unknown
        ) {
            watcher.chatController.clearSession()
        }
    }
}
