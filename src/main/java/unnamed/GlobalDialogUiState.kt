/*
 * Dialog UI state; every field defaults to empty, null or zero.
 */
package unnamed

data class GlobalDialogUiState(
    val mainTabDialogs: List<MainTabDialog> = emptyList(),
    val activeMainTabDialog: MainTabDialog? = null,
    val mainTabPresentationId: Long = 0L,
    val current: DialogEntry? = null,
)
