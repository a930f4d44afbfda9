/*
 * Runs one of five suspend loops chosen by kind, casting scope, target and function to what that
 * branch needs. The branches repeat a block, track a press until release, drain a supplier into a
 * sequence, wait for a tap to end in up, release or cancel, or track a gesture's phases. run
 * returns only Unit, so results reach callers through listeners, the sequence scope, the
 * ResultHolder or the phase sink.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class ScopedRunnerCoroutine(
    private val kind: Int,
    private val scope: Any?,
    private val target: Any?,
    private val function: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                val scope = scope as CoroutineScope3
                val context = target as CoroutineContext
                val function = function as suspend (CoroutineScope3) -> Unit
                // Runs the block once per gesture while the context stays active.
                while (ContextUtils.isActive(context)) {
                    try {
                        function(scope)
                        LitoMessageUtils.dispatchToListeners(scope, Dispatchers.Final)
                    } catch (ce: CancellationException) {
                        if (!ContextUtils.isActive(context)) throw ce
                        LitoMessageUtils.dispatchToListeners(scope, Dispatchers.Final)
                    }
                }
            }
            1 -> {
                val scope = scope as CoroutineScope3
                val listener = function as PressListener
                val down = GestureUtils.awaitFirstDown(scope)
                // onRelease runs only if the loop below finishes, so a cancellation while waiting
                // skips it.
                listener.onPress()
                // Waits until the first pointer is no longer pressed.
                while (true) {
                    val event = scope.awaitPointerEvent(Dispatchers.Main)
                    if (!event.changes.any { it.id == down.id && it.pressed }) {
                        break
                    }
                }
                listener.onRelease()
            }
            2 -> {
                val sequenceScope = scope as ValueSequenceScope
                val supplier = function as () -> Any?
                var next = supplier()
                // For example, a supplier returning 1, 2 and then null yields 1 and 2, and a first
                // null yields nothing.
                while (next != null) {
                    sequenceScope.yieldValue(next)
                    next = supplier()
                }
            }
            3 -> {
                val scope = scope as CoroutineScope3
                val holder = function as ResultHolder
                while (true) {
                    val event = scope.awaitPointerEvent(target as Dispatchers)
                    val changes = event.changes
                    // These checks run in order, so an event where every pointer went up reports
                    // Up even if one of its changes is consumed.
                    if (changes.all { PointerChecks.changedToUp(it) }) {
                        holder.value = WaitResultUp(changes[0])
                        break
                    }
                    if (event.type == 2) {
                        holder.value = WaitResultReleased
                        break
                    }
                    if (changes.any {
                            it.isConsumed() ||
                                PointerChecks.isOutOfBounds(it, scope.pointerNode.size, scope.touchPadding())
                        }
                    ) {
                        holder.value = WaitResultCancelled
                        break
                    }
                    // The same event is checked again at the Final pass, and a consumption seen
                    // there also cancels.
                    val finalEvent = scope.awaitPointerEvent(Dispatchers.Final)
                    if (finalEvent.changes.any { it.isConsumed() }) {
                        holder.value = WaitResultCancelled
                        break
                    }
                }
            }
            else -> {
                val scope = scope as CoroutineScope3
                val state = target as GestureState
                val sink = state.phaseSink
                try {
                    // The finally sets FINISHED whether tracking returns, throws or is cancelled.
                    // A cancellation is swallowed only while the TaskScope passed as function is
                    // still active.
                    NodeGestures.track(scope, sink, state.config)
                } catch (ce: CancellationException) {
                    if (!LitoMessageUtils.isScopeActive(function as TaskScope)) throw ce
                } finally {
                    sink.update(TrackingPhase.FINISHED)
                }
            }
        }
        return Unit
    }
}
