/*
 * Fetches the interaction count for one moment and merges the result into the shared
 * MomentDetailViewModel state. The loader keeps the view model generation it was started with.
 * After the fetch it drops the result if the scope was cancelled, the generation or current moment
 * changed, or the moment is pending. Failure code 700011 removes the moment from the cached state
 * and emits a deletion. Other failures set an error message and send an error event. A success for
 * the same id replaces the moment in feeds and detail.
 */
package unnamed

import com.zalriren.lito.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

internal class MomentDetailLoader(
    private val generation: Int,
    private val momentId: Long,
    private val sessionId: Long,
    private val viewModel: MomentDetailViewModel,
) {

    suspend fun run(scope: CoroutineScope) {
        // Cancellation is rethrown rather than wrapped. Any other Exception becomes
        // Result.failure, so failures and successes go through the same steps below.
        val result = try {
            viewModel.api.getMomentCount(momentId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

        // Check scope before processing the result
        scope.ensureActive()

        // Discard result if this generation is stale
        if (generation != viewModel.generation) return

        // Discard the result if the current moment is no longer this one
        if (viewModel.currentMomentId != momentId) return

        // If another load already claimed this moment and is still pending, discard our result
        if (momentId in viewModel.uiState.value.pendingIds) {
            return
        }

        // Handle ApiException(700011): drop the moment from the cached state
        (result.exceptionOrNull() as? ApiException)?.run {
            if (code == 700011) {
                // Bumping the generation makes any other loader started with the old generation
                // stop at the generation check, so none of them writes state for the removed
                // moment.
                viewModel.generation++
                viewModel.uiState.update { state ->
                    val newDeletedIds = state.deletedIds + momentId
                    // Only the moment's items are removed. Every feed key stays, even when its
                    // list becomes empty.
                    val newMoments = state.moments.mapValues { (_, feed) ->
                        feed.copy(items = feed.items.filter { it.momentId != momentId })
                    }
                    val newMomentInfoMap = state.momentInfoMap - momentId
                    // fspMoment is cleared only when it holds this moment.
                    val newFspMoment = if (state.fspMoment != null &&
                        state.fspMoment.momentId == momentId) null else state.fspMoment

                    state.copy(
                        moments = newMoments,
                        fspMoment = newFspMoment,
                        momentInfoMap = newMomentInfoMap,
                        momentDetail = null,
                        isLoading = false,
                        errorMessage = null,
                        selectedCommentId = null,
                        deletedIds = newDeletedIds,
                        comments = emptyList(),
                        countOverride = null,
                        isCommentsLoading = false,
                        hasMoreComments = false,
                        commentsCursor = null,
                        commentInput = "",
                        isSendingComment = false,
                        isCommentInputVisible = false,
                        replyTarget = null,
                        pendingDeleteCommentId = null,
                    )
                }
                // Notify about the deleted moment
                InternalOptionsCache.deletions.emit(DeletionKey(momentId, sessionId))
                // Returns so the general failure branch below does not also report this exception.
                return
            }
        }

        // Handle other failures
        result.exceptionOrNull()?.let { exception ->
            if (exception is CancellationException) throw exception

            // Uses Log2's message for the exception. A null or blank message falls back to the
            // common_network string.
            val errorMsg = Log2.messageOf(exception)?.ifBlank {
                null
            } ?: CoroutineUtils.getString(R.string.common_network, null)

            viewModel.uiState.update { it.copy(isLoading = false, errorMessage = errorMsg) }
            "Load moment detail failed: momentId=$momentId".run {
                // The failure is logged only when Log2.minLevel is not Int.MAX_VALUE and is 6 or
                // lower.
                if (Log2.minLevel != Int.MAX_VALUE && 6 >= Log2.minLevel) {
                    loggerFor("MomentsViewModel").e(this, result.exceptionOrNull())
                }
            }

            viewModel.errorChannel.emit(ErrorEvent(errorMsg))
        }

        // Update state on success; apply the count override unless it is ignored
        val data = result.getOrNull()
        // Only data whose momentId matches is applied. A success carrying another id, or no data,
        // goes to the else branch.
        if (data != null && data.momentId == momentId) {
            viewModel.uiState.update { state ->
                val clampedData = state.countOverride?.toLong()?.let { count ->
                    if (!viewModel.ignoreCountOverride) {
                        data.copy(interaction = data.interaction.copy(count = count))
                    } else {
                        data
                    }
                } ?: data

                state.copy(
                    moments = MomentDetailViewModel.replaceMomentInFeeds(state) { moment ->
                        if (moment.momentId == momentId) clampedData else moment
                    },
                    momentInfoMap = state.momentInfoMap - momentId,
                    momentDetail = clampedData,
                    isLoading = false,
                    errorMessage = null,
                )

            }
        } else if (result.isSuccess) {
            // Runs only for a success without matching data. The error event is sent only when no
            // detail is shown yet; otherwise only errorMessage is set.
            val message = CoroutineUtils.getString(R.string.common_load_failed, null)
            viewModel.uiState.update { it.copy(isLoading = false, errorMessage = message) }
            if (viewModel.uiState.value.momentDetail == null) {
                viewModel.errorChannel.emit(ErrorEvent(message))
            }
        }
    }
}
