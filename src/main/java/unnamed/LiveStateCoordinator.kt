package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The main view model (also called LitoAppViewModel and AppStateStore). The root screen reads its
 * UI state and login state and asks it whether a key may be opened; MainActivity starts the
 * initial load. Its arguments follow StateFactoryProvider's order; the fifth is the graph's
 * RemoteAppConfigRepository (`ww1.C` in ViewModelFactory's w55), the config repository it syncs.
 * ComposeLambda (Java) reads uiState and loginState as fields.
 */
class LiveStateCoordinator(
    val environment: LiveStateEnvironment,
    val imSdkManager: ImSdkManager,
    val sessionStateManager: SessionStateManager,
    val accountRepository: AccountRepository,
    val configRepository: RemoteAppConfigRepository,
    val authRepository: AuthRepository,
    val resourceRepository: CommonResourceDataSource,
    val pushDeviceRepository: PushDeviceRepository,
    val cache: hy,
    val lazyDependency: Lazy<*>,
    val signInHelper: SignInHelper,
    val checkInRepository: ReminderStore,
    val settings: LiveStateSettings,
    val walletRepository: RemoteRechargeRepository,
) : ViewModel() {

    @JvmField val uiState: StateFlow<AppUiState> =
        combine(sessionStateManager.loginStateFlow, settings.themeMode) { loginStatus, themeMode ->
            AppUiState(loginStatus, themeMode)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, AppUiState(sessionStateManager.loginStateFlow.value))

    /** The login state with the user it belongs to; made on first read. */
    @JvmField val loginState: kotlin.Lazy<Flow<Pair<LoginState, Long?>>> = lazy {
        combine(sessionStateManager.loginStateFlow, sessionStateManager.userIdFlow) { state, userId ->
            state to userId
        }.distinctUntilChanged()
    }

    // The automatic check-in: each run gets a new generation; a run only acts while it is current.
    var checkInGeneration: Long = 0L
    var checkInJob: Job? = null
    var checkInTarget: CheckInRequest? = null
    var promptRequest: CheckInRequest? = null
    private var lastCheckIn: CheckInRequest? = null
    val checkInPrompt: MutableStateFlow<CheckInPrompt?> = MutableStateFlow(null)

    /** The registration reward waiting to be shown (UiContentLambda's PendingRegistrationReward). */
    val registrationReward: MutableStateFlow<RewardConversation?> = MutableStateFlow(null)
    private var rewardScope: Pair<Long?, Long?>? = null

    /**
     * The two states the root screen hands its main content (UiContentLambda kind 3 reads them as the
     * check-in state and the registration reward state): the check-in prompt and the registration reward.
     */
    @JvmField val pairFlow: StateFlow<CheckInPrompt?> = checkInPrompt
    @JvmField val latestFlow: StateFlow<RewardConversation?> = registrationReward

    init {
        viewModelScope.launch { loginState.value.collect { refreshAppConfigAfterLogin(it) } }
        viewModelScope.launch { loginState.value.collectLatest { registerPushTokenAfterLogin(it) } }
        viewModelScope.launch {
            sessionStateManager.userIdFlow.collect { refreshImConfigOnUserChange(it) }
        }
    }

    /** The stored say-hi images changed (StartupRefreshTask 0); what the view model did with them survives nowhere. */
    fun onSayHiImageChanged(images: List<CommonResource>) = Unit

    /** A logged-out user may open only the sign-in keys and the legal pages. */
    fun canNavigate(key: RouteNavKey): Boolean =
        uiState.value.loginStatus != LoginState.LoggedOut || key is AuthRoute || LegalRoutes.isLegalDestination(key)

    /**
     * Waits for the stored session, then follows the say-hi image and preloads common resources,
     * the business config and the wallet (StartupRefreshTask's four jobs, on the view model's scope:
     * the first one follows the image for as long as the view model lives).
     */
    suspend fun triggerInitialLoad() {
        sessionStateManager.awaitRestored()
        for (variant in 0..3) {
            viewModelScope.launch { StartupRefreshTask(this@LiveStateCoordinator, variant)(this) }
        }
    }

    /** The user and session the check-in runs for. */
    fun currentScope(): Pair<Long?, Long?> =
        sessionStateManager.userIdFlow.value to sessionStateManager.getSessionId()

    fun isCurrentCheckIn(request: CheckInRequest, generation: Long): Boolean =
        generation == checkInGeneration && checkInTarget == request

    /** An expired or completed check-in: its prompt, if shown for it, is taken down. */
    fun finishCheckIn(request: CheckInRequest) {
        if (promptRequest == request) {
            promptRequest = null
            checkInPrompt.value = null
        }
    }

    /**
     * Starts the automatic check-in (runAutomaticCheckIn) for the signed-in user on today's local date, once per
     * user, session and day; a newer request takes over from a running one.
     */
    fun prepareAutoCheckIn() {
        val (userId, sessionId) = currentScope()
        if (userId == null || sessionId == null) return
        val request = CheckInRequest(userId, sessionId, LocalDate.now().toString())
        if (request == lastCheckIn) return
        lastCheckIn = request
        // A prompt of another user or session is taken down (as ChainedSuspendLambda's kind 4 does on a user change).
        promptRequest?.let(::finishCheckIn)
        checkInJob?.cancel()
        val generation = ++checkInGeneration
        checkInTarget = request
        checkInJob = viewModelScope.launch(block = runAutomaticCheckIn(this, request, generation))
    }

    /** The prompt is shown: its day is kept as shown, so it does not prompt again that day. */
    fun onPendingCheckInPresented(prompt: CheckInPrompt) {
        val request = promptRequest?.takeIf { checkInPrompt.value == prompt } ?: return
        val persist = persistCheckInState(false, this, request.accountId, request.key)
        viewModelScope.launch { persist() }
    }

    /** Takes the prompt down; false when [prompt] is no longer the one shown. */
    fun dismissPendingCheckIn(prompt: CheckInPrompt): Boolean {
        if (checkInPrompt.value != prompt) return false
        checkInPrompt.value = null
        promptRequest = null
        return true
    }

    /**
     * Fetches the signed-in user's registration reward (RegistrationRewardCoroutine.fetchChecked), once per user and
     * session: a credited reward not yet acknowledged (status 1) waits in [registrationReward] to be shown.
     */
    suspend fun prepareRegistrationReward() {
        val key = currentKey()
        val (userId, sessionId) = key
        if (userId == null || sessionId == null || key == rewardScope) return
        rewardScope = key
        if (registrationReward.value?.let { it.userId to it.sessionId } != key) registrationReward.value = null
        val store = session.getSession()
        if (store.readString(store.registrationRewardFinishedMemberId) == userId.toString()) return
        val reward = try {
            dispatcherHolder.fetchChecked()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (LogConfig.minPriority != Int.MAX_VALUE && 6 >= LogConfig.minPriority) {
                logger("LitoAppViewModel").e("Fetch registration reward failed", e)
            }
            rewardScope = null
            null
        }
        if (reward?.status != 1 || currentKey() != key) return
        registrationReward.value = RewardConversation(userId, sessionId, reward.rewardId!!, reward.reward!!)
    }

    /** The reward was seen: it is taken down and acknowledged (AcknowledgeRewardCoroutine); false when it is not the one shown. */
    fun dismissPendingRegistrationReward(reward: RewardConversation): Boolean {
        if (registrationReward.value != reward) return false
        registrationReward.value = null
        viewModelScope.launch { acknowledgeRewardCoroutine(this@LiveStateCoordinator, reward) }
        return true
    }

    fun onCheckInError(error: Throwable) {
        if (LogConfig.minPriority != Int.MAX_VALUE && 6 >= LogConfig.minPriority) {
            logger("LitoAppViewModel").e("Automatic check-in failed", error)
        }
    }
}
