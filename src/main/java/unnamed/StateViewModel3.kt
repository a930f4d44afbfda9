/*
 * Exposes read-only views of a settings state, which starts as SettingsUiState(false, null, null),
 * and of an event stream. It launches StateTask on construction, and CoroutineStart.UNDISPATCHED
 * runs that task on the constructing thread until its first suspension.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StateViewModel3(
    val builder: AuthRepository,
) : ViewModel() {
    val uiState = MutableStateFlow(SettingsUiState(false, null, null))
    val state: StateFlow<SettingsUiState> = uiState.asStateFlow()
    /**
     * One extra buffer slot lets an event be emitted without suspending while a collector is still
     * busy.
     */
    val events = MutableSharedFlow<SettingsEvent>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<SettingsEvent> = events.asSharedFlow()

    init {
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED, block = StateTask(this, null, 11))
    }
}
