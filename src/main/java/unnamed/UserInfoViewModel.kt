package unnamed

import androidx.lifecycle.ViewModel
import com.zalriren.lito.R
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The other-user profile page's view model: the first commit names it UserInfoViewModel
 * (SayHiImageCoroutine, the page key UserInfoNavKey) and ProfileScreenKt types it `ProfileViewModel` (a shape other
 * than the edit-profile one). No body survives: written from profileScreen's calls, on the app's UserRepositoryImpl
 * (profile, follow, unfollow, block, unblock, say hi); greet's body is SayHiImageCoroutine. The menu actions follow
 * ProfileMenuActionSelected (its onMenuActionSelected under R8 names): unfollow and block ask first, unblock runs at
 * once, report and block are logged as page clicks, nothing starts while a request runs.
 */
class UserInfoViewModel(
    val repository: UserRepositoryImpl,
    val resourceResolver: CommonResourceDataSource,
) : ViewModel() {
    internal val state = MutableStateFlow(UserInfoUiState())
    val uiState: StateFlow<UserInfoUiState> = state.asStateFlow()
    internal val events = MutableSharedFlow<Any>(extraBufferCapacity = 8)
    internal val refresher = PageRefresher()
    private var loadJob: Job? = null

    /** Shows the key's user: the preview at once, then the profile and the viewer's relation from the server. */
    fun load(userId: String, uid: Long, preview: ProfilePreview?, isFollowing: Boolean) {
        loadJob?.cancel()
        refresher.generation.current.value++
        state.value = mergePreview(UserInfoUiState(uid = uid, userId = userId, isFollowing = isFollowing), preview)
        loadJob = viewModelScope.launch {
            val isSelf = repository.isCurrentUser(uid)
            repository.getUserProfileOrDefault(uid) {}
                .onSuccess { user ->
                    state.update {
                        if (it.uid != uid) it else it.withUser(user).copy(
                            isSelf = isSelf, isLoaded = true, isFollowing = user.isFollowing,
                            followsMe = user.isFollowedBy, isBlocking = user.isBlocking, isBlockedByUser = user.isBlockedBy,
                        )
                    }
                }
                .onFailure { fail(it) }
        }
    }

    /** Shows the view model's messages until the page leaves. No event of this view model closes the page: [onClose] is kept for the caller's shape. */
    suspend fun collectEvents(onClose: () -> Unit, toaster: ToastController?) {
        events.collect { event ->
            if (event is ShowToast) toaster?.show(event.message)
            if (event is ShowMessage) toaster?.show(event.message)
        }
    }

    fun follow() = request { uid ->
        repository.follow(uid).getOrThrow()
        state.update { it.copy(isFollowing = true) }
    }

    /** Says hi through SayHiImageCoroutine: the page is marked greeted and the answer's say-hi image is shown over it. */
    fun greet(analytics: AnalyticsPageViewContext) = request {
        val current = state.value
        greeted = false
        coroutineScope(sayHiImageCoroutine({
            analytics.tracker.onEvent("page_click", RouteConstants.PROFILE.withAction("say_hi"))
        }, this, current, currentTargetId(), refresher.generation.current.value))
        // Marked once the coroutine is done: it keeps the image only for a page not yet greeted.
        if (greeted) state.update { it.copy(hasGreeted = true) }
    }

    private var greeted = false

    /** The user the page shows now. */
    fun currentTargetId(): String = state.value.userId

    fun onSayHiSucceeded() {
        greeted = true
    }

    fun showActionSheet() = state.update { it.copy(showActionSheet = true) }

    fun dismissActionSheet() = state.update { it.copy(showActionSheet = false) }

    fun onMenuActionSelected(action: ProfileMenuAction, analytics: AnalyticsPageViewContext) {
        when (action) {
            ProfileMenuAction.Report -> RouteConstants.REPORT
            ProfileMenuAction.Block -> RouteConstants.BLOCK
            else -> null
        }?.let { analytics.tracker.onEvent("page_click", RouteConstants.PROFILE.withAction(it)) }
        if (state.value.requestInFlight) return
        state.update { it.copy(showActionSheet = false) }
        when (action) {
            ProfileMenuAction.UnFollow -> state.update { it.copy(showUnfollowDialog = true) }
            ProfileMenuAction.Report -> events.tryEmit(ShowReportEvent)
            ProfileMenuAction.Block -> state.update { it.copy(showBlockDialog = true) }
            ProfileMenuAction.UnBlock -> request { uid ->
                repository.unblockUser(uid).getOrThrow()
                state.update { it.copy(isBlocking = false) }
            }
        }
    }

    /**
     * Left empty: the first commit's delete (FetchStateCoroutine, on the moments view model) sends MomentRepository.getMoment,
     * the moment's detail request, before it drops the moment; no first-commit line names a delete request.
     */
    fun deleteMoment(id: Long) {}

    fun dismissBlockDialog() = state.update { it.copy(showBlockDialog = false) }

    fun confirmBlock() {
        dismissBlockDialog()
        request { uid ->
            repository.blockUser(uid).getOrThrow()
            state.update { it.copy(isBlocking = true, isFollowing = false) }
        }
    }

    fun dismissUnfollowDialog() = state.update { it.copy(showUnfollowDialog = false) }

    fun confirmUnfollow() {
        dismissUnfollowDialog()
        request { uid ->
            repository.unfollow(uid).getOrThrow()
            state.update { it.copy(isFollowing = false) }
        }
    }

    /** One request at a time for the page's user; its failure is shown as a toast. */
    private fun request(block: suspend (Long) -> Unit) {
        val current = state.value
        if (current.requestInFlight || current.uid <= 0L) return
        state.update { it.copy(requestInFlight = true) }
        viewModelScope.launch {
            try {
                block(current.uid)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fail(e)
            } finally {
                state.update { it.copy(requestInFlight = false) }
            }
        }
    }

    private suspend fun fail(error: Throwable) {
        if (error is CancellationException) throw error
        events.emit(ShowToast(error.message?.takeIf { it.isNotBlank() } ?: getAppString(R.string.home_main_toast1, null)))
    }
}

/** The other-user page's menu actions, in ProfileMenuActionSelected's ordinal order. */
enum class ProfileMenuAction { UnFollow, Report, Block, UnBlock }

/** One action-sheet row: its action, icon and label. */
data class ActionMenuItem(val action: ProfileMenuAction, val icon: Int, val label: Int)
