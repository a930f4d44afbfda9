/*
 * Snapshot of login screen state: loading method, consent, badge, buttons, expansion, failure
 * guide, cancellation countdown and error, and recovery flag.
 */
package unnamed

data class LoginUiState(
    val loadingLoginType: LoginMethod?,
    val consentChecked: Boolean,
    val loginBadge: LoginHint?,
    val loginButtons: List<LoginOption>,
    val circleButtonsExpanded: Boolean,
    val loginFailureGuideTarget: LoginMethod?,
    val cancellationRemainingSeconds: Long?,
    val isRecoveringAccount: Boolean,
    val cancellationError: String?,
)
