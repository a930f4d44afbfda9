/*
 * Immutable state for the delete-account reason screen; both derived flags are recomputed from the
 * fields on each read.
 */
package unnamed

data class DeleteAccountReasonUiState(
    val reasons: List<String>,
    val selectedReason: DeleteAccountReason?,
    val showWarning: Boolean,
    val showSubmittedDialog: Boolean,
    val retryLaterMessage: String?,
    val retryLaterCooldownEndAtMs: Long?,
    val isDeleting: Boolean,
    val reasonDetail: String?,
    val isLoggedIn: Boolean,
) {
    /**
     * Submitting needs a chosen reason and no deletion, submitted dialog or retry message pending;
     * reasonDetail and the cooldown time are not consulted.
     */
    val isSubmittable: Boolean
        get() = isLoggedIn &&
            selectedReason != null &&
            !isDeleting &&
            !showSubmittedDialog &&
            retryLaterMessage == null

    val isIdle: Boolean
        get() = isLoggedIn && !isDeleting && !showSubmittedDialog
}
