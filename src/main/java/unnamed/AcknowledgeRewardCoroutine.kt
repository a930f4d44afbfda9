package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Acknowledges the registration reward with up to four attempts and exponential backoff.
 * Stops silently once the current user/session no longer matches the reward.
 * On success, persists the completion under the session lock; failures are only logged.
 */
internal suspend fun acknowledgeRewardCoroutine(
    viewModel: LiveStateCoordinator,
    reward: RewardConversation
) {
    val maxAttempts = 4
    var acknowledged = false
    var lastError: Throwable? = null
    for (attempt in 0 until maxAttempts) {
        // Checked before every attempt: once the current user/session pair differs from the
        // reward's, the reward is stale, so it returns without logging or persisting.
        if (viewModel.currentKey() != (reward.userId to reward.sessionId)) return
        try {
            val ack = viewModel.dispatcherHolder.acknowledgeReward().getOrThrow()
            ContextUtils.ensureActive(coroutineContext)
            // Checked again after the suspending call, since the session may have switched while
            // the acknowledgement was in flight.
            if (viewModel.currentKey() != (reward.userId to reward.sessionId)) return
            if (ack.rewardId != reward.rewardId) {
                throw IllegalArgumentException("Registration reward acknowledgement ID mismatch")
            }
            acknowledged = true
            break
        } catch (e: CancellationException) {
            // Rethrown so the catch-all below never turns cancellation into a retry.
            throw e
        } catch (e: Throwable) {
            lastError = e
            // No backoff after the last attempt
            if (attempt < maxAttempts - 1) {
                // Waits 1000 shl attempt ms: 1 s, 2 s, then 4 s.
                ChatUtils.delayCoroutine((1000L shl attempt))
            }
        }
    }
    if (!acknowledged) {
        // Int.MAX_VALUE means logging is off; otherwise level 6 is logged when it is at or above
        // the minimum.
        if (Log2.minLogLevel != Int.MAX_VALUE && 6 >= Log2.minLogLevel) {
            AppUtils2.createLogger("LitoAppViewModel")
                .e(("Acknowledge registration reward failed after retries"), lastError)
        }
    } else {
        try {
            val session = viewModel.session
            synchronized(session) {
                PersistRewardCompletion(session, reward.userId, reward.sessionId)()
            }
        } catch (e2: Throwable) {
            if (e2 is CancellationException) throw e2
            if (Log2.minLogLevel != Int.MAX_VALUE && 6 >= Log2.minLogLevel) {
                AppUtils2.createLogger("LitoAppViewModel")
                    .e(("Persist registration reward completion failed"), e2)
            }
        }
    }
}
