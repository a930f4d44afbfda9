/*
 * Bundles several separate coroutine bodies, and run picks one by variant. Depending on the
 * branch, delayMillis acts as a timeout, a delay, a session value compared by matchesSession, or a
 * packed offset. payload is cast to whatever type that branch expects, so a payload of the wrong
 * type throws ClassCastException at the cast. Branch 4 returns the reported entry or null, branch
 * 1 suspends in collect, and the other branches return Unit.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

/**
 * One coroutine body shared by several launch sites. [variant] selects the body,
 * [delayMillis] and [payload] are the values that body works with.
 */
public class SuspendTask4(
    private val variant: Int,
    private val delayMillis: Long,
    private val payload: Any?,
) {
    public suspend fun run(scope: CoroutineScope): Any? {
        return when (variant) {
            0 -> {
                val target = payload as WaitingTarget
                // delayMillis is passed to waitFor as its only argument.
                target.waiter.waitFor(delayMillis)
                Unit
            }
            // Collecting never completes normally.
            1 -> {
                val binding = payload as SourceBinding
                val events = (binding.owner as SourceOwner).events
                // The collector gets the binding, delayMillis and 0, and run returns whatever
                // collect returns.
                events.flow.collect(BindingCollector(binding, delayMillis, 0))
            }
            // Waits, then restarts the session unless it is stopped or closing/closed.
            2 -> {
                delay(delayMillis)
                val connection = payload as RestartableSession
                // The state check and the restart both happen under connection.lock. So code that
                // also takes that lock cannot change the state between them. The controller is
                // reset before the stop and the start.
                synchronized(connection.lock) {
                    if (!connection.isStopped() && connection.state != SessionState.CLOSING && connection.state != SessionState.CLOSED) {
                        Log.d("CXCP", "Restarting $connection...")
                        connection.controller.reset()
                        connection.stop()
                        connection.start()
                    }
                }
                Unit
            }
            // Waits for the screen flash to complete, at most delayMillis.
            3 -> {
                if (CameraLog.isDebugEnabled("CXCP")) {
                    Log.d("CXCP", "applyScreenFlash: Waiting for ScreenFlashListener to be completed")
                }
                val request = payload as ScreenFlashRequest
                // A false result is logged as a timeout, and the message includes the delayMillis
                // limit.
                val completed = ScreenFlashWaiter.awaitCompletion(delayMillis, request)
                if (completed) {
                    if (CameraLog.isDebugEnabled("CXCP")) {
                        Log.d("CXCP", "applyScreenFlash: ScreenFlashListener completed")
                    }
                } else if (CameraLog.isWarnEnabled()) {
                    Log.w("CXCP", "applyScreenFlash: ScreenFlashListener completion timed out after $delayMillis ms")
                }
                Unit
            }
            // Reports the home entry while the session stays logged in.
            4 -> {
                try {
                    val viewModel = payload as HomeViewModel
                    // Checked before and after the suspending report, so a result that arrives
                    // after the session changed is dropped as null.
                    if (!viewModel.matchesSession(delayMillis, LoginState.LoggedIn)) {
                        return null
                    }
                    // getOrThrow turns a failed Result into an exception, which the catch below
                    // turns into null.
                    val entry = viewModel.homeRepository.reportHomeEntry().getOrThrow()
                    // Throws CancellationException if the coroutine was cancelled during the
                    // report. The catch rethrows it.
                    coroutineContext.ensureActive()
                    if (!viewModel.matchesSession(delayMillis, LoginState.LoggedIn)) {
                        return null
                    }
                    entry
                } catch (e: Throwable) {
                    // Rethrowing keeps cancellation working instead of turning it into a null
                    // result.
                    if (e is CancellationException) {
                        throw e
                    }
                    val message = "Report home entry failed. " + e.message
                    // The error is logged only when LogConfig.minLevel is not Int.MAX_VALUE and is
                    // at most 6.
                    if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                        Logging.tagged("HomeViewModel").e(message, e)
                    }
                    null
                }
            }
            5 -> {
                val animator = payload as PositionAnimator
                // delayMillis is reused as the packed target offset for the animation.
                animator.animateTo(PackedOffset(delayMillis), AnimationDefaults.spec)
                Unit
            }
            // Fails the waiting continuation once the time has elapsed.
            else -> {
                // The two delays add up to delayMillis, so 100 becomes 92 then 8. If delayMillis
                // is under 8, the first delay is not positive and returns at once, leaving only
                // the 8.
                delay(delayMillis - 8L)
                delay(8L)
                val waiter = payload as TimeoutWaiter
                // When continuation is null, nothing is resumed.
                waiter.continuation?.resumeWith(Result.failure(TimeoutElapsedException(delayMillis)))
                Unit
            }
        }
    }
}
