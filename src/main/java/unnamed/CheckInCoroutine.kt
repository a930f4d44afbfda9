/*
 * Builds suspend blocks for a caller to launch in a coroutine scope. One records the signed-in or
 * shown state through the view model's repository and returns a Result, logging failures. The
 * other decides on an automatic check-in from the repository and the list source, and re-checks
 * after each suspension that the request's generation and scope are still current. Both rethrow
 * CancellationException rather than treating it as a failure.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Persists that the check-in was signed in or only shown, logging a failure.
 */
fun persistCheckInState(
    signedIn: Boolean,
    viewModel: CheckInViewModel,
    accountId: Long,
    key: String,
): suspend CoroutineScope.() -> Result<Unit> = {
    val repository = viewModel.checkInRepository
    val result: Result<Unit> = try {
        if (signedIn) {
            repository.markSignedIn(accountId, key)
        } else {
            repository.markShown(accountId, key)
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the caller is not reported as a persist failure.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        val message = "Persist check-in ${if (signedIn) "signed-in" else "shown"} state failed"
        // Logs only when logging is enabled and its minimum priority is 6 or lower.
        if (LogConfig.minPriority != Int.MAX_VALUE && 6 >= LogConfig.minPriority) {
            logger("CheckInViewModel").e(message, error)
        }
    }
    result
}

/**
 * Runs the automatic check-in for [request] while [generation] is still the current one.
 */
fun runAutomaticCheckIn(
    viewModel: LitoAppViewModel,
    request: CheckInRequest,
    generation: Long,
): suspend CoroutineScope.() -> Unit = checkIn@{
    try {
        val shouldCheckIn = viewModel.checkInRepository
            .shouldAutoCheckIn(request.accountId, request.key)
            .getOrThrow()
        currentCoroutineContext().ensureActive()
        // Returns quietly when no auto check-in is wanted or a newer request has replaced this
        // one.
        if (!shouldCheckIn || !viewModel.isCurrentCheckIn(request, generation)) return@checkIn

        val listResult: Result<CheckInEntry?> = try {
            viewModel.checkInListSource.query()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        currentCoroutineContext().ensureActive()
        // A newer check-in or another scope has taken over meanwhile.
        if (generation != viewModel.checkInGeneration) return@checkIn
        if (viewModel.currentScope() != Pair(request.accountId, request.scopeId)) return@checkIn

        val error = listResult.exceptionOrNull()
        if (error is CancellationException) throw error
        if (error != null) {
            if (LogConfig.minPriority != Int.MAX_VALUE && 6 >= LogConfig.minPriority) {
                logger("LitoAppViewModel").e("Automatic check-in list query failed", error)
            }
            return@checkIn
        }
        val entry = listResult.getOrNull() ?: return@checkIn
        val status = entry.status
        // Expired or completed entries end the check-in on CompletionContext, skipping both the
        // prompt and the marking below.
        if (status == CheckInStatus.EXPIRED || status == CheckInStatus.COMPLETED) {
            withContext(CompletionContext) {
                viewModel.finishCheckIn(request)
            }
            return@checkIn
        }
        if (viewModel.isCurrentCheckIn(request, generation)) {
            // Statuses by their declaration order.
            when (entry.status.ordinal) {
                // Ordinal 1 shows a prompt only when the entry asks for one, ordinals 2 and 3 mark
                // the check-in signed in, and any other ordinal does nothing.
                1 -> if (entry.shouldPrompt) {
                    viewModel.promptRequest = request
                    viewModel.checkInPrompt.value = CheckInPrompt(entry)
                }
                2, 3 -> viewModel.checkInRepository
                    .markSignedIn(request.accountId, request.key)
                    .getOrThrow()
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Errors from a superseded request are dropped instead of reaching the view model.
        if (viewModel.isCurrentCheckIn(request, generation)) {
            viewModel.onCheckInError(e)
        }
    } finally {
        // Only the run that is still current clears the shared job and target, so an older run
        // that finishes late cannot wipe a newer run's handles.
        if (generation == viewModel.checkInGeneration) {
            viewModel.checkInJob = null
            viewModel.checkInTarget = null
        }
    }
}
