package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Runs one of several small suspend bodies, selected by [kind], on the given receiver.
 */
class MultiStateCoroutine(
    private val kind: Int,
) {
    /**
     * The receiver must match kind: a FlowCollector for 0, 2 and others, a CoroutineScope for 1;
     * otherwise the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val collector = receiver as FlowCollector<Any?>
                collector.emit(null)
            }

            1 -> {
                val scope = receiver as CoroutineScope
                // Keeps waiting for frames while the scope is active.
                while (scope.coroutineContext.isActive) {
                    pn4.u(coroutineContext).A(mv5(18))
                }
            }

            2 -> {
                val collector = receiver as FlowCollector<Any?>
                collector.emit(null)
            }

            else -> {
                // Any kind other than 0, 1 or 2 emits a pair with EmptyMarker.
                val collector = receiver as FlowCollector<Any?>
                collector.emit(Pair(null, EmptyMarker))
            }
        }
        // Kind 1 gets here only after its scope stops being active.
        return Unit
    }
}
