package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalriren.lito.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The moments view model, defined nowhere in the first commit: written from its callers
 * (MomentDetailBody: a moment's load state and retry; PendingAction: the open moment's comment pages;
 * FetchStateCoroutine, StateUpdateTask, MomentsSayHiCoroutine and DelayedAction: the members they read).
 * It hands on to MomentRepository (api), the feed repository's say-hi (settings) and the stored resources.
 */
class MomentsViewModel(
    val api: MomentRepository,
    private val session: SessionStateManager,
    val settings: UserFeedRepository,
    internal val resourceResolver: CommonResourceDataSource,
) : ViewModel() {
    val state = MutableStateFlow(MomentsViewState())
    internal val _state: MutableStateFlow<MomentsViewState> get() = state

    /** The one-off events for the screen: ErrorEvent, ToastEvent, OpenChatEvent, SayHiEvent. */
    val errorChannel = Channel<Any>(Channel.BUFFERED)

    /** The (tab index, user) pairs whose say-hi is in flight. */
    val pendingKeys = mutableSetOf<Pair<Int, Long>>()

    /** StateUpdateTask's bookkeeping: the page generation, the comment page position, and the moment to restore a label for. */
    var generation = 0
    var repository = CacheEntry()
    var isLoading = false
    var pendingMomentId: Long? = null
    var pendingLabelText: String? = null

    /** The moment whose comments are open, and the key (feed id) it was opened under. */
    var currentMomentId: Long? = null
    var currentKey: String? = null

    /** Loads the moment again; a failure is recorded for feedId, a moment the server no longer has is unavailable. */
    fun retryMoment(momentId: Long, feedId: String) {
        state.update { it.copy(loadError = null, failedFeedId = null) }
        viewModelScope.launch {
            api.getMoment(momentId)
                .onSuccess { detail ->
                    state.update {
                        if (detail == null) it.copy(unavailableMomentIds = it.unavailableMomentIds + momentId)
                        else it.copy(analysisPlan = detail)
                    }
                }
                .onFailure { error -> state.update { it.copy(loadError = error.message.orEmpty(), failedFeedId = feedId) } }
        }
    }

    /** The comment page request in flight; resetAndLoad cancels it, so its page is not appended to the reloaded list. */
    private var commentsJob: Job? = null

    /** Loads the next page of the moment's comments from nextCursor; nothing while a page of it is loading. */
    fun scheduleLoad(momentId: Long) {
        val cursor = state.value.nextCursor ?: return
        if (momentId in state.value.pendingIds) return
        state.update { it.copy(pendingIds = it.pendingIds + momentId) }
        commentsJob = viewModelScope.launch {
            api.getMomentComments(momentId, cursor)
                .onSuccess { page ->
                    state.update {
                        it.copy(
                            pendingIds = it.pendingIds - momentId,
                            comments = it.comments + page.comments,
                            nextCursor = if (page.comments.isEmpty()) null else cursor.copy(pageOffset = cursor.pageOffset + page.comments.size),
                        )
                    }
                }
                .onFailure { error ->
                    state.update { it.copy(pendingIds = it.pendingIds - momentId, failedIds = it.failedIds + momentId, error = error.message.orEmpty()) }
                }
        }
    }

    /** Drops the reply target, the loaded comments and the page request in flight, and loads the open moment's comments from the first page. */
    fun resetAndLoad() {
        commentsJob?.cancel()
        state.update {
            it.copy(replyTarget = null, comments = emptyList(), error = null, failedIds = emptySet(), pendingIds = emptySet(), nextCursor = MomentCommentsCursor(pageSize = COMMENT_PAGE_SIZE))
        }
        currentMomentId?.let { scheduleLoad(it) }
    }

    /** Drops the comment draft kept for the moment under tag. */
    fun deleteDraft(momentId: Long, tag: String) {
        state.update { it.copy(drafts = it.drafts - (momentId to tag)) }
    }

    /** True while the session is signed in as userId. */
    fun isLoggedInAs(userId: Long): Boolean =
        session.loginStateFlow.value == LoginState.LoggedIn && session.userIdFlow.value == userId

    /** The users just greeted: their moments show as greeted. */
    fun onConnectionResultChanged(userIds: Set<Long>) {
        val greet = { item: MomentItem -> if (item.userInfo.id in userIds && !item.isHi) item.copy(isHi = true) else item }
        state.update { current ->
            current.copy(
                activityGroups = current.activityGroups.mapValues { (_, group) -> group.copy(activities = group.activities.map(greet)) },
                analysisPlan = current.analysisPlan?.let(greet),
            )
        }
    }

    /** Likes (follow) or unlikes the moment; its new counts are kept, a failure is sent as an ErrorEvent. */
    @JvmName("toggleFollowSuspending")
    suspend fun toggleFollow(momentId: Long, follow: Boolean): Boolean {
        val result = if (follow) api.likeMoment(momentId) else api.unlikeMoment(momentId)
        currentCoroutineContext().ensureActive()
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
        if (error != null) {
            errorChannel.send(ErrorEvent(error.message ?: ResourceStrings.getString(R.string.me_follow_toast1)))
            return false
        }
        val interaction = result.getOrThrow()
        state.update { it.copy(momentBusinessRequirement = it.momentBusinessRequirement + (momentId to interaction)) }
        return true
    }

    /** toggleFollow for a caller that passes its continuation (DelayedAction): the result, or COROUTINE_SUSPENDED. */
    fun toggleFollow(momentId: Long, follow: Boolean, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { toggleFollow(momentId, follow) }.startCoroutineUninterceptedOrReturn(continuation)

    /** The moments of every category, as one sequence. */
    fun commentsFlow(state: MomentsViewState): Sequence<MomentItem> =
        state.activityGroups.values.asSequence().flatMap { it.activities }

    companion object {
        private const val COMMENT_PAGE_SIZE = 20

        /** Every tab rebuilt by transform, in its order. */
        @JvmStatic fun updateTabs(state: MomentsViewState, transform: (MomentFeedState) -> MomentFeedState): Map<MomentCategory, MomentFeedState> =
            state.tabs.mapValues { (_, tab) -> transform(tab) }
    }
}

/** MomentsViewModel's state, with the fields its callers read. */
data class MomentsViewState(
    val unavailableMomentIds: Set<Long> = emptySet(),
    val failedFeedId: String? = null,
    val loadError: String? = null,
    val comments: List<MomentComment> = emptyList(),
    val nextCursor: MomentCommentsCursor? = MomentCommentsCursor(pageSize = 20),
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val pendingIds: Set<Long> = emptySet(),
    val failedIds: Set<Long> = emptySet(),
    val replyTarget: MomentComment? = null,
    val drafts: Map<Pair<Long, String>, String> = emptyMap(),
    /** The moment lists by category, and the moment open on its own (FetchStateCoroutine's names). */
    val activityGroups: Map<MomentCategory, MomentFeedState> = MomentCategory.entries.associateWith { MomentFeedState() },
    val analysisPlan: MomentDetail? = null,
    val requestId: Int = 0,
    val deletingMomentIds: Set<Long> = emptySet(),
    val deletedMomentIds: Set<Long> = emptySet(),
    val momentBusinessRequirement: Map<Long, MomentInteraction> = emptyMap(),
    val lastPerformanceEvent: PendingCommentEvent? = null,
    /** StateUpdateTask's comment pages: the loaded comments, per-moment page positions and the labelled comment. */
    val tabs: Map<MomentCategory, MomentFeedState> = MomentCategory.entries.associateWith { MomentFeedState() },
    val topicStates: Map<Long, TopicState> = emptyMap(),
    val selectedTopic: SelectedTopic? = null,
    val moments: List<MomentComment> = emptyList(),
    val hasMore: Boolean = true,
    val pendingLabel: PendingCommentEvent? = null,
    val errorMessage: String? = null,
    /** MomentsSayHiCoroutine's: a say-hi is refused while busy; the selected tab. */
    val isBusy: Boolean = false,
    val tabIndex: Int = 0,
) {
    val momentsByCategory: Map<MomentCategory, MomentFeedState> get() = activityGroups
    val currentMoment: MomentDetail? get() = analysisPlan
}

/** One category's moments. */
data class MomentFeedState(val activities: List<MomentItem> = emptyList()) {
    val moments: List<MomentItem> get() = activities

    /** The moment momentId with the comment count of its loaded page. */
    fun withPage(momentId: Long, page: MomentCommentsPage): MomentFeedState = copy(
        activities = activities.map {
            if (it.momentId == momentId) it.copy(interaction = it.interaction.copy(commentCount = page.commentCount)) else it
        },
    )
}

/** A moment's comment page position. */
data class TopicState(val cursor: MomentCommentsCursor? = null)

/** The moment whose comments are selected, with its page position. */
data class SelectedTopic(val topicId: Long, val topicState: TopicState)

/** A comment to label in a moment's thread: the moment and the thread key. */
data class PendingCommentEvent(val momentId: Long, val key: String)
