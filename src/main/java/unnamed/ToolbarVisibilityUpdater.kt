/*
 * Decides whether the default toolbar should appear for the current destination. It either records
 * that destination as waiting for a backdrop or removes the default-mode message.
 */
package unnamed

import androidx.compose.runtime.MutableState

suspend fun updateToolbarVisibility(currentDestination: LoadSession?, desiredMode: ToolbarMode, desiredVisible: Boolean, uiOverride: ToolbarOwner?, isBackdropNeeded: suspend () -> Boolean, shouldShowBackdrop: (LoadSession?) -> Boolean, snackbarHostState: MessageSender, isVisible: MutableState<Boolean>, canShow: MutableState<Boolean>, pendingBackdropDestination: MutableState<LoadSession?>, isEnabled: MutableState<Boolean>) {
    // Visible only when not already shown, allowed, in default mode, wanted, and with no override.
    val shouldBeVisible = currentDestination != null && desiredMode == ToolbarMode.DEFAULT && desiredVisible && !isVisible.value && canShow.value && uiOverride == null

    // Identity check: if the same destination is already waiting and still qualifies, it is kept
    // as is.
    if (pendingBackdropDestination.value != null && pendingBackdropDestination.value === currentDestination && shouldBeVisible) return

    // Any other case clears the pending destination before the enabled check.
    pendingBackdropDestination.value = null
    if (!shouldBeVisible || !isEnabled.value) return

    if (isBackdropNeeded()) {
        pendingBackdropDestination.value = currentDestination
    } else if (currentDestination != null && shouldShowBackdrop(currentDestination)) {
        snackbarHostState.removeMessage(ToolbarMode.DEFAULT)
    }
}
