package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Holds login state, session id and the session UI state. Readers of the login state take the
 * monitor on this instance.
 */
class SessionStateManager(
    private val sessionHolder: DependencyProvider<*>,
    connectionCheck: DependencyProvider<*>,
    userIdProvider: DependencyProvider<*>
) {


    val sessionScope: Mutex = Mutex()

    @Volatile
    private var cachedUserId: Long? = null
    private var pendingSessionId: Long? = null
    private var registerCompleted: Boolean = false
    private var isCleared: Boolean = false

    // No stored login flag is available at construction, so the state starts as Restoring.
    val loginState: MutableStateFlow<LoginState> = MutableStateFlow(
        run {
            val restoredLoggedIn: Boolean? = null
            if (restoredLoggedIn == true) LoginState.LoggedIn
            else if (restoredLoggedIn == false) LoginState.LoggedOut
            else LoginState.Restoring
        }
    )
    val loginStateFlow: StateFlow<LoginState> = loginState.asStateFlow()
    private val cachedSessionId: MutableStateFlow<Long?> = MutableStateFlow(null)
    private val hasPendingSession: MutableStateFlow<Long> = MutableStateFlow(0L)

    val userIdState: MutableStateFlow<Long?> = MutableStateFlow(null)
    val userIdFlow: StateFlow<Long?> = userIdState.asStateFlow()

    /**
     * The member whose Tencent IM automatic login is blocked (kicked offline, IM code 6208), null when
     * none is: SessionViewModel's SessionStateTask sets it, and no IM login runs for that member.
     */
    val invalidationStateFlow: MutableStateFlow<Long?> = MutableStateFlow(null)


    // Session flow infrastructure
    val invalidationChannel: Channel<Pair<Any?, Any?>> = Channel(
        Channel.BUFFERED,
        onUndeliveredElement = ::requeueUndeliveredSessionInvalidation
    )

    private val invalidationFlow: SessionInvalidationFlow =
        SessionInvalidationFlow(FlowWrapper(invalidationChannel.receiveAsFlow(), this, 0), 0)



    private val sessionIdState: StateFlow<Long> = hasPendingSession.asStateFlow()

    /** The signed-in user's id, 0 when there is none (AccountRepository compares it across requests). */
    val userId: StateFlow<Long> get() = sessionIdState

    val sessionUiState: MutableStateFlow<UserSettings> = MutableStateFlow(
        UserSettings(
            showMessage = false,
            registerStatus = RegisterStatus.Unspecified
        )
    )

    val sessionUiStateFlow: StateFlow<UserSettings> = sessionUiState.asStateFlow()


    /**
     * Returns at once unless the state is still Restoring. Otherwise it runs the restore task on
     * the background dispatcher.
     */
    suspend fun awaitRestored() {
        if (loginState.value != LoginState.Restoring) {
            return
        }
        withContext(Dispatchers2.background()) {
            restoreSessionTask(this@SessionStateManager)
        }
    }

    /** Returns once the stored session has been restored. */
    suspend fun awaitReady() = awaitRestored()

    /** Ends the session, under the same monitor as the synchronized getters. */
    fun logout() = executeSynchronized()

    /** Hands a failed request of the current session to the session's invalidation flow. */
    fun onRequestFailed(error: Throwable) {
        invalidationChannel.trySend(getSessionId() to error)
    }

    fun clearSession() {
        isCleared = true
        pendingSessionId = null
        cachedSessionId.value = null
        hasPendingSession.value = 0L
        sessionUiState.value = UserSettings(
            showMessage = false,
            registerStatus = RegisterStatus.Unspecified
        )
        // The cache is cleared, the state becomes LoggedOut and the user id becomes null, all
        // under one SessionCache lock.
        synchronized(SessionCache) {
            SessionCache.clear()
            loginState.value = LoginState.LoggedOut
            userIdState.value = null
        }
        VersionedStateStore.INSTANCE.invalidate()
        SettingsHolder2.reset()
    }

    fun getSessionId(): Long? {
        return cachedSessionId.value
    }

    /**
     * Returns null unless the state is LoggedIn and hasPendingSession equals expectedUserId.
     */
    fun getSessionIdIfUserMatches(expectedUserId: Long): Long? {
        return synchronized(this) {
            val sessionId = cachedSessionId.value
            if (loginState.value != LoginState.LoggedIn) {
                return@synchronized null
            }
            if (hasPendingSession.value != expectedUserId) {
                return@synchronized null
            }
            sessionId
        }
    }

    /**
     * The returned value comes from hasPendingSession, not userIdState.
     */
    fun getUserIdIfLoggedIn(): Long? {
        return synchronized(this) {
            val userId = hasPendingSession.value
            if (loginState.value != LoginState.LoggedIn) {
                return@synchronized null
            }
            userId
        }
    }

    fun getStoredKey(): DownloadUrls = sessionHolder.get() as DownloadUrls

    fun getSession(): CredentialStore = getStoredKey()

    /**
     * Applies the stored session read at start, once: while Restoring, a snapshot with an access
     * token and a member id logs that member in, anything else ends LoggedOut.
     */
    fun restoreCachedSession(snapshot: ApiSessionSnapshot?) {
        if (loginState.value != LoginState.Restoring) return
        val memberId = snapshot?.memberId?.takeIf { snapshot.hasAccessToken }
        userIdState.value = memberId
        pendingSessionId = memberId
        cachedSessionId.value = memberId
        hasPendingSession.value = memberId ?: 0L
        if (!isCleared) {
            sessionUiState.value = UserSettings(
                showMessage = snapshot?.registerCompleted ?: false,
                registerStatus = snapshot?.registerStatus ?: RegisterStatus.Unspecified
            )
        }
        loginState.value = if (memberId != null) LoginState.LoggedIn else LoginState.LoggedOut
    }


    /**
     * Applies a login the server accepted: its tokens and the account's register state go to the
     * credential store, and the state becomes LoggedIn for that account. Callers hold this
     * instance's monitor (AuthRepository.completeLogin).
     */
    fun applyLogin(response: LoginResponse, tokenInfo: TokenInfo, user: AccountUserInfo) {
        val store = getSession()
        store.saveAccessToken(tokenInfo.accessToken)
        store.saveRefreshToken(tokenInfo.refreshToken)
        store.saveSessionSecret(tokenInfo.sessionSecret)
        store.writeString(store.memberId, user.mid.toString())
        store.writeString(store.registerCompleted, user.registerCompleted.toString())
        store.writeString(store.registerStatus, user.registerStatus.code.toString())
        isCleared = false
        pendingSessionId = user.mid
        cachedSessionId.value = user.mid
        hasPendingSession.value = user.mid
        sessionUiState.value = UserSettings(showMessage = user.registerCompleted, registerStatus = user.registerStatus)
        synchronized(SessionCache) {
            userIdState.value = user.mid
            loginState.value = LoginState.LoggedIn
        }
    }

    /** The signed-in member's id as text, "0" when there is none. */
    fun currentMid(): String = getSessionId()?.toString() ?: "0"

    /** The signed-in user's id, null when logged out. */
    fun currentUserId(): Long? = getUserIdIfLoggedIn()

    fun executeSynchronized() {
        // SessionReset runs under the same monitor as the synchronized getters.
        synchronized(this) { SessionReset(this, 0).invoke() }
    }

    /**
     * The block is serialised with the synchronized getters because it uses the same monitor.
     */
    fun <T> runSynchronizedBlock(block: () -> T): T {
        return synchronized(this) { block() }
    }

    // Puts an invalidation that could not be delivered back into the channel.
    private fun requeueUndeliveredSessionInvalidation(invalidation: Pair<Any?, Any?>) {
        // trySend never suspends. If the channel is full or closed, the invalidation is dropped.
        invalidationChannel.trySend(invalidation)
    }
}
