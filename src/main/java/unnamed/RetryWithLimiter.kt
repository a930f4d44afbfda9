/*
 * A hand-built suspend lambda that runs operation under limiter.requestMutex only while
 * FeedRepository.isStillActive holds for key, timestampMillis and periodMs. It checks again after
 * releasing the lock before handing the outcome to onSuccess. Label 0 acquires the lock, 1 resumes
 * after acquiring, 2 resumes with the operation's Result, and 3 resumes after onSuccess.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Runs [operation] under the limiter's mutex while the request is still current, then passes
 * its result to [onSuccess] if the request is still current afterwards.
 */
class RetryWithLimiter(
    val limiter: FeedRepository,
    val onSuccess: Function2<Any?, Any?, Any?>,
    val operation: Function2<Any?, Any?, Any?>,
    val timestampMillis: Long,
    val key: String,
    val periodMs: Long,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Keeps the acquired lock across suspensions so that resumes at labels 1 and 2 can release it.
     */
    var mutex: AsyncLock? = null
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        RetryWithLimiter(limiter, onSuccess, operation, timestampMillis, key, periodMs, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as RetryWithLimiter).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        // The entry label is kept so the check below can tell a resume carrying the operation's
        // outcome (2) from a fresh run.
        val state = label
        val lock: AsyncLock
        when (state) {
            0 -> {
                result.throwOnFailure()
                val requestMutex = limiter.requestMutex
                lock = requestMutex
                mutex = requestMutex
                label = 1
                if (requestMutex.acquire(this) === coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            1 -> {
                lock = mutex as AsyncLock
                result.throwOnFailure()
            }
            // The failure check on the outcome is deferred into the try below, so a failed
            // operation still releases the lock.
            2 -> lock = mutex as AsyncLock
            3 -> {
                result.throwOnFailure()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The lock is held only while the operation runs; it is released on every exit.
        var active = true
        var outcome: Result<Any?>? = null
        try {
            if (state == 2) {
                result.throwOnFailure()
                outcome = result.getOrNull() as Result<Any?>
            } else {
                // Checked while holding the lock. If inactive, the operation never runs, and the
                // call ends with Unit after the lock is released.
                active = FeedRepository.isStillActive(limiter, key, timestampMillis, periodMs)
                if (active) {
                    label = 2
                    // Returning on suspension leaves the lock held; it is released when the resume
                    // at label 2 finishes the try.
                    val operationResult = operation.invoke(timestampMillis, this)
                    if (operationResult === coroutine_suspended) {
                        return coroutine_suspended
                    }
                    outcome = operationResult as Result<Any?>
                }
            }
        } catch (e: Throwable) {
            lock.release(null)
            throw e
        }
        lock.release(null)
        if (!active) {
            return Unit
        }
        val finished = outcome!!
        val error = finished.exceptionOrNull()
        // Cancellation is rethrown; any other failure reaches onSuccess as a failed Result.
        if (error != null && error is CancellationException) {
            throw error
        }
        // Checked again after release, outside the lock. If isStillActive now returns false, the
        // outcome is dropped and onSuccess is never called.
        if (FeedRepository.isStillActive(limiter, key, timestampMillis, periodMs)) {
            mutex = null
            label = 3
            if (onSuccess.invoke(finished, this) === coroutine_suspended) {
                return coroutine_suspended
            }
        }
        return Unit
    }
}
