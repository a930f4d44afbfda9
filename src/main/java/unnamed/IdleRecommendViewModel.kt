/*
 * Counts down a random idle delay while the screen is active, then claims a daily slot, fetches a
 * recommended user, publishes it to uiState, waits until the view is visible and records a daily
 * view before marking it shown. onStateChanged drives the countdown: it banks unused delay when
 * going inactive, launches a fresh job, and resets everything when the user id changes. After each
 * suspension the flow rechecks isRequestValid, so a changed request, another user, or lost
 * activity or focus ends it.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first

class IdleRecommendViewModel(
    private val dataSource: UserFeedRepository,
    private val userSession: SessionStateManager,
    private val recommendationService: IdleRecommendationStore
) : BaseViewModel() {

    private val elapsedRealtime: () -> Long = { AndroidUtilsDp.getElapsedRealtime() }
    private val userIdProvider: () -> String = { MessageCenterService.instance.getLoginReference() }

    /**
     * Gives 180000 up to 300000 ms inclusive, drawn once per instance and reused by every reset of
     * the countdown.
     */
    private val idleDelayMillis = RandomHolder.nextLongInRange(
        min = 180 * 1000L,
        toExclusive = 300 * 1000L + 1
    )

    private val stateFlow = MutableStateFlowFactory.create(
        initialValue = IdleState()
    )
    val uiState: ReadOnlyStateFlow<IdleState> = ReadOnlyStateFlow(stateFlow)

    private val isVisibleFlow = MutableStateFlowFactory.create(false)

    private var isActive = false
    private var hasFocus = false
    /**
     * True once the delay has elapsed and the request is running; while set, no new countdown
     * starts and no remaining delay is banked.
     */
    private var isRequested = false
    private var idleJob: Job? = null
    private var startedAtMillis = 0L
    private var remainingDelayMillis = idleDelayMillis
    /**
     * Set after both fetch attempts fail; the next inactive-to-active change then restarts the
     * full delay.
     */
    private var hasPendingRequest = false
    private var lastUserId = userIdProvider()

    /**
     * Yields null unless logged in, the session UI is enabled and the session id is positive;
     * callers compare results with ==.
     */
    private fun buildRequest(): RequestTarget? {
        if (userSession.loginStateFlow.value != LoginState.LoggedIn) return null
        if (!userSession.sessionUiStateFlow.value.enabled) return null
        val sessionId = userSession.sessionId?.takeIf { it > 0 } ?: return null
        return RequestTarget(
            sessionId = sessionId,
            userId = userSession.userId.value
        )
    }

    suspend fun waitForIdle() {
        val sessionId = userSession.sessionId?.takeIf { it > 0 } ?: return
        val request = buildRequest()
        val userId = userIdProvider()
        try {
            val claimed = recommendationService.saveDailyClaim(sessionId, userId).getOrThrow()
            if (!claimed) return
            JobUtils.ensureActive(coroutineContext)
            if (!isRequestValid(request, userId)) return
            // Also requires the session id read on entry to still match the request's.
            if (request?.sessionId != sessionId) return
            val result = fetchWithRetry(request!!, userId) ?: return
            JobUtils.ensureActive(coroutineContext)
            if (!isRequestValid(request, userId)) return

            stateFlow.value = IdleState(user = result)
            isVisibleFlow.first { visible -> visible }

            JobUtils.ensureActive(coroutineContext)
            if (!isRequestValid(request, userId)) {
                stateFlow.value = IdleState()
                return
            }
            val viewedCommitted = recommendationService.saveDailyView(sessionId, userId).getOrThrow()
            JobUtils.ensureActive(coroutineContext)
            // Shown only if the view was committed and the view is still visible with the request
            // still valid; otherwise the state is cleared.
            stateFlow.value = if (viewedCommitted && isVisibleFlow.value && isRequestValid(request, userId)) {
                IdleState(user = result, isShown = true)
            } else {
                IdleState()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            // Throws first if the coroutine was cancelled, so a cancelled run does not overwrite
            // state.
            JobUtils.ensureActive(coroutineContext)
            stateFlow.value = IdleState()
            if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                AppUtils2.logger("IdleRecommendViewModel").e("Idle recommendation failed", throwable)
            }
        }
    }

    /**
     * Cancels the job only once the delay has elapsed; before that the countdown keeps running,
     * and the state is cleared either way.
     */
    fun cancelIdle() {
        if (isRequested) {
            idleJob?.let(HandleUtils::cancelJob)
            idleJob = null
        }
        stateFlow.value = IdleState()
    }

    /** Requests a recommendation up to twice, waiting 5 s after the first failure. */
    private suspend fun fetchWithRetry(
        request: RequestTarget,
        userId: String
    ): RecommendationResult? {
        // A failure on attempt 0 waits 5000 ms and retries; a failure on attempt 1 records a
        // pending request and clears isRequested if still valid, then the loop ends with null.
        var attempt = 0
        while (attempt < 2) {
            try {
                return dataSource.fetchIdleRecommendedUser().getOrThrow()
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                JobUtils.ensureActive(coroutineContext)
                if (!isRequestValid(request, userId)) return null
                if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                    AppUtils2.logger("IdleRecommendViewModel").e(
                        "Idle recommendation request failed (attempt ${attempt + 1})",
                        throwable
                    )
                }
                if (attempt < 1) {
                    DelayUtils.delayCoroutine(5000L)
                    JobUtils.ensureActive(coroutineContext)
                    if (!isRequestValid(request, userId)) return null
                } else {
                    hasPendingRequest = true
                    withContextSuspend(AppDispatchers.dispatcher) {
                        if (isRequestValid(request, userId)) {
                            isRequested = false
                        }
                    }
                    JobUtils.ensureActive(coroutineContext)
                }
            }
            attempt += 1
        }
        return null
    }

    /**
     * All five must hold: a non-null request equal to a freshly built one, an unchanged user id,
     * and the screen active and focused.
     */
    private fun isRequestValid(request: RequestTarget?, userId: String): Boolean {
        return request != null &&
            request == buildRequest() &&
            userId == userIdProvider() &&
            isActive &&
            hasFocus
    }

    init {
        val initialRequest = buildRequest()
        launchInScope(
            scope = CoroutineScopeProvider.scopeFor(this)
        ) {
            // Starts from the request seen at construction; only a change in the built request,
            // not every emission, cancels.
            var lastRequest = initialRequest
            userSession.loginStateFlow.collect {
                val request = buildRequest()
                if (request != lastRequest) {
                    lastRequest = request
                    cancelIdle()
                }
            }
        }
    }

    fun onStateChanged(isActive: Boolean, hasFocus: Boolean, isVisible: Boolean) {
        val userId = userIdProvider()
        val delayMillis = idleDelayMillis
        // Reactivation after a double fetch failure rearms a full countdown.
        if (isActive && !this.isActive && hasPendingRequest) {
            hasPendingRequest = false
            isRequested = false
            remainingDelayMillis = delayMillis
        }
        if (isActive && userId != lastUserId) {
            idleJob?.let(HandleUtils::cancelJob)
            idleJob = null
            stateFlow.value = IdleState()
            lastUserId = userId
            isRequested = false
            hasPendingRequest = false
            remainingDelayMillis = delayMillis
        }
        if (this.isActive && !isActive && !isRequested) {
            // Banks what is left: with 200000 ms remaining, a start at 1000 and now at 51000,
            // 150000 ms remain; never below 0.
            remainingDelayMillis = MathUtils.max(
                remainingDelayMillis - (elapsedRealtime() - startedAtMillis),
                0L
            )
            idleJob?.let(HandleUtils::cancelJob)
            idleJob = null
        }
        this.isActive = isActive
        this.hasFocus = hasFocus
        isVisibleFlow.value = isVisible
        if (!isActive || !hasFocus) cancelIdle()
        // Starts a countdown only when active with no job running; startedAtMillis marks its start
        // for the banking step above.
        if (isActive && !isRequested && idleJob == null) {
            startedAtMillis = elapsedRealtime()
            idleJob = launchInScope(
                scope = CoroutineScopeProvider.scopeFor(this)
            ) {
                try {
                    DelayUtils.delayCoroutine(remainingDelayMillis)
                    // Marked before the request so cancelIdle can cancel this job; the finally
                    // lets a later onStateChanged launch a fresh one.
                    isRequested = true
                    waitForIdle()
                } finally {
                    idleJob = null
                }
            }
        }
    }
}
