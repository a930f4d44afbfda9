/*
 * A channel flow that wraps another flow and, when it has no channel of its own, collects it in
 * the caller's coroutine instead of through a buffer. Subclasses supply flowCollect. collect picks
 * the direct path where it can, and collectTo feeds the same flowCollect into a producer's
 * channel.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class ContextPreservingFlow(
	capacity: Int,
	onBufferOverflow: BufferOverflowPolicy,
	@JvmField val flow: AsyncFlow,
	context: CoroutineContext,
) : BufferedChannelFlow(context, capacity, onBufferOverflow) {

	final override suspend fun collect(collector: AsyncFlowCollector) {
		// -3: no channel of its own, so collect in place when the contexts allow it
		if (capacity == -3) {
			val collectContext = coroutineContext
			// Copyable elements need foldCopies to merge them; without any, the flow's context
			// simply overrides the collector's.
			val newContext = if (!context.fold(false) { found, element -> found || element is CopyableContextElement<*> }) {
				collectContext.plus(context)
			} else {
				foldCopies(collectContext, context, false)
			}
			if (newContext == collectContext) {
				flowCollect(collector)
				return
			}
			if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
				// With the same interceptor no dispatch is needed, and ordinary collectors are
				// wrapped so they emit in the collector's own context.
				val target = if (collector !is ChannelSendingCollector && collector !is DiscardingCollector) {
					UndispatchedCollector(collector, coroutineContext)
				} else {
					collector
				}
				withContextUndispatched(newContext, target, threadContextElements(newContext)) { value -> flowCollect(value) }
				return
			}
		}
		super.collect(collector)
	}

	final override suspend fun collectTo(scope: ProducerChannelScope) {
		flowCollect(ChannelSendingCollector(scope))
	}

	final override fun toString(): String {
		return flow.toString() + " -> " + super.toString()
	}

	abstract suspend fun flowCollect(collector: AsyncFlowCollector)
}
