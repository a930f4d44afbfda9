/*
 * View model that tracks the logged-in user's (user id, scope id) key and holds per-key data in
 * conversationState and latestLoad, loaded by jobs it launches, with the loaded session confirmed
 * by sessionVerifier. Each entry point rebuilds the key or request from accountManager and
 * sessionVerifier. Results are rechecked after every suspension, so a logout, user switch or token
 * change discards stale data. requestId and the job fields let a newer refresh supersede an older
 * one. Errors go out through errorChannel, and uiState merges status, config, login, connectivity
 * and loading flows.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalriren.lito.R

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ViewModelObserver(
    val statusRepository: StatusRepository,
    configStore: AppConfigStore,
    val accountManager: AccountManager,
    connectivityMonitor: ConnectivityMonitor,
    val configRepository: ConfigRepository,
    val authRepository: AuthRepository,
    val eventTracker: EventTracker,
    val preferenceStore: PreferenceStore,
    val appSettings: AppSettings,
    val localeProvider: LocaleProvider,
    val resourceProvider: ResourceProvider,
    val sessionVerifier: SessionVerifier,
    val rewardRepository: RewardRepository,
    val taskRepository: TaskRepository,
) : ViewModel() {
    /**
     * The key the conversation fields were last reset for; startLoad compares against it.
     */
    var lastPair: Pair<Long, Long>? = null
    var loadJob: Job? = null
    var pendingJob: Job? = null
    var pendingRequest: Conversation? = null
    var lastTimestamp: Long? = null
    var refreshJob: Job? = null
    /**
     * Raised for each refresh launch; a request counts as current only while its id still equals
     * this value.
     */
    var requestId: Long = 0L
    var lastRequest: RefreshRequest? = null
    var pendingRequest2: RefreshRequest? = null
    var latestResult: LoadSession? = null

    val requestChannel = Channel<Any>(Channel.BUFFERED)
    val requestFlow: Flow<Any> = requestChannel.receiveAsFlow()
    val accountData: AccountData = accountManager.accountData
    val lazyValue: Lazy<Any?> = lazy(ViewModelInitializer(this, 5))
    val latestLoad = MutableStateFlow<LoadSession?>(null)
    val latestFlow: StateFlow<LoadSession?> = latestLoad.asStateFlow()
    val errorChannel = Channel<String>(Channel.BUFFERED)
    val errorFlow: Flow<String> = errorChannel.receiveAsFlow()
    val conversationState = MutableStateFlow<Conversation?>(null)
    val conversationFlow: StateFlow<Conversation?> = conversationState.asStateFlow()
    val isLoading = MutableStateFlow(false)

    init {
        viewModelScope.launch(block = ObserverTask(this, null, 0))
        viewModelScope.launch(block = CapturingTask(accountManager, this, null, 8))
        viewModelScope.launch(block = ObserverTask(this, null, 2))
        val lastKey = Ref.ObjectRef<Pair<Long, Long>?>()
        lastKey.element = currentKey()
        viewModelScope.launch(block = CapturingTask(this, lastKey, null, 7))
        viewModelScope.launch(block = ObserverTask(this, null, 3))
    }

    /**
     * Until the combined flows emit, the state is built from the account manager's current login
     * state and status.
     */
    val uiState: StateFlow<ObserverUiState> = combine(
        combine(
            statusRepository.observe(),
            configStore.configFlow,
            accountManager.loginState,
            accountManager.accountStatus,
            connectivityMonitor.changes().distinctUntilChanged(),
            UiStateCombiner(this, null),
        ),
        isLoading,
        LoadingCombiner(3, null),
    ).stateIn(
        viewModelScope,
        SharingDefaults.started(),
        ObserverUiState(
            loginState = accountManager.loginState.value,
            isEnabled = accountManager.accountStatus.value.isEnabled,
            details = accountManager.accountStatus.value.details,
        ),
    )

    /**
     * Checks that the loaded result still belongs to the current request and is confirmed by the verifier.
     */
    suspend fun fetchResult(): Boolean {
        // Fails fast when nothing is loaded, no request is pending, or the pending request belongs
        // to another user or scope.
        val result = latestLoad.value ?: return false
        val request = pendingRequest2 ?: return false
        if (currentKey() != (request.userId to request.scopeId)) return false
        // A result already held as latestResult is accepted without calling the verifier again.
        if (latestResult === result) return true
        if (!isRequestCurrent(request, requestId)) return false
        try {
            val verified = sessionVerifier.verify(request.userId, request.token)
            // Rethrows if this coroutine was cancelled during the verify call, before any state is
            // read.
            coroutineContext.ensureActive()
            // After the suspension, the loaded result and the request must both be unchanged; a
            // newer refresh or token makes this false.
            return verified && result === latestLoad.value && isRequestCurrent(request, requestId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // A failure is reported only while it still concerns the current result and request.
            if (result === latestLoad.value && isRequestCurrent(request, requestId)) {
                showError(e)
            }
            return false
        }
    }

    fun isCurrent(conversation: Conversation): Boolean {
        return conversation === conversationState.value &&
            currentKey() == (conversation.userId to conversation.scopeId)
    }

    fun refreshRequest() {
        val request = createRequest() ?: return
        val result = latestResult
        // When latestResult is still the loaded result for the same user and scope, nothing is
        // refreshed.
        if (result != null && result === latestLoad.value) {
            val loaded = pendingRequest2
            if ((if (loaded != null) loaded.userId to loaded.scopeId else null) ==
                (request.userId to request.scopeId)
            ) {
                return
            }
        }
        val loaded = pendingRequest2
        // A pending request that differs from the new one drops the loaded result, so it is
        // fetched again.
        if (loaded != null && loaded != request && latestLoad.value === latestLoad.value) {
            latestLoad.value = null
            pendingRequest2 = null
            latestResult = null
        }
        if (latestLoad.value == null) {
            val job = refreshJob
            if (job != null && job.isActive) {
                // An active job for an equal request is left running; otherwise that job is
                // cancelled and replaced.
                if (lastRequest == request) return
                refreshJob?.cancel()
            }
            // Raising the id before launch makes any check against an older id fail.
            val id = ++requestId
            lastRequest = request
            refreshJob = viewModelScope.launch(block = RefreshTask(this, request, id, null))
        }
    }

    fun startLoad() {
        val pair = currentKey() ?: return
        // A different key clears the conversation fields and cancels their jobs before loading.
        if (lastPair != pair) {
            reset(pair)
        }
        if (conversationState.value == null) {
            val job = loadJob
            // A load starts only when no conversation is held and neither loadJob nor pendingJob
            // is active.
            if (job == null || !job.isActive) {
                val pending = pendingJob
                if (pending == null || !pending.isActive) {
                    loadJob = viewModelScope.launch(block = LoadTask(this, pair, null, 29))
                }
            }
        }
    }

    fun createRequest(): RefreshRequest? {
        val pair = currentKey() ?: return null
        val userId = pair.first
        val scopeId = pair.second
        val token = sessionVerifier.currentToken()
        return RefreshRequest(userId, scopeId, token)
    }

    /**
     * Returns the (user id, scope id) pair while a user is logged in and the account is enabled.
     */
    fun currentKey(): Pair<Long, Long>? {
        val manager = accountManager
        if (manager.loginState.value == LoginState.LoggedIn && manager.accountStatus.value.isEnabled) {
            // A missing or non-positive user id gives no key, as do a logout and a disabled
            // account.
            val userId = manager.currentUserId()?.takeIf { it > 0L }
            if (userId != null) {
                return userId to manager.scopeId.value
            }
        }
        return null
    }

    fun isRequestCurrent(request: RefreshRequest, id: Long): Boolean {
        // Both the id and a freshly built request must match, so a key or token change since
        // launch fails the check.
        return id == requestId && createRequest() == request
    }

    suspend fun loadResult(): LoadSession? {
        val request = createRequest() ?: return null
        // Starts or reuses a refresh and waits for it; if the job ends by cancellation the join
        // still returns, and the checks below reject the outcome.
        refreshRequest()
        refreshJob?.join()
        if (!isRequestCurrent(request, requestId)) return null
        val result = latestLoad.value ?: return null
        return if (fetchResult() && result === latestLoad.value && isRequestCurrent(request, requestId)) {
            result
        } else {
            null
        }
    }

    suspend fun fetchRequest(): Conversation? {
        val pair = currentKey() ?: return null
        startLoad()
        // Waits for the load if one was launched, then returns the conversation only if the key is
        // unchanged and it is still the current one.
        loadJob?.join()
        if (currentKey() == pair) {
            val value = conversationState.value
            if (value != null && isCurrent(value)) {
                return value
            }
        }
        return null
    }

    fun reset(pair: Pair<Long, Long>) {
        // Both jobs are cancelled and forgotten, so the next startLoad launches afresh for the new
        // key.
        loadJob?.cancel()
        pendingJob?.cancel()
        loadJob = null
        pendingJob = null
        lastPair = pair
        conversationState.value = null
        pendingRequest = null
    }

    fun showError(e: Throwable) {
        val error = Result.failure<Unit>(e).exceptionOrNull()
        if (error != null) {
            // Cancellation is rethrown instead of being shown as an error.
            if (error is CancellationException) {
                throw error
            }
            // A null or blank message falls back to the common network string.
            val message = NetworkErrors.getErrorMessage(error)
                ?.takeIf { !it.isBlank() }
                ?: AppStrings.getString(R.string.common_network)
            // trySend does not suspend; when the buffered channel is full, the message is dropped.
            errorChannel.trySend(message)
        }
    }
}
