package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalriren.lito.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The own profile tab's view model (ProfileComposablesKt's ProfileRoute, the MY_HOME page; that file
 * types it `ProfileViewModel`, a third shape beside the edit-profile and other-user ones). No body survives: written
 * from ProfileRoute's calls on the app's AccountRepository. It shows the signed-in user the app keeps and reads them
 * (and their relation counter) again from the server each time the tab resumes; a failed read is a toast.
 */
class MyHomeViewModel(private val repository: AccountRepository) : ViewModel() {
    private val uiState = MutableStateFlow(MyHomeUiState(CurrentUserInfo()))
    val state: StateFlow<MyHomeUiState> = uiState.asStateFlow()
    private val toasts = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val toastEvents: Flow<String> = toasts

    init {
        viewModelScope.launch {
            repository.user.collect { user -> if (user != null) uiState.update { it.copy(info = user) } }
        }
    }

    fun onLifecycleEvent(event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        viewModelScope.launch {
            repository.fetchUser()
                .onSuccess { user ->
                    if (user != null) {
                        repository.apiClient.saveUserInfo(user)
                        uiState.update { it.copy(info = user) }
                    }
                    // The stats row's counts: the counter is kept on the stored user, which the tab follows.
                    repository.refreshRelationCounter()
                }
                .onFailure { toasts.tryEmit(it.message?.takeIf { m -> m.isNotBlank() } ?: getAppString(R.string.common_try_again_later, null)) }
        }
    }
}

/** The own profile tab's state: the signed-in user. */
data class MyHomeUiState(val info: CurrentUserInfo)

/** The real-person mark is the account's isVerified; the account the app keeps has no VIP fields. */
val CurrentUserInfo.isRealAuth: Boolean get() = isVerified
val CurrentUserInfo.isVip: Boolean get() = false
val CurrentUserInfo.isVipActive: Boolean get() = false
