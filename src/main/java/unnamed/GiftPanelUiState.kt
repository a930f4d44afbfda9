/*
 * Holds the gift panel's state: categories, selected tab and gift, coin balance, three progress
 * flags and two separate error slots.
 */
package unnamed

data class GiftPanelUiState(
    val categories: List<GiftCategory>,
    val selectedTabIndex: Int,
    val selectedGiftId: String?,
    val coinBalance: String?,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isSending: Boolean,
    val loadError: UiError?,
    val error: UiError?,
)
