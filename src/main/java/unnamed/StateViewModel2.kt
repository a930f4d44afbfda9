/*
 * Holds the price screen state in a StateFlow and sends load failures as one-shot events over a
 * buffered channel; construction starts the first load. requestRefresh fills the price fields from
 * the repository, and handleError marks the error state and emits the event.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class StateViewModel2(private val repository: PriceRequester) : BaseViewModel() {
    private val state = MutableStateFlow(ImMessagePriceUiState(null, emptyList(), 0, false, false, false, false))
    val uiState = state.asStateFlow()

    private val eventChannel = Channel<LoadFailedEvent>(capacity = Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    init {
        requestRefresh()
    }

    /**
     * A refresh is ignored while loading, saving or showing the picker; isLoading is set before
     * launching, so a second call made in between returns early.
     */
    fun requestRefresh() {
        val value = state.value
        when {
            value.isLoading -> return
            value.isSaving -> return
            value.isPickerVisible -> return
        }

        state.update { current -> current.copy(isLoading = true, hasError = false) }

        AppUtils3.asyncCoroutineWithDefaults(CoroutineScopeProvider.viewModelScope(this)) {
            val priceInfo = repository.requestPrice()

            state.update { current ->
                current.copy(
                    isLoading = false,
                    hasError = false,
                    selectedPrice = priceInfo.price,
                    eligibleRegionCodes = priceInfo.eligibleRegionCodes,
                )
            }
        }
    }

    suspend fun handleError(failure: Throwable) {
        if (failure is CancellationException) throw failure

        // ProtocolException, SilentException, and blank or absent messages all yield a null
        // message in the event.
        val message = when (failure) {
            is ProtocolException -> null
            is SilentException -> null
            else -> failure.message?.takeIf { it.isNotBlank() }
        }

        state.update { current -> current.copy(isLoading = false, hasError = true) }

        eventChannel.send(LoadFailedEvent(message))
    }
}
