/*
 * Holds a gift panel's UI state in a state flow and sends one-off UiEvents through a channel.
 * Every state change is a compare-and-set retry loop that copies the latest value, so concurrent
 * updates are not lost. Construction launches loadWithRetry. reload cancels the previous load and
 * launches loadGift for pendingRequest, which feeds a fetched or cached catalog into applyResult.
 * pendingRequest, and for sending also recipient, must be set before reload or sendSelectedGift
 * can do anything.
 */
package unnamed

import com.zalriren.lito.R
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GiftPanelViewModel(
    private val repository: GiftCatalogCache,
    private val loader: RemoteRechargeRepository,
    private val navigator: GiftLogReporter?,
) : BaseViewModel() {

    var pendingRequest: GiftRequest? = null
    /**
     * Stays true until the first catalog has been applied through loadGift; while it is true,
     * applyResult picks the tab and gift from selectedKey instead of keeping the current
     * selection.
     */
    private var initialFlag = true
    var selectedKey: String? = null
    var items: List<GiftListItem> = emptyList()
    /**
     * Set by applyResult. Once any catalog has been shown, later load failures leave loadError
     * null and reload no longer sets isLoading.
     */
    private var failed = false
    /**
     * Only the coroutine started by reload is kept, so the next reload can cancel it first.
     */
    private var loadJob: Job? = null

    private val stateFlow = StateFlowFactory.create(
        GiftPanelUiState(emptyList(), 0, null, initialBalance(), true, false, false, null, null),
    )
    val stateView = ReadOnlyStateFlow(stateFlow)

    private val eventChannel = FlowFusion.createChannel<UiEvent>(extraBufferCapacity = 1)
    val eventFlow = FlowCollectorAdapter(eventChannel)

    init {
        // Runs in the view model's scope as soon as the object is built.
        ViewModelScopes.scopeOf(this).launch {
            loadWithRetry()
        }
    }

    suspend fun loadGift(request: GiftRequest) {
        val result = try {
            repository.fetchCatalog(request)
        } catch (exception: CancellationException) {
            throw exception
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
        ngxUrlReport(coroutineContext)

        result
            .onSuccess { applyResult(it).also { _ -> initialFlag = false } }
            .onFailure { exception ->
                if (exception is CancellationException) throw exception

                // On failure the last catalog stored for the same request is read under
                // repository.lock and shown as if the fetch had succeeded.
                val cached = synchronized(repository.lock) { repository.catalogs[request] }
                if (cached != null) {
                    applyResult(cached).also { _ -> initialFlag = false }
                } else {
                    // With no cached catalog the spinners stop; the error is shown only if no
                    // catalog was ever applied.
                    do {
                        val current = stateFlow.value
                    } while (
                        !stateFlow.compareAndSet(
                            current,
                            current.copy(
                                isLoading = false,
                                isRefreshing = false,
                                loadError = if (failed) null else exception.toErrorState(R.string.gift_panel_load_failed),
                            ),
                        )
                    )
                }
            }
    }

    /**
     * Example for later loads: the selected tab is index 3 and the new catalog has 2 groups
     * without that tab's id, so coerceIn(0, 1) selects tab 1. An empty catalog gives index 0 and
     * no selected gift.
     */
    fun applyResult(result: CatalogResult) {
        val groups = result.groups ?: emptyList()
        failed = true

        do {
            val current = stateFlow.value
            // Read inside the loop, so a retry after a lost compare-and-set works from the fresh
            // state.
            val outgoing = current.categories.getOrNull(current.selectedTabIndex)?.tabId
            val nextIndex = if (initialFlag) {
                groups.indexOfFirst { group -> group.gifts.any { it.id == selectedKey } }
                    .takeIf { it >= 0 } ?: 0
            } else {
                groups.indexOfFirst { it.tabId == outgoing }
                    .takeIf { it >= 0 } ?: current.selectedTabIndex.coerceIn(0, maxOf(groups.size - 1, 0))
            }

            val nextGroup = groups.getOrNull(nextIndex)
            // On the first load selectedKey is kept only if the chosen group holds it; otherwise
            // that group's first gift is used. Later loads keep the current gift only if it is
            // still in the group, and otherwise select nothing.
            val selectedGiftId = if (initialFlag) {
                selectedKey
                    ?.takeIf { key -> nextGroup?.gifts?.any { it.id == key } == true }
                    ?: nextGroup?.gifts?.firstOrNull()?.id
            } else {
                current.selectedGiftId?.takeIf { id -> nextGroup?.gifts?.any { gift -> gift.id == id } == true }
            }
        } while (
            !stateFlow.compareAndSet(
                current,
                current.copy(
                    categories = groups,
                    selectedTabIndex = nextIndex,
                    selectedGiftId = selectedGiftId,
                    isLoading = false,
                    isRefreshing = false,
                    loadError = null,
                ),
            )
        )
    }

    fun reload() {
        val request = pendingRequest ?: return
        // Cancelling before launching keeps at most one reload running.
        loadJob?.cancel()
        do {
            val current = stateFlow.value
        } while (
            !stateFlow.compareAndSet(
                current,
                current.copy(isLoading = !failed, isRefreshing = true, loadError = null, error = null),
            )
        )

        loadJob = ViewModelScopes.scopeOf(this).launch {
            loadGift(request)
        }
    }

    // The panel's members that GiftPanelComposables (out) binds (selectTab, selectGift, sendSelectedGift);
    // written from it and DispatchFunctionRef case 22, which reads another shape of this class.

    /** Who a send goes to (DispatchFunctionRef case 22's recipient): the panel key's first recipient. */
    internal var recipient: GiftRecipient? = null

    /** Opens tab [index] and selects its first gift. */
    fun selectTab(index: Int) {
        do {
            val current = stateFlow.value
            // The index is not range-checked: an index outside the categories leaves no gift
            // selected.
            val gift = current.categories.getOrNull(index)?.gifts?.firstOrNull()?.id
        } while (!stateFlow.compareAndSet(current, current.copy(selectedTabIndex = index, selectedGiftId = gift)))
    }

    fun selectGift(giftId: String) {
        do {
            // The id is stored without checking that the catalog contains it.
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, current.copy(selectedGiftId = giftId)))
    }

    /**
     * Sends one of the selected gift to the recipient through GiftCatalogCache (which puts the answered balance in the
     * balance store), unless a send or load runs. No recipient fails, no gift asks for one; the outcome is sent as
     * GiftSent or GiftFailed (the failure's message, else gift_panel_send_failed), a refusal for want of coins as
     * InsufficientBalance.
     */
    fun sendSelectedGift() {
        val value = stateFlow.value
        if (value.isSending || value.isLoading || value.isRefreshing) return
        val recipient = recipient
        val request = pendingRequest
        if (recipient == null || request == null) {
            eventChannel.tryEmit(GiftFailed(UiErrorResource(R.string.gift_panel_send_failed)))
            return
        }
        // The gift is looked up only in the selected tab, so an id from another tab counts as no
        // selection.
        val gift = value.selectedGiftId?.let { id -> value.categories.getOrNull(value.selectedTabIndex)?.gifts?.firstOrNull { it.id == id } }
        if (gift == null) {
            eventChannel.tryEmit(GiftFailed(UiErrorResource(R.string.gift_panel_select_gift)))
            return
        }
        // isSending is raised before launching, so a second call returns at the guard above until
        // this send finishes.
        do {
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, current.copy(isSending = true)))
        ViewModelScopes.scopeOf(this).launch {
            val result = repository.sendGift(recipient.id, gift.id, request, 1)
            // isSending is cleared before the outcome event is emitted, so the panel can send
            // again when the event arrives.
            do {
                val current = stateFlow.value
            } while (!stateFlow.compareAndSet(current, current.copy(isSending = false)))
            result
                .onSuccess { eventChannel.emit(GiftSent(gift)) }
                .onFailure {
                    // A refusal for want of coins opens the low-balance recharge dialog instead of a message.
                    val lowBalance = it is ApiException && it.code == ApiErrorCodes.INSUFFICIENT_BALANCE
                    eventChannel.emit(if (lowBalance) InsufficientBalance else GiftFailed(it.toErrorState(R.string.gift_panel_send_failed)))
                }
        }
    }

    /**
     * Writes the error field, which is separate from the loadError that loadGift sets.
     */
    fun updateError(error: UiError?) {
        do {
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, current.copy(error = error)))
    }

    // Up to three attempts, 200 ms apart; stops without reporting once the store version changes.
    suspend fun loadWithRetry() {
        // Captured once; if another writer changes the version during a retry, the retry loop
        // stops without reporting.
        val version = VersionedStateStore.INSTANCE.version
        repeat(3) { attempt ->
            ngxUrlReport(coroutineContext)
            if (version != VersionedStateStore.INSTANCE.version) return
            val result = try {
                loader.fetchCoinWallet()
            } catch (exception: CancellationException) {
                throw exception
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
            ngxUrlReport(coroutineContext)
            if (version != VersionedStateStore.INSTANCE.version) return
            // A successful result returns at once, and only failures lead to another attempt.
            val throwable = result.exceptionOrNull() ?: return
            if (throwable is CancellationException) throw throwable
            // Attempts 0 and 1 wait 200 ms and try again; the third failure is written through
            // updateError.
            if (attempt < 2) {
                ChatUtils.delayCoroutine(200)
            } else {
                updateError(throwable.toErrorState(R.string.gift_panel_load_failed))
            }
        }
    }

    companion object {
        /**
         * A message that is non-blank wins; a null or whitespace-only message falls back to the
         * given resource, for example "  " becomes UiErrorResource(messageRes).
         */
        fun Throwable.toErrorState(messageRes: Int): UiError =
            message?.takeIf { it.isNotBlank() }?.let(::UiErrorMessage)
                ?: UiErrorResource(messageRes)
    }

    /**
     * Gives a display balance only when the stored value is a UserBalance with status 1; otherwise
     * the panel starts with no balance.
     */
    private fun initialBalance(): String? =
        (VersionedStateStore.filterFlow.value as UserBalance?)?.takeIf { it.status == 1 }?.balanceDisplay
}
