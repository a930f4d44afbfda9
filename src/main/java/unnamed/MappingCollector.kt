package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector FlowWrapper puts between its upstream and [downstream]; [kind] selects what it does
 * with each value and [state] is the object that kind reads.
 * Kind 0 (the session manager's invalidation flow): each value is a (session id, error) pair; the
 * error is handed on only while that session id is still the manager's session, so a failure of
 * an earlier session does not reach the current one. Kind 5 (FlowWrapper type 1, which no caller
 * builds) hands values on unchanged.
 */
class MappingCollector(
    private val kind: Int,
    private val downstream: FlowCollector<Any?>,
    private val state: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val (sessionId, error) = value as Pair<*, *>
            if (sessionId == (state as SessionStateManager).getSessionId()) downstream.emit(error)
            return
        }
        downstream.emit(value)
    }
}
