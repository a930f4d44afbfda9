@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as SUSPENDED

// Kotlin stdlib / kotlinx.coroutines names under the invented or obfuscated names the app's Kotlin files use.
// Java files use the real types (kotlin.coroutines.Continuation, kotlin.coroutines.jvm.internal.ContinuationImpl,
// kotlin.coroutines.jvm.internal.SuspendLambda), which are public there.
typealias Continuation2<T> = Continuation<T>
typealias un1<T> = Continuation<T>
typealias ContinuationHandle = Continuation<Any?>
/** kotlin.coroutines.jvm.internal.ContinuationImpl is internal to the stdlib; Kotlin callers only pass it on. */
typealias vn1 = Continuation<Any?>
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias lp1 = kotlinx.coroutines.CoroutineScope

/** kotlin.coroutines.intrinsics.CoroutineSingletons (internal to the stdlib): the suspension marker. */
object CoroutineSingletons {
    @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED
}

object mp1 {
    @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED
}

object SuspendMarker {
    @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED
}

/** kotlin.coroutines.intrinsics.IntrinsicsKt under the app's names. */
object CoroutineIntrinsics {
    @JvmStatic fun getSuspendedMarker(): Any = SUSPENDED
    @JvmStatic fun suspendedMarker(): Any = SUSPENDED
    @JvmStatic fun getCoroutineSuspended(): Any = SUSPENDED
    @JvmStatic fun checkCoroutineState(): Any = SUSPENDED
}

object SuspendIntrinsics {
    @JvmStatic fun marker(): Any = SUSPENDED
    @JvmStatic fun coroutineSuspended(): Any = SUSPENDED
}

/**
 * The base of the app's suspend lambdas written in Kotlin. The stdlib's SuspendLambda is internal and its
 * invokeSuspend takes a Result, so Kotlin classes cannot extend it; this keeps its contract: invoke runs
 * create(...).invokeSuspend(Unit), and each resume re-enters invokeSuspend with the raw result (a
 * Result.Failure for an exception) until it no longer suspends, then resumes the completion.
 */
@Suppress("UNCHECKED_CAST")
abstract class hq8(@JvmField val arity: Int, completion: Continuation<*>?) : Continuation<Any?> {
    @JvmField val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    override val context: CoroutineContext
        get() = completion!!.context

    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.exceptionOrNull()?.let { createFailure(it) } ?: result.getOrNull())
            if (value === SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

typealias SuspendLambda = hq8

/** kotlin.ResultKt.throwOnFailure under its obfuscated name. */
object m0a {
    @JvmStatic fun b0(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }
}

/** The app's other names for kotlin.coroutines.jvm.internal.ContinuationImpl (Java files extend the real one). */
typealias ContinuationFrame = Continuation<Any?>
typealias Continuation3 = Continuation<Any?>
typealias BaseContinuation = Continuation<Any?>
typealias ContinuationBase = Continuation<Any?>

typealias Collector = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias q63 = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias p63 = kotlinx.coroutines.flow.Flow<Any?>
