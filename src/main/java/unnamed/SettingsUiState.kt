/*
 * Settings screen state: loading flag, error message and message price entry.
 */
package unnamed

data class SettingsUiState(
    val isLoading: Boolean,
    val errorMessage: String?,
    val messagePriceEntry: PriceEntry?
)
