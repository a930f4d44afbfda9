/*
 * Sends a comment through the repository, turning any non-cancellation exception into a failed
 * Result. After the call, the result is dropped if the coroutine was cancelled, the login or user
 * changed, the list version moved, or the moment is being deleted or is hidden. On success, the
 * comment count is raised in moments, commentStats, the selected moment and the focused count.
 * Only the latest request clears the input, shows a toast and reloads visible comments. On
 * failure, only the latest request shows an error toast.
 */
package unnamed

import com.zalriren.lito.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

/**
 * Publishes a comment on a moment and folds the outcome into the feed state,
 * as long as the session and the feed are still the ones the request started with.
 */
suspend fun CommentPublishViewModel.publishComment(
    momentId: Long,
    content: String,
    userId: Long,
    listVersion: Int,
    generation: Int,
    followUpText: String?,
    toastKey: String,
) {
    // Both references are read before the suspending call, so the checks below compare against the
    // state as it is after the call returns.
    val session = sessionState
    val state = uiState
    val result: Result<Long> = try {
        repository.publishComment(momentId, content)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Result.failure(error)
    }
    // Throws here if the coroutine was cancelled while the repository call was running.
    currentCoroutineContext().ensureActive()
    val current = state.value
    if (session.loginState.value != LoginState.LoggedIn ||
        session.loginUserId.value != userId ||
        current.listVersion != listVersion ||
        current.deletingMomentIds.contains(momentId) ||
        current.hiddenMomentIds.contains(momentId)
    ) {
        return
    }
    // Requests older than publishGeneration still update counts, but they skip the input reset,
    // the toasts and the reload.
    val isLatestRequest = generation == publishGeneration
    val error = result.exceptionOrNull()
    if (error == null) {
        val commentId = result.getOrThrow()
        state.update { old ->
            val selected = old.selectedMoment?.takeIf { it.id == momentId }
            // Stats come from commentStats, then the selected moment, then any loaded moment; if
            // none has this id, the state is left unchanged.
            val stats = old.commentStats[momentId]
                ?: selected?.stats
                ?: CommentPublishViewModel.allMoments(old).firstOrNull { it.id == momentId }?.stats
                ?: return@update old
            var focusedCount = old.focusedCommentCount
            val isFocused = focusedMomentId == momentId
            // Example: with a focused count of 7 and a stats count of 5, the base is 7, so the new
            // count is 8 unless the comment is already listed.
            val baseCount = (if (isFocused) focusedCount else null) ?: stats.commentCount
            // The new comment may already be in the loaded comment list; don't count it twice.
            val alreadyListed = isFocused && old.focusedComments.any { it.id == commentId }
            val updatedStats = stats.copy(commentCount = baseCount + if (alreadyListed) 0 else 1)
            // A focused count that is still null is set only by the latest request; otherwise it
            // stays null.
            if (isFocused && (isLatestRequest || focusedCount != null)) {
                focusedCount = updatedStats.commentCount
            }
            var next = old.copy(
                moments = CommentPublishViewModel.mapMoments(old) {
                    if (it.id == momentId) it.copy(stats = updatedStats) else it
                },
                commentStats = old.commentStats + (momentId to updatedStats),
                selectedMoment = if (selected != null) selected.copy(stats = updatedStats) else old.selectedMoment,
                focusedCommentCount = focusedCount,
            )
            if (isLatestRequest) {
                next = next.copy(
                    commentInput = "",
                    toast = ToastEvent(
                        toastKey,
                        SuccessText(ResourceStrings.get(R.string.moment_comment_publish_success, null)!!),
                    ),
                )
            }
            next
        }
        if (isLatestRequest && commentsVisible) {
            // Bumping the generation makes any publish still in flight a non-latest request; the
            // cursor reset and the stale flag make the reload start from the beginning.
            publishGeneration++
            commentCursor = CommentCursor()
            commentsStale = true
            state.update { it.copy(isRefreshingComments = true) }
            // followUpText, when present, is passed into the reload request.
            loadComments(followUpText?.let { CommentLoadRequest(null, it) })
        }
    } else if (isLatestRequest) {
        state.update { old ->
            var message: String? = error.message ?: ""
            // An exception with no message or an empty message falls back to the resource string.
            if (message!!.isEmpty()) {
                message = ResourceStrings.get(R.string.moment_comment_toast2, null)
            }
            old.copy(toast = ToastEvent(toastKey, ErrorText(message!!)))
        }
    }
}
