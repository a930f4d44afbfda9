/*
 * Runs an ActionHandler on a coroutine scope through one of two paths chosen by caseIndex. create
 * copies the lambda and stores the scope as receiver. At label 0, invokeSuspend wraps the scope
 * and handler in a block and hands it off. Label is set to 1 first, so a later resume lands in the
 * finishing branch, which only rethrows failures. It always yields Unit rather than the block's
 * result.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("UNCHECKED_CAST")
internal class PairedSuspendLambda(
    private val dispatcher: Dispatcher4,
    private val handler: ActionHandler,
    completion: Continuation2<Any?>?,
    private val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation2<Any?>, Any?> {
    private var label: Int = 0
    private var receiver: Any? = null
    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        return PairedSuspendLambda(
            dispatcher = dispatcher,
            handler = handler,
            completion = completion as Continuation2<Any?>,
            caseIndex = caseIndex,
        ).apply { receiver = value }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation2<Any?>): Any? {
        return (create(p1, p2) as PairedSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                Conversation.throwIfFailed(result)
                val c = receiver as CoroutineScope
                // Index 0 goes through ContextExecutor with the dispatcher; any other index casts
                // dispatcher to ScopedDispatcher, and the cast throws if it is another type.
                when (caseIndex) {
                    0 -> {
                        val block = WithContextBlock(c, handler, null)
                        label = 1
                        val r = ContextExecutor.executeWithContext(dispatcher, block, this)
                        if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    else -> {
                        val block = ScopedBlock(c, handler, null)
                        label = 1
                        val r = (dispatcher as ScopedDispatcher).runScoped(block, this)
                        if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                }
            }

            // On resume after a suspension, only a failed result matters; a success falls through
            // to Unit.
            1 -> Conversation.throwIfFailed(result)
            else -> {
                Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
