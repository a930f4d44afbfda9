/*
 * Drives a sign-in screen: it holds a LoginUiState flow, parks or starts sign-in requests, and
 * reports outcomes through two shared flows. Work runs as coroutine tasks launched in the
 * view-model scope: at construction, when consent becomes true, and when a request is parked or
 * started. requestSignIn sets loadingLoginType before it launches its task, and its guard refuses
 * new requests while that or other blocking state is set. Finished results go out on events, and
 * tokens go out on effects unless a login guide is shown instead.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SignInViewModel(
    val repository: AuthRepository,
    val credentialManager: RemoteAppConfigRepository,
    val runtimeInitializerFactory: ItemUpdate
) : BaseViewModel() {
    var pendingResult: PendingCancellation? = null
    var signInJob: Job? = null
    var loginOptions: LoginOptionsData? = null
    var pendingRequest: PendingRequest? = null

    /**
     * The initial state offers a single login option, Google login shown as a bar.
     */
    val state = MutableStateFlow(
        LoginUiState(
            null,
            false,
            null,
            listOf(
                LoginOption(
                    method = LoginMethod.GoogleLogin,
                    style = OptionStyle.BAR
                )
            ),
            false,
            null,
            null,
            false,
            null
        )
    )
    val uiState: StateFlow<LoginUiState> = state.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until each current subscriber takes the event; with
     * no subscriber, it returns at once and the event is lost.
     */
    val eventChannel = MutableSharedFlow<SignInEvent>()
    val events: SharedFlow<SignInEvent> = eventChannel.asSharedFlow()

    /**
     * The one-slot buffer lets a token emit without waiting while the slot is free.
     */
    val effectChannel = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val effects: SharedFlow<String> = effectChannel.asSharedFlow()

    init {
        ComposeHelpers.launchInScope(ViewModelScopes.scopeOf(this), null, null, ViewModelLaunchTask(this, null, 6), 3)
    }

    fun setLoading(loading: Boolean) {
        // The flag written here is consentChecked, and only a true value launches the follow-up
        // task.
        state.update { it.copy(consentChecked = loading) }
        if (loading) {
            ComposeHelpers.launchInScope(ViewModelScopes.scopeOf(this), null, null, TaskRunCoroutine(this, null, 2), 3)
        }
    }

    fun setCooldown(nextAllowedMillis: Long) {
        // Remaining time is clamped at zero and truncated to whole seconds: 5,500 ms ahead gives
        // 5, and a time in the past gives 0.
        val remaining = RangeUtils.clampMin(nextAllowedMillis - System.currentTimeMillis(), 0L)
        state.update { it.copy(cancellationRemainingSeconds = remaining / 1_000L) }
    }

    /** Shows or hides the circle login buttons (ScreenLambda kind 0 binds it as toggleCircleButtons). */
    fun toggleCircleButtons() {
        state.update { it.copy(circleButtonsExpanded = !it.circleButtonsExpanded) }
    }

    fun clearError() {
        state.update { it.copy(loginFailureGuideTarget = null) }
    }

    fun reset() {
        pendingResult = null
        // The job is cancelled before its reference is dropped, because once the reference is null
        // it can no longer be cancelled from here.
        signInJob?.cancel()
        signInJob = null
        state.update { it.copy(cancellationRemainingSeconds = null, cancellationError = null) }
    }

    fun requestSignIn(method: LoginMethod, activity: Context, loadingType: LoginHost, source: String) {
        val currentState = this.state.value
        // A request is ignored while a login is loading, a failure guide is showing, a pending
        // result exists, or an account is being recovered.
        if (currentState.loadingLoginType != null || currentState.loginFailureGuideTarget != null || this.pendingResult != null || currentState.isRecoveringAccount) {
            return
        }

        // Without consent the request is parked until consent is given.
        if (!uiState.value.consentChecked) {
            pendingRequest = PendingRequest(method, loadingType, source)
            ComposeHelpers.launchInScope(ViewModelScopes.scopeOf(this), null, null, TaskRunCoroutine(this, null, 1), 3)
            return
        }

        pendingRequest = null
        state.update { it.copy(loadingLoginType = method) }
        ComposeHelpers.launchInScope(ViewModelScopes.scopeOf(this), null, null, MultiStepCoroutine2(this, method, activity, loadingType, source, null, 13), 3)
    }

    suspend fun signIn(method: LoginMethod, result: LoginResult<LoginResponse?>, isCancelled: Boolean) {
        // The method is passed to runtimeInitializerFactory before the Finished event goes out.
        runtimeInitializerFactory.execute(method)
        eventChannel.emit(
            SignInEvent.Finished(
                success = result.isSuccess,
                registerStatus = result.registerStatus(),
                nickname = result.userInfo()?.nickname().orEmpty(),
                avatarUrl = result.userInfo()?.avatarUrl().orEmpty(),
                isCancelled = isCancelled
            )
        )
    }

    suspend fun signInWithToken(method: LoginMethod, token: String) {
        val showGuide = runtimeInitializerFactory.shouldShowLoginGuide()
        // A failed check counts as false, so in that case the token is emitted.
        if (showGuide.getOrDefault(false)) {
            // The guide points to the other method: DeviceLogin leads to GoogleLogin, and Google
            // or Facebook login leads to DeviceLogin. The token is then not emitted.
            val guideTarget = if (method == LoginMethod.DeviceLogin) {
                LoginMethod.GoogleLogin
            } else {
                LoginMethod.DeviceLogin
            }
            state.update { it.copy(loginFailureGuideTarget = guideTarget) }
            return
        }
        effectChannel.emit(token)
    }

    companion object {
        @JvmStatic
        fun errorMessage(error: AppError, method: LoginMethod): String {
            return when (error) {
                AuthorizationCanceled -> "Sign-in was canceled"
                NoCredentialAvailable -> "No Google account is available. Add a Google account and try again."
                InvalidCredential -> when (method) {
                    LoginMethod.GoogleLogin -> "Invalid sign-in credential"
                    LoginMethod.FacebookLogin -> "This Facebook account is disabled or invalid. Try another account."
                    LoginMethod.DeviceLogin -> "Invalid sign-in credential"
                }
                UnsupportedCredential -> "Unsupported sign-in credential"
                is ProviderError -> error.message ?: "Sign-in failed"
                is BusinessError -> error.message ?: "Sign-in failed"
            }
        }
    }
}
