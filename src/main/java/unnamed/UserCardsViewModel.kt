/*
 * Holds a paged list of blocked users in a StateFlow and sends failures out as one-off toast
 * events. refresh either starts again from the first page (reset = true, cursor dropped) or
 * continues from the stored cursor, fetching 20 items per call. It then replaces or appends rows.
 * init starts one continuing load in viewModelScope. On failure the current rows and cursor stay,
 * isLoaded is cleared and the message is stored.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.zalriren.lito.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 负责列表的刷新与分页加载。
 */
class UserCardsViewModel(
    private val repository: UserInfoSource,
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(
        BlockListUiState(
            isRefreshing = false,
            isLoadingInitial = false,
            isLoaded = false,
            hasNext = true,
            next = null,
            error = null,
            blockedUsers = emptyList(),
        )
    )
    val uiState: StateFlow<BlockListUiState> = _uiState.asStateFlow()

    /**
     * tryEmit never suspends: with no collector the event is lost, and if one event is already
     * waiting in the buffer the new one is dropped.
     */
    private val _events = MutableSharedFlow<ShowErrorToast>(extraBufferCapacity = 1)
    val events: SharedFlow<ShowErrorToast> = _events.asSharedFlow()

    /**
     * Rows whose id is in this set are filtered out of each loaded list, and the set is cleared at
     * the start of every refresh.
     */
    private val pendingIds = LinkedHashSet<Long>()

    init {
        viewModelScope.launch {
            refresh(reset = false)
        }
    }

    suspend fun refresh(reset: Boolean) {
        // Reset drops the cursor so the request starts from the first page; otherwise the stored
        // next cursor continues the list.
        val next = if (reset) null else _uiState.value.next
        pendingIds.clear()
        // A reset shows isRefreshing, and a continuing load shows isLoadingInitial; any earlier
        // error is cleared.
        _uiState.update { it.copy(isLoadingInitial = !reset, isRefreshing = reset, error = null) }
        repository.fetchBlockedUsers(next, 20)
            .onSuccess { page ->
                _uiState.update {
                    // For example, with 20 rows already shown and a 20-item page, a continuing
                    // load yields 40 rows, while a reset yields just the new 20.
                    val rows = if (reset) page.items else it.blockedUsers + page.items
                    // A new state is built rather than copied, so every loading flag and the error
                    // end up cleared.
                    BlockListUiState(
                        isRefreshing = false,
                        isLoadingInitial = false,
                        isLoaded = true,
                        hasNext = page.hasNext,
                        next = page.next,
                        error = null,
                        blockedUsers = rows.filterNot { user -> user.id in pendingIds },
                    )
                }
            }
            .onFailure { throwable ->
                val message = throwable.message ?: getAppString(R.string.home_main_toast5, null)
                // blockedUsers, next and hasNext stay as they were, so a later non-reset refresh
                // retries from the same cursor.
                _uiState.update {
                    it.copy(isLoadingInitial = false, isRefreshing = false, isLoaded = false, error = message)
                }
                _events.tryEmit(ShowErrorToast(throwable.message ?: getAppString(R.string.home_main_toast5, null)))
            }
    }
}
