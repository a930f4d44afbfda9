/*
 * Coroutine body that scrolls a controller's scroller by an x and y offset and completes when the
 * scroll does. At label 0 it packs both floats into one long and calls scrollBy, returning the
 * suspension marker if the scroll suspends. At label 1 it resumes and rethrows any failure the
 * scroll ended with. Any other label means a resume before invoke and throws.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ScrollOffsetSuspend(
    @JvmField val controller: ScrollController,
    @JvmField val x: Float,
    @JvmField val y: Float,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    @JvmField
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ScrollOffsetSuspend(controller, x, y, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope?, p2 as Continuation<*>) as ScrollOffsetSuspend).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val scroller = controller.scroller
                // both floats packed into one long: x in the high bits, y in the low bits
                val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                label = 1
                if (ScrollActions.scrollBy(scroller, offset, this) === suspended) {
                    return suspended
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
