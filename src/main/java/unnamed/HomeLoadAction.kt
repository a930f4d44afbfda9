/*
 * Loads the first page of the home feed and publishes the result into the view model's state flow.
 * Each write is guarded by isSameSession with this action's delays and policy, so a load that
 * finishes after the session has changed leaves the state untouched. Failures set an error message
 * and are logged, while cancellation is rethrown. The finally block clears the refreshing flag on
 * success, failure or cancellation.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

class HomeLoadAction(
    private val viewModel: HomeViewModel,
    private val minDelay: Long,
    private val maxDelay: Long,
    private val refreshPolicy: LoginState,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke() {
        try {
            val result = viewModel.api.loadHomeFeed(1).getOrThrow()
            // A load that finishes after this coroutine was cancelled throws here instead of
            // writing stale results.
            currentCoroutineContext().ensureActive()

            if (viewModel.isSameSession(minDelay, maxDelay, refreshPolicy)) {
                viewModel.loadState = 2
                if (forceRefresh) {
                    // Only a forced refresh resets the log snapshot to zero counts.
                    viewModel.logSnapshot = LogSnapshot(0, 0)
                }
                viewModel.stateFlow.update {
                    it.copy(
                        recommendList = result.recommendList,
                        isLoaded = true,
                        hasListViewed = it.hasListViewed || forceRefresh,
                        isRefreshing = false,
                        predicateTimeProvider = result.predicateTimeProvider,
                    )
                }
            }
        } catch (error: CancellationException) {
            // Rethrown first so the catch-all below never turns cancellation into an error
            // message.
            throw error
        } catch (error: Throwable) {
            currentCoroutineContext().ensureActive()
            if (!viewModel.isSameSession(minDelay, maxDelay, refreshPolicy)) {
                return
            }

            viewModel.stateFlow.update {
                it.copy(
                    error = error.message
                        ?: ResourceStrings.getString(com.zalriren.lito.R.string.home_main_toast5, null),
                )
            }
            val message = "Load home data failed. ${error.message}"
            // 6 is the error log level.
            if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                loggerFor("HomeViewModel").e(message, error)
            }
        } finally {
            // Also runs after a failed or cancelled load, so the refresh indicator never stays on
            // for the current session.
            if (viewModel.isSameSession(minDelay, maxDelay, refreshPolicy)) {
                viewModel.stateFlow.update {
                    it.copy(isRefreshing = false)
                }
            }
        }
    }
}
