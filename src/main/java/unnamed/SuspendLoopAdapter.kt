package unnamed

class SuspendLoopAdapter<T>(val predicate: suspend (T) -> Boolean, val target: ResultHolder, val mode: Int) : kotlinx.coroutines.flow.FlowCollector<T> {
    // Stores the first value that matches and aborts the collection.
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            target.value = value
            // The exception carries this adapter, so the handler can tell which collector aborted.
            throw AbortException(this)
        }
    }
}
