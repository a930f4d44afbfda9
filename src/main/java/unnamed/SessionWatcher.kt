package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The application's session watcher (LitoApplication.sessionWatcher, AppBackgroundCoroutine 3):
 * watchSession (SessionWatchTask.kt) keeps [chatController]'s chat session in step with the login
 * state that [manager] reads from the app's SessionStateManager; [sessionHandler] is the chat
 * session's work, run by the controller while the session is active.
 */
class SessionWatcher(
    state: SessionStateManager,
    val chatController: ChatSessionController,
    val sessionHandler: Function2<*, *, *>,
) {
    private val loginState = state

    val manager: SessionWatchSource = SessionWatchSource(state)

    /** The uins whose first login has activated the chat session. */
    val completedUins: MutableSet<Long> = HashSet()

    /** The state is for the member the manager is logged in with now (an older emission is not). */
    fun isAggregateReady(uin: Long): Boolean = loginState.getUserIdIfLoggedIn() == uin
}

/** The login state and the signed-in session, as watchSession reads them, from SessionStateManager. */
class SessionWatchSource(state: SessionStateManager) {
    val loginStateFlow: StateFlow<LoginState> = state.loginStateFlow

    /** The session UI state's register status with the signed-in member (null when there is none). */
    val sessionUiStateFlow: Flow<WatchedSessionState> =
        combine(state.sessionUiStateFlow, state.userIdFlow) { settings, memberId ->
            WatchedSessionState(settings.registerStatus, memberId?.let { WatchedSession(WatchedUser(it)) })
        }
}

data class WatchedSessionState(val status: SessionStatus, val session: WatchedSession?)

data class WatchedSession(val user: WatchedUser)

/** The signed-in member; its id is the IM user id the chat session logs in with. */
data class WatchedUser(val uin: Long)

/** One state watchSession acts on (compared with distinctUntilChanged). */
data class SessionApiState(val loginState: LoginState, val status: SessionStatus, val session: WatchedSession?)

/** The session's status is the register status of the session UI state (LoginSessionCoroutine reads it so). */
typealias SessionStatus = RegisterStatus

/** No register status yet (the state a cleared or restoring session has). */
val RegisterStatus.Companion.Unknown: RegisterStatus get() = RegisterStatus.Unspecified

/**
 * Runs the chat session's work for one uin in the given scope: activating again replaces the
 * running session, clearing cancels it.
 */
class ChatSessionController {
    private var job: Job? = null

    val isSessionActive: Boolean get() = job?.isActive == true

    fun activateSession(uin: Long, sessionHandler: Function2<*, *, *>, scope: CoroutineScope) {
        job?.cancel()
        @Suppress("UNCHECKED_CAST")
        val work = sessionHandler as suspend CoroutineScope.() -> Unit
        job = scope.launch(block = work)
    }

    fun clearSession() {
        job?.cancel()
        job = null
    }
}
