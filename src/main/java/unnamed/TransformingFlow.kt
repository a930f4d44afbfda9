/*
 * Wraps an upstream flow and uses kind to choose how transform joins each collection: kind 0 calls
 * it with a checked wrapper of the downstream collector, and other kinds hand it to a forwarding
 * collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class TransformingFlow(
    val upstream: Flow<Any?>,
    val transform: suspend (Any?) -> Any?,
    val kind: Int,
) : Flow<Any?> {
    /**
     * Parameters come in swapped order and kind is fixed at 0.
     */
    constructor(transform: suspend (Any?) -> Any?, upstream: Flow<Any?>) : this(upstream, transform, 0)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // Runs the transform on a checked collector before forwarding the upstream values
                val scoped = SafeCollector(collector, coroutineContext)
                try {
                    transform(scoped)
                } finally {
                    // The release runs even if transform throws, and upstream is collected only
                    // when transform returns normally.
                    scoped.releaseIntercepted()
                }
                upstream.collect(collector)
            }
            1 -> {
                // Each collect call gets a fresh holder, so state is not shared between
                // collections.
                val state = StateHolder(0)
                upstream.collect(StatefulForwardingCollector(state, collector, transform, 2))
            }
            else -> {
                upstream.collect(ForwardingCollector(8, collector, transform))
            }
        }
    }
}
