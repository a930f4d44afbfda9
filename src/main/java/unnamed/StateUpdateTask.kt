/*
 * Loads one page of moment detail for targetId and merges it into the view model's state, but
 * applies the result only while the view model's generation still equals token, so a load started
 * under an older token leaves state untouched. ensureActive stops a cancelled coroutine before any
 * write. On success it updates the paging query, the loading flag and the remembered moment, then
 * rewrites the UI state in one update. On failure it stores an error message instead.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

/**
 * replace chooses between replacing the moment list and appending to it; pendingLabel, when
 * non-null, overrides both a restored label and the one already in state.
 */
class StateUpdateTask(
    private val owner: MomentsViewModel,
    private val targetId: Long,
    private val query: CacheEntry,
    private val token: Int,
    private val replace: Boolean,
    private val pendingLabel: PendingCommentEvent?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = owner.state

        val result = owner.api.getMomentDetail(targetId, query)

        result.onSuccess { page ->
            coroutineContext.ensureActive()
            if (owner.generation == token) {
                val items = page.items
                owner.repository = page.query
                owner.isLoading = false

                // Keep the remembered moment only if it is part of the loaded page
                val restoredLabel = owner.pendingMomentId
                    ?.takeIf { id -> items.any { it.id == id } }
                    ?.let { id -> owner.pendingLabelText?.let { PendingCommentEvent(id, it) } }
                // The remembered id is cleared whether or not it was found on the page, so it is
                // used for at most one load.
                owner.pendingMomentId = null

                uiState.update { current ->
                    val moments = (if (replace) items else current.moments + items).distinctBy { it.id }
                    // The cursor is stored only if targetId already has a topic state; no new
                    // entry is created.
                    val topicStates = current.topicStates[targetId]
                        ?.let { current.topicStates + (targetId to it.copy(cursor = page.cursor)) }
                        ?: current.topicStates
                    // The selected topic's cursor moves only when that topic is the one just
                    // loaded.
                    val selectedTopic = current.selectedTopic?.let {
                        if (it.topicId == targetId) {
                            it.copy(topicState = it.topicState.copy(cursor = page.cursor))
                        } else {
                            it
                        }
                    }
                    current.copy(
                        tabs = MomentsViewModel.updateTabs(current) { it.withPage(targetId, page) },
                        topicStates = topicStates,
                        selectedTopic = selectedTopic,
                        moments = moments,
                        nextCursor = page.cursor,
                        hasMore = page.query.hasMore,
                        pendingLabel = pendingLabel ?: restoredLabel ?: current.pendingLabel
                    )
                }
            }
        }

        // A Result is either a success or a failure, so only one of the two handlers runs its
        // body.
        result.onFailure { error ->
            coroutineContext.ensureActive()
            if (owner.generation == token) {
                // On failure the moments and cursor stay as they were; only the error message and
                // the label change.
                owner.isLoading = false
                uiState.update { current ->
                    current.copy(
                        errorMessage = error.message
                            ?: resourceString(com.zalriren.lito.R.string.common_load_failed, null),
                        pendingLabel = pendingLabel ?: current.pendingLabel
                    )
                }
            }
        }
    }
}
