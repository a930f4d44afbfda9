/*
 * Suspend function that collects the flow SnapshotFlows.observe builds from block, using an
 * ActionCollector tied to scope and action.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopedBlockRunner(
    val block: () -> Any?,
    val action: suspend CoroutineScope.() -> Unit,
    val label: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fresh CollectState per invocation, so separate runs share no collector state.
        val state = CollectState(0)
        // Any non-zero label selects collector variant 1.
        SnapshotFlows.observe(block).collect(ActionCollector(state, scope, action, if (label == 0) 0 else 1))
    }
}
