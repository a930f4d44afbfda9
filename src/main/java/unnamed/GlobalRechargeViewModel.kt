/*
 * Drives a recharge dialog shown after insufficient-balance events. uiState goes from DialogIdle
 * to DialogPending when onInsufficientBalance accepts an event, and closeDialog sets it back to
 * DialogIdle. At construction, three GlobalRechargeTask coroutines with indices 0 to 2 start in
 * viewModelScope. Each accepted event launches a MediatorCoroutine whose Job is kept in
 * activeRequest. An event is accepted only for the logged-in user id and only while the state is
 * DialogIdle. Closing and clearing both log the state's class name and whether that Job is still
 * active.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

public class GlobalRechargeViewModel(
    public val repository: RemoteRechargeRepository,
    public val session: SessionStateManager,
    public val settings: AppRepository,
) : BaseViewModel() {
    /**
     * Each per-request logger takes this logger's traceId as its parentTraceId.
     */
    public val logger: Analytics =
        Analytics(
            10,
            null,
            "owner=GlobalRechargeViewModel",
        )

    public val uiState: MutableStateFlow<Any> = MutableStateFlow(DialogIdle)
    public val uiStateFlow: StateFlow<Any> = uiState.asStateFlow()

    /**
     * Read once from userIdFlow at construction and not updated anywhere in this class.
     */
    public var sessionId: Long? = session.userIdFlow.value

    // Logger of the dialog currently shown, if any.
    public var dialogLogger: Analytics? = null

    // The request started for the current dialog.
    public var activeRequest: Job? = null

    init {
        // The tasks are launched in viewModelScope, so they end when that scope is cancelled. The
        // index passed to each task selects which task it is.
        viewModelScope.launch { GlobalRechargeTask(this@GlobalRechargeViewModel, 0).run(this) }
        viewModelScope.launch { GlobalRechargeTask(this@GlobalRechargeViewModel, 1).run(this) }
        viewModelScope.launch { GlobalRechargeTask(this@GlobalRechargeViewModel, 2).run(this) }
    }

    /**
     * Only logs here and does not change uiState or activeRequest.
     */
    override fun onCleared() {
        val currentUiStateName =
            uiState.value::class.simpleName
        // This is false when no request was ever started, as well as when the Job has finished or
        // been cancelled.
        val requestActive = activeRequest?.isActive == true
        logger.log(
            event = "global_recharge_dialog",
            outcome = "closed",
            message = "reason=viewmodel_cleared uiState=$currentUiStateName requestActive=$requestActive",
        )
    }

    /** Dismiss the dialog manually */
    public fun closeDialog() {
        // Uses the base logger when no dialog logger is set.
        val loggerForClose = dialogLogger ?: logger
        val currentUiStateName =
            uiState.value::class.simpleName
        val requestActive = activeRequest?.isActive == true
        loggerForClose.log(
            event = "global_recharge_dialog",
            outcome = "closed",
            message = "uiState=$currentUiStateName requestActive=$requestActive",
        )
        // Going back to DialogIdle lets the next event start a new request. activeRequest is not
        // cancelled or cleared here.
        uiState.value = DialogIdle
        dialogLogger = null
    }

    /**
     * Handles an insufficient balance event: shows the dialog and starts the request
     * when the session is still current and no dialog is visible.
     */
    public fun onInsufficientBalance(targetSessionId: Long) {
        logger.log(
            event = "insufficient_balance",
            outcome = "received",
            message = "sessionId=$targetSessionId uiState=${uiState.value::class.simpleName}",
        )
        // Check if session is active
        if (!isSessionActive(targetSessionId)) {
            logger.log(
                event = "insufficient_balance",
                outcome = "skipped",
                message = "reason=session_changed_or_logged_out sessionId=$targetSessionId uiState=${uiState.value::class.simpleName}",
            )
            return
        }

        // If dialog is already visible, don't start a second request.
        if (uiState.value != DialogIdle) {
            logger.log(
                event = "insufficient_balance",
                outcome = "skipped",
                message = "reason=dialog_already_visible sessionId=$targetSessionId uiState=${uiState.value::class.simpleName}",
            )
            return
        }
        // The state is set before the launch, so a later event sees it as non-idle.
        uiState.value = DialogPending

        val dialogSessionId = targetSessionId

        // This logger carries the parent trace and session id. It serves both as the launch
        // context element and as the MediatorCoroutine logger.
        val callbackLog =
            Analytics(
                10,
                null,
                "owner=GlobalRechargeViewModel" +
                    " parentTraceId=${logger.traceId}" +
                    " source=insufficient_balance" +
                    " sessionId=$dialogSessionId",
            )
        activeRequest =
            viewModelScope.launch(callbackLog) {
                MediatorCoroutine(callbackLog, this@GlobalRechargeViewModel, dialogSessionId).run(this)
            }
    }

    public fun isSessionActive(targetSessionId: Long): Boolean {
        // Both checks must hold. A logged-out user with a matching id, or a logged-in user with a
        // different id, gives false.
        val active =
            session.loginState.value == LoginState.LoggedIn &&
                session.userIdFlow.value == targetSessionId
        return active
    }
}
