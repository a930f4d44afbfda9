/*
 * Holds the home screen's match list in matchesState, shown as matchesFlow, and a cached card list
 * in cardsState. In init it collects session flows: each login state and some security setting
 * changes call refreshMatches, and each session id change calls cancelPending. refreshMatches
 * snapshots the session id, user id and login state, loads cards through fetchMatchedUsers, and
 * writes the result only if that snapshot still matches. loadCards uses the gate mutex to decide
 * whether to start a fetch, join one already running, or return the cached cards.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * repository supplies the hi setting, api the user list, dataStore the host user, preferences the
 * security setting and userSession the session id, user id and login state.
 */
class HomeViewModel(private val repository: MomentRepository,private val api: Coordinator, private val preferences: UserInfoSource,private val userSession: SessionStateManager, private val scope: CommonResourceDataSource, private val dataStore: AccountRepository) :
    BaseViewModel(
    ) {

    /**
     * Private and mutable, so only this class writes it; outside code reads it through
     * matchesFlow.
     */
    private val matchesState = StateFlowFactory.create(
        HomeUiState()
    )
    val matchesFlow: StateFlow<HomeUiState> = ReadOnlyStateFlow(matchesState)

    private val matchesEvents: MutableSharedFlow<Long> = MutableSharedFlow()
    val matchesEventFlow: SharedFlow<Long> = matchesEvents.asSharedFlow()

    /**
     * Written by fetchMatchedUsers on success and emptied by cancelPending; loadCards returns it
     * when no new fetch is needed.
     */
    private val cardsState = StateFlowFactory.create(
        emptyList<HomeListItemInfo>()
    )
    val cardsFlow: StateFlow<List<HomeListItemInfo>> = ReadOnlyStateFlow(cardsState)

    private val cardEvents: MutableSharedFlow<Long> = MutableSharedFlow(extraBufferCapacity = 1)
    val cardEventFlow: SharedFlow<Long> = cardEvents.asSharedFlow()

    private var page: Int = 1
    /**
     * Serializes loadCards, so two callers cannot both start a fetch for the same user.
     */
    private val gate = Mutex()
    /**
     * Starts from the current value and is then updated by the session id collectors.
     */
    private var sessionId: Long = userSession.sessionIdFlow.value

    private var userId: Long = userSession.userId.value
    private var loginState: LoginState = userSession.loginStateFlow.value
    /**
     * Last security setting seen, kept so the next one can be compared with it.
     */
    private var filter: StateTracker = StateTracker()

    private var matchJob: SuspendingProvider? = null
    private var currentJob: SuspendingProvider? = null
    private var lastUserId: Long? = null
    private var lastSeenId: Long? = null
    private val seenIds = LinkedHashSet<Long>()

    private var stateJob: Job? = null
    private var pendingId: Long? = null

    init {
        ComposeHelpers.launchInScope(viewModelScope) {
            userSession.userId.collect { id -> userId = id }
        }
        // With an undispatched start, the collector begins during init itself, so a login state
        // delivered on subscription starts its refresh before init finishes.
        ComposeHelpers.launchInScope(viewModelScope, start = CoroutineStartMode.UNDISPATCHED) {
            userSession.loginStateFlow.collect { state ->
                loginState = state
                // A guest login state refreshes with clearGifts true; any other state uses false.
                val isGuest = (state == LoginState.Guest)
                refreshMatches(isGuest)
            }
        }
        ComposeHelpers.launchInScope(viewModelScope) {
            preferences.observeSecuritySetting()
                .map { hide -> StateTracker(hideOnline = hide) }
                .collect { next ->
                    val prev = filter
                    filter = next
                    // Refreshes when the new setting hides online status, or when it changes from
                    // hiding to showing. For example, false to false does nothing, while true to
                    // false and false to true both refresh.
                    val shouldRefresh = next.hideOnline || (prev.hideOnline && !next.hideOnline)
                    if (shouldRefresh) refreshMatches(true)
                }
        }
        ComposeHelpers.launchInScope(viewModelScope) {
            userSession.sessionIdFlow.collect { id ->
                sessionId = id
                // A session change drops any running card fetch and the cached cards.
                cancelPending()
            }
        }
        ComposeHelpers.launchInScope(
            viewModelScope,
            start = CoroutineStartMode.UNDISPATCHED
        ) {
            userSession.sessionIdFlow.collect { id ->
                sessionId = id
                cancelPending()
            }
        }
        refreshMatches(false)
    }

    /**
     * Used to discard results that arrive after the session id, login state or user id has changed
     * from the values captured at the start.
     */
    fun isSameSession(id: Long, uid: Long, login: LoginState): Boolean {
        return sessionId == id && isLoggedInWith(uid, login)
    }

    fun isLoggedInWith(uid: Long, login: LoginState): Boolean {
        return userSession.loginStateFlow.value == login && userSession.userIdFlow.value == uid
    }

    /**
     * Waits for the hi setting, then fetches and sorts the user list. It returns an empty list
     * unless uid is logged in, the setting is enabled, and the stored host user matches the
     * session and is male. Only a full success writes the list to cardsState.
     */
    suspend fun fetchMatchedUsers(
        uid: Long,
        hiDeferred: DeferredValue
    ): List<HomeListItemInfo> {
        return try {
            val hiInfo = hiDeferred.await()
            coroutineContext.cancelContext()
            val isLoggedIn = isLoggedInWith(uid, LoginState.LoggedIn)
            // A null result or a non-HiSetting value counts as disabled, so a failed getHi yields
            // an empty list.
            val isHiUser = (hiInfo as? HiSetting)?.isEnabled() == true
            if (!isLoggedIn || !isHiUser) return emptyList()

            // A failed fetch throws here and ends in the catch block, which returns an empty list.
            val cards = api.fetchUserList().getOrThrow()
            val filtered = cards.sortedWith(CaseComparator(14))

            val hostUser = dataStore.observeUser().first()
            coroutineContext.cancelContext()
            // The stored user's mid must equal the session id and its gender must be Male; with no
            // stored user the check fails.
            val isMale = hostUser?.mid == userSession.getSessionId() &&
                    hostUser?.gender == Gender.Male
            // Login is checked again after the suspending reads, so a logout during the fetch
            // leaves cardsState unchanged.
            if (isLoggedInWith(uid, LoginState.LoggedIn) && isMale) {
                cardsState.value = filtered
                filtered
            } else {
                emptyList()
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops; every other error is logged and
            // becomes an empty list.
            if (e is CancellationException) throw e
            // A minLevel of Int.MAX_VALUE turns logging off; otherwise the error is logged when
            // minLevel is 6 or lower.
            val message = e.message.toString()
            // 6 is the error level
            if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                LogUtils.tag("HomeViewModel").e(message, e)
            }
            emptyList()
        }
    }

    /**
     * Session id, user id and login state are captured before launching, so the coroutine can tell
     * whether they changed while it ran.
     */
    fun refreshMatches(clearGifts: Boolean) {
        val id = sessionId
        val uid = userSession.userId.value
        val login = userSession.loginStateFlow.value
        // Calls made during a load or load-more are dropped, not queued, and their clearGifts
        // value is lost.
        if (matchesState.value.isLoading || matchesState.value.isLoadingMore) {
            return
        }

        matchesState.update {
            it.copy(
                isLoading = true,
                errorMsg = null
            )
        }

        stateJob = ComposeHelpers.launchInScope(viewModelScope) {
            // The hi setting is fetched concurrently, and any failure becomes null instead of an
            // exception.
            val vipDeferred = ComposeHelpers.asyncInScope(this) {
                runCatching { repository.getHi() }.getOrNull()
            }
            try {
                if (!isSameSession(id, uid, login)) {
                    return@launchInScope
                }
                val cards = fetchMatchedUsers(uid, vipDeferred)

                // Checked again after the fetch, because the session may have changed while it was
                // suspended.
                if (!isSameSession(id, uid, login)) {
                    return@launchInScope
                }

                matchesState.update {
                    it.copy(
                        cards = cards,
                        isLoading = false
                    )
                }
                // The ids come from the cards just stored, so every new card loses its giftUrl,
                // and also its gift when clearGifts is true.
                updateCards(cards.map { it.userInfo.id }.toHashSet(), clearGifts)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // Errors from an outdated session are ignored and leave the state unchanged.
                if (!isSameSession(id, uid, login)) {
                    return@launchInScope
                }
                matchesState.update { current ->
                    current.copy(errorMsg = e.message, isLoading = false)
                }
            } finally {
                // Runs on every exit, including early returns and cancellation, so isLoading never
                // stays true and blocks later refreshes.
                matchesState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Cards whose user id is in onlineIds lose giftUrl, and lose gift only if clearGifts is true.
     * For example, with ids {1, 2}, cards for users 1 and 3, and clearGifts false, card 1 keeps
     * its gift but loses giftUrl, and card 3 is unchanged.
     */
    fun updateCards(onlineIds: Set<Long>, clearGifts: Boolean) {
        matchesState.update { s ->
            s.copy(
                cards = s.cards.map { card ->
                    if (onlineIds.contains(card.userInfo.id)) {
                        card.copy(giftUrl = null, gift = if (clearGifts) null else card.gift)
                    } else {
                        card
                    }
                }
            )
        }
    }

    /**
     * Clears isLoadingMore, which otherwise makes refreshMatches return early.
     */
    fun resetCards() {
        matchesState.update { current ->
            current.copy(
                isLoadingMore = false
            )
        }
    }

    /**
     * Returns an empty list when not logged in, when the host user does not match, when there is
     * no matchJob, or when lastUserId is not the current user. Otherwise it returns a new fetch,
     * the running fetch, or the cached cards.
     */
    suspend fun loadCards(): List<HomeListItemInfo> {
        // The running load is awaited after the lock is released
        val pending = gate.withLock {
            if (userSession.loginStateFlow.value != LoginState.LoggedIn) {
                return emptyList()
            }
            val uid = userSession.userId.value
            val hostUser = dataStore.observeUser().first()
            val isMale = hostUser?.mid == userSession.getSessionId() &&
                    hostUser?.gender == Gender.Male
            if (isLoggedInWith(uid, LoginState.LoggedIn) && isMale) {
                val job = matchJob ?: return emptyList()
                val lastId = lastUserId
                if (lastId == null || lastId != uid) return emptyList()
                val seenId = lastSeenId
                // The first call for a user after cancelPending, which clears lastSeenId, starts a
                // new fetch.
                if (seenId == null || seenId != uid) {
                    // Cancels any previous fetch and empties cardsState before the new fetch
                    // starts.
                    cancelPending()
                    lastSeenId = uid
                    val started = ComposeHelpers.asyncInScope(viewModelScope) {
                        fetchMatchedUsers(uid, job)
                    }
                    currentJob = started
                    return@withLock started
                }
                val running = currentJob
                // A fetch still running is shared, so concurrent callers await the same result.
                if (running != null && !running.isCompleted()) {
                    return@withLock running
                }
                return cardsState.value
            }
            return emptyList()
        }
        return pending.await()
    }

    /**
     * Clearing lastSeenId makes the next loadCards start a new fetch instead of reusing the cache.
     */
    fun cancelPending() {
        currentJob?.let { HandleUtils.cancel(it) }
        currentJob = null
        lastSeenId = null
        cardsState.value = emptyList()
    }
}
