/*
 * Immutable UI state for choosing a message price from options, with loading, saving, picker and
 * error flags.
 */
package unnamed

data class ImMessagePriceUiState(
    val data: PriceInfo?,
    val options: List<PriceOptionItem>,
    val selectedIndex: Int,
    val isLoading: Boolean,
    val isSaving: Boolean,
    val isPickerVisible: Boolean,
    val hasError: Boolean
)
