/*
 * Runs one sign-in request and writes its outcome into the view model's uiState, but only while
 * isCurrentRequest still matches this run's requestId, inFlightKey and inFlightVersion, so a newer
 * request's state is not overwritten. On success it either switches to an Ended screen, or clears
 * the signing-in flag, marks the task complete once, and then shows reward details or forces a
 * refresh. On failure it posts a message and, for two error codes, clears the task fields and
 * reloads. A finally block clears a lingering refresh flag.
 */
package unnamed

import com.zalriren.lito.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sends the sign-in request for [requestKey] and applies its outcome to the view model's state
 * while the request is still the current one.
 */
internal class LoginRequestCoroutine(
    private val vm: TaskCenterViewModel,
    private val requestKey: String,
    private val requestId: Long,
    private val inFlightKey: Long,
    private val inFlightVersion: Long?,
    private val session: Loaded,
    private val fontScale: String,
    private val wasRefreshing: Boolean,
    private val end: CheckInListUiModel?,
    private val ended: CheckInPanelUiModel,
) {
    suspend operator fun invoke() {
        val loaded = vm.uiState
        try {
            // Cancellation is rethrown so the coroutine stops; any other throwable is wrapped so
            // that it takes the same failure path as a failed Result.
            val r = try {
                vm.taskRepository.requestSignIn(requestKey)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            if (vm.isCurrentRequest(requestId, inFlightKey, inFlightVersion)) {
                val failure = r.exceptionOrNull()
                if (failure == null) {
                    handleSuccess(r.getOrThrow(), loaded)
                } else {
                    handleFailure(failure, loaded)
                }
            }
        } finally {
            // Runs on success, failure and cancellation alike, and clears isRefreshing only when
            // this request is still current and the state is Loaded.
            val endedCurrent = loaded.value
            if (vm.isCurrentRequest(requestId, inFlightKey, inFlightVersion) && endedCurrent is Loaded &&
                endedCurrent.isRefreshing
            ) {
                loaded.value = endedCurrent.copy(isRefreshing = false)
            }
        }
    }

    private suspend fun handleSuccess(result: SignInClaimResult, loaded: MutableStateFlow<UiState>) {
        vm.taskKey = null
        val endNotice = result.endNotice
        if (endNotice != null) {
            vm.currentTask = null
            vm.taskId = null
            loaded.value =
                Ended(CheckInEndUiModel(title = endNotice.title, body = endNotice.description, ok = endNotice.buttonText))
            return
        }
        loaded.value = session.copy(panel = session.panel.copy(isSigningIn = false))
        val claim = result.claim
        // completedTaskIds.add returns false for a fontScale that is already recorded, so
        // completion is marked at most once per key, and only when there is a claim and a non-null
        // inFlightVersion.
        if (claim != null && inFlightVersion != null && vm.completedTaskIds.add(fontScale)) {
            AppUtils3.asyncCoroutineWithDefaults(
                CoroutineScopeProvider.viewModelScope(vm),
                start = CoroutineStart.UNDISPATCHED,
            ) { vm.taskRepository.markTaskComplete(requestId, inFlightKey, inFlightVersion, fontScale, true) }
        }
        // processedSignInEventIds.add both checks and records the rewardId, so a second event with
        // the same id forces a refresh instead of showing the details again.
        if (result.replayed ||
            claim == null ||
            claim.reward != SignInClaim.CREDITED ||
            !vm.processedSignInEventIds.add(claim.rewardId)
        ) {
            vm.refresh(force = true)
            return
        }
        // Cover text comes from end's body only when the panel was not refreshing; otherwise, or
        // when end is null, it is empty.
        val cover = if (!wasRefreshing) end?.body ?: "" else ""
        loaded.value =
            PresenceState(
                vm.toDetailModel(claim, cover),
                hadPrev = wasRefreshing,
                showBubble = wasRefreshing,
                ok = ended.buttonText,
            )
        val sessionRefresh = SessionModule.sessionRefresh
        launchInScope(SessionRefreshScope.scope) { sessionRefresh.refresh("signInPanel") }
    }

    private suspend fun handleFailure(failure: Throwable, loaded: MutableStateFlow<UiState>) {
        if (vm.handleCheckinError(failure)) return

        val code = (failure as? ApiException)?.code
        vm.eventChannel.trySend(ShowMessage(vm.getErrorMessage(R.string.common_action_failed, failure)))

        // These two codes clear the current task and reload without forcing; any other failure
        // just restores the session with refreshing off.
        if (code == 409302 || code == 403301) {
            vm.taskKey = null
            vm.currentTask = null
            vm.taskId = null
            vm.refresh(force = false)
        } else {
            loaded.value = session.copy(isRefreshing = false)
        }
    }
}
