@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/** kotlin.ResultKt's helpers on a raw coroutine result (a Result.Failure for an exception). */
object ExceptionHelper {
    @JvmStatic fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    @JvmStatic fun toThrowable(result: Any?): Throwable = (result as Result.Failure).exception
    @JvmStatic fun resumeFailure(result: Any?): Throwable = toThrowable(result)
    @JvmStatic fun fromResult(result: Any?): Throwable = toThrowable(result)

    /** R8's values() of an unboxed enum of [size] constants (its ordinals 1..size): SwitchIndexMap sizes its when-mapping by it. */
    @JvmStatic fun ordinals(size: Int): IntArray = IntArray(size) { it + 1 }
}
