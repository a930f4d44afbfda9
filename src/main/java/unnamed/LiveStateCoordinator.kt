package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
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
    val checkInPrompt: MutableStateFlow<CheckInPrompt?> = MutableStateFlow(null)

    /**
     * The two states the root screen hands its main content (UiContentLambda kind 3 reads them as the
     * check-in state and the registration reward state): the check-in prompt, and the registration
     * reward, which nothing in the build sets yet (its state class is defined nowhere).
     */
    @JvmField val pairFlow: StateFlow<CheckInPrompt?> = checkInPrompt
    @JvmField val latestFlow: StateFlow<Any?> = MutableStateFlow(null)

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

    fun onCheckInError(error: Throwable) {
        if (LogConfig.minPriority != Int.MAX_VALUE && 6 >= LogConfig.minPriority) {
            logger("LitoAppViewModel").e("Automatic check-in failed", error)
        }
    }
}
