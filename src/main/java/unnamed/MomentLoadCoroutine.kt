/*
 * Suspend function object that emits all values of one of two flows into the collector, chosen by
 * mode. Mode 0 combines the given id with store updates. Any other mode loads from the given
 * session, or emits a single idle state when there is none.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class MomentLoadCoroutine(
    private val mode: Int,
    private val repository: ImSdkClient
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (mode) {
            0 -> {
                // The cast allows null, so a null id is still combined with store updates.
                val id = value as Long?
                val store = repository.store
                // Both the single-id flow and the merged result pass through distinctUntilChanged,
                // so equal consecutive merges are not emitted again.
                val source = combine(flowOf(id).distinctUntilChanged(), store.updates, StoreMerge()).distinctUntilChanged()
                collector.emitAll(KeyedFlow(12, source, id))
            }

            else -> {
                val session = value as Session?
                // Without a session a single idle state is emitted instead of loading
                val source = if (session == null) {
                    flowOf(LoadState(null, LoadError(29, false, false), false))
                } else {
                    flow(SessionLoadBlock(repository, session, null, 26))
                }
                collector.emitAll(source)
            }
        }
    }
}
