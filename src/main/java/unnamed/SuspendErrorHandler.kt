/*
 * Rethrows a flow error, or, when rethrowErrors is false, emits ContextElements.defaultValue() to
 * the collector in its place.
 */
package unnamed

private class SuspendErrorHandler(
    private val rethrowErrors: Boolean
) {
    suspend fun handle(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, error: Throwable) {
        if (rethrowErrors) throw error
        collector.emit(ContextElements.defaultValue())
    }
}
