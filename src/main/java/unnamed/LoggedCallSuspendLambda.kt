/*
 * Wraps a suspending API call in a resumable state machine that logs when it starts and how it
 * ends. invoke makes a fresh copy through create and runs invokeSuspend. At label 0 it bumps the
 * shared attempt counter, logs "start" and runs call. If call suspends, the saved start time lets
 * label 1 finish with the same timing. The outcome is logged as success or failure by business
 * code. Any thrown error is logged as cancelled or exception with its elapsed time, then rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.Unit
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("UNCHECKED_CAST")
internal class LoggedCallSuspendLambda(
    private val counter: AttemptCounter,
    private val logger: Analytics,
    private val tag: String,
    private val endpoint: String,
    private val requestLabel: String,
    private val tags: List<String>,
    private val call: Function1<Continuation2<ApiResponse<*>>, Any?>,
    private val errorClassifier: RemoteRechargeRepository,
    completion: Continuation2<ApiResponse<*>>?,
) : SuspendLambda(1, completion), Function1<Continuation2<ApiResponse<*>>, Any?> {
    /**
     * Keeps the start time across a suspension, because the local start is gone once invokeSuspend
     * returns COROUTINE_SUSPENDED.
     */
    private var startNanos: Long = 0L
    private var label: Int = 0
    override fun create(completion: Continuation2<*>): Continuation2<*> {
        return LoggedCallSuspendLambda(
            counter = counter,
            logger = logger,
            tag = tag,
            endpoint = endpoint,
            requestLabel = requestLabel,
            tags = tags,
            call = call,
            errorClassifier = errorClassifier,
            completion = completion as Continuation2<ApiResponse<*>>,
        )
    }

    override fun invoke(p1: Continuation2<ApiResponse<*>>): Any? {
        return (create(p1) as LoggedCallSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val start: Long
        val resumed: Boolean
        when (label) {
            0 -> {
                CoreHelpers.throwOnFailure(result)
                // The same counter object is handed to every copy create makes, so each run
                // reports the next number: a third run logs attempt=3.
                counter.count++
                start = System.nanoTime()
                logger.log(tag, "start", "endpoint=$endpoint attempt=${counter.count} $requestLabel", tags = tags)
                resumed = false
            }

            1 -> {
                start = startNanos
                resumed = true
            }

            else -> {
                Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            val outcome: Any?
            if (resumed) {
                CoreHelpers.throwOnFailure(result)
                outcome = result
            } else {
                // Both fields must be set before call runs, because a suspending call resumes this
                // object through invokeSuspend and expects label 1 with the saved start time.
                startNanos = start
                label = 1
                outcome = call(this)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            val response = outcome as ApiResponse<*>
            // A response counts as success only when its code is in ApiResultCodes.successCodes;
            // any other code is logged as failure but still returned normally.
            val status = if (ApiResultCodes.successCodes().contains(response.code)) "success" else "failure"
            logger.log(
                tag,
                status,
                "endpoint=$endpoint attempt=${counter.count} httpStatus=2xx businessCode=${response.code}" +
                    " elapsedMs=${(System.nanoTime() - start) / 1000000L} $requestLabel",
                tags = tags,
            )
            return response
        } catch (e: Throwable) {
            val status = if (e is CancellationException) "cancelled" else "exception"
            val attempt = counter.count
            // Milliseconds come from a nanoTime difference divided by 1,000,000, so 2,500,000 ns
            // logs as 2.
            val elapsedMs = (System.nanoTime() - start) / 1000000L
            val errorSummary = RemoteRechargeRepository.describeError(e)
            val message = e.message
            logger.log(
                tag,
                status,
                "endpoint=$endpoint attempt=$attempt elapsedMs=$elapsedMs $requestLabel $errorSummary errorMessage=$message",
                tags = tags,
            )
            // Rethrowing after logging keeps the wrapper transparent, so callers still see
            // cancellations and errors.
            throw e
        }
    }
}
