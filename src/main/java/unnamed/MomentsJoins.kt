package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * MomentRepository's suspend calls for the Java continuations (PendingResultContinuation,
 * DelayedContinuation): Kotlin mangles the JVM names of functions that return a Result, which Java
 * cannot call. As the compiled function does, a direct answer is the Result's raw value (the Java
 * caller boxes it); a suspended call resumes the given completion (the continuation's own) with the Result.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
object MomentRepositoryCalls {
    @JvmStatic
    fun publishComment(owner: MomentRepository, momentId: Long, content: String?, completion: Continuation<*>): Any? =
        raw(suspend { owner.publishComment(momentId, content.orEmpty()) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>))

    @JvmStatic
    fun unlikeMoment(owner: MomentRepository, momentId: Long, completion: Continuation<*>): Any? =
        raw(suspend { owner.unlikeMoment(momentId) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>))

    private fun raw(outcome: Any?): Any? = if (outcome === COROUTINE_SUSPENDED) outcome else (outcome as Result<*>).value
}
