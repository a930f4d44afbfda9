package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The moments view model, defined nowhere in the first commit: written from its callers
 * (MomentDetailBody: a moment's load state and retry; PendingAction: the open moment's comment pages).
 * It hands on to MomentRepository.
 */
class MomentsViewModel(private val repository: MomentRepository) : ViewModel() {
    val state = MutableStateFlow(MomentsViewState())

    /** The moment whose comments are open, and the key (feed id) it was opened under. */
    var currentMomentId: Long? = null
    var currentKey: String? = null

    /** Loads the moment again; a failure is recorded for feedId, a moment the server no longer has is unavailable. */
    fun retryMoment(momentId: Long, feedId: String) {
        state.update { it.copy(loadError = null, failedFeedId = null) }
        viewModelScope.launch {
            repository.getMoment(momentId)
                .onSuccess { detail ->
                    state.update {
                        if (detail == null) it.copy(unavailableMomentIds = it.unavailableMomentIds + momentId)
                        else it.copy(moments = it.moments + (momentId to detail))
                    }
                }
                .onFailure { error -> state.update { it.copy(loadError = error.message.orEmpty(), failedFeedId = feedId) } }
        }
    }

    /** Loads the next page of the moment's comments from nextCursor. */
    fun scheduleLoad(momentId: Long) {
        val cursor = state.value.nextCursor ?: return
        state.update { it.copy(pendingIds = it.pendingIds + momentId) }
        viewModelScope.launch {
            repository.getMomentComments(momentId, cursor)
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

    /** Drops the reply target and the loaded comments, and loads the open moment's comments from the first page. */
    fun resetAndLoad() {
        state.update {
            it.copy(replyTarget = null, comments = emptyList(), error = null, failedIds = emptySet(), nextCursor = MomentCommentsCursor(pageSize = COMMENT_PAGE_SIZE))
        }
        currentMomentId?.let { scheduleLoad(it) }
    }

    /** Drops the comment draft kept for the moment under tag. */
    fun deleteDraft(momentId: Long, tag: String) {
        state.update { it.copy(drafts = it.drafts - (momentId to tag)) }
    }

    private companion object {
        const val COMMENT_PAGE_SIZE = 20
    }
}

/** MomentsViewModel's state, with the fields its callers read. */
data class MomentsViewState(
    val moments: Map<Long, MomentDetail> = emptyMap(),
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
)
