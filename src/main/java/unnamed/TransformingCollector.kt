package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector FlowWrapper's types 2 and 3 put between their upstream and [downstream] (kinds 16
 * and 21, with the locale companion or the wallet repository as [state]). No caller builds those
 * types, so nothing says what they change: values are handed on unchanged.
 */
class TransformingCollector(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val downstream: FlowCollector<Any?>,
    @Suppress("UNUSED_PARAMETER") state: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
