/*
 * Fetches a moment for a given account. On failure it sends an error message to errorChannel. On
 * success it emits a DeletionKey on UnlockingViewModel.events, then removes the moment from the
 * view model's state. The account is checked again after each suspending step, so a result that
 * arrives after the user switches accounts changes nothing. clearLoading runs on every exit path,
 * including exceptions.
 */
package unnamed

import com.zalriren.lito.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

suspend fun MomentsViewModel.fetchStateCoroutine(momentId: Long, loggedAccountId: Long, requestId: Int) {
    try {
        // If the caller's account is no longer logged in, the request is dropped before any
        // network call.
        if (!isLoggedInAs(loggedAccountId)) {
            clearLoading(requestId, momentId)
            return
        }

        val result = api.getMoment(momentId)
        // This stops a cancelled job right after the suspending fetch, before it touches state or
        // sends events.
        currentCoroutineContext().ensureActive()
        if (!isLoggedInAs(loggedAccountId)) {
            clearLoading(requestId, momentId)
            return
        }
        result.exceptionOrNull()?.let { error ->
            if (error is CancellationException) throw error
            // A blank or missing error message falls back to the generic network string.
            val message = (Log2.getErrorMessage(error)?.takeIf { it.isNotBlank() }
                ?: StringResources.getString(R.string.common_network, null))
            errorChannel.send(ErrorEvent(message))
        }

        if (result.isFailure) {
            clearLoading(requestId, momentId)
            return
        }

        UnlockingViewModel.events.emit(DeletionKey(momentId, loggedAccountId))
        currentCoroutineContext().ensureActive()

        if (isLoggedInAs(loggedAccountId)) {
            mergeComments(momentId)
        }
        clearLoading(requestId, momentId)
    } catch (error: Throwable) {
        clearLoading(requestId, momentId)
        throw error
    }
}

// Drops the moment from the in-progress set, but only for the request that started it.
private fun MomentsViewModel.clearLoading(requestId: Int, momentId: Long) {
    state.update { current ->
        if (current.requestId != requestId) {
            current
        } else {
            current.copy(
                deletingMomentIds = current.deletingMomentIds - momentId,
            )
        }
    }
}

/**
 * Removes every trace of the moment in one atomic update: it joins deletedMomentIds, its
 * activities are filtered out of each group, and any analysisPlan, business requirement or
 * lastPerformanceEvent tied to it is dropped.
 */
private fun MomentsViewModel.mergeComments(momentId: Long) {
    state.update { current ->
        val optimisticUnknownDeletions = current.deletedMomentIds + momentId
        val mergedComments = current.activityGroups.mapValues { (_, activeState) ->
            activeState.copy(activities = activeState.activities.filterNot { it.momentId == momentId })
        }
        current.copy(
            deletedMomentIds = optimisticUnknownDeletions,
            activityGroups = mergedComments,
            analysisPlan = current.analysisPlan?.takeIf { it.momentId != momentId },
            momentBusinessRequirement = current.momentBusinessRequirement - momentId,
            lastPerformanceEvent = current.lastPerformanceEvent?.takeIf { it.momentId != momentId },
        )
    }
}
