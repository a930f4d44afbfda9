/*
 * Exposes a nullable state flow and an event channel as read-only streams and tracks a timestamp
 * and a job; reset nulls the state, then cancels that job.
 */
package unnamed

class SessionViewModel3(val host: SessionHost): BaseViewModel() {
    val stateFlow = StateFlowFactory.create(null)
    val state = ReadOnlyStateFlow(stateFlow)
    val eventFlow = EventChannel.create(0, 1, null, 5)
    val events = FlowFusion(eventFlow)

    @Volatile
    var cachedTimestamp: Long? = null
    var activeJob: RunningJob? = null

    fun reset() {
        stateFlow.value = null
        activeJob?.cancel(null)
    }

}
