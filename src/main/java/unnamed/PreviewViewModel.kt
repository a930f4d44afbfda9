/*
 * View model keeping player state in a state flow that starts with only Operation.DEFAULT and
 * preview mode off. It exposes read-only views of that state and of an event flow with one extra
 * buffered slot.
 */
package unnamed

class PreviewViewModel(
    val source: OperationProvider
) : BaseViewModel() {

    val _stateFlow = StateFlowFactory.create(
        PlayerState2(
            operations = listOf(Operation.DEFAULT),
            selectedOperation = Operation.DEFAULT,
            previewOperation = Operation.DEFAULT,
            isInPreviewMode = false
        )
    )
    val stateFlow: ReadOnlyStateFlow<PlayerState2> = ReadOnlyStateFlow(_stateFlow)

    val _eventFlow = FlowFusion.mutableSharedFlow(extraBufferCapacity = 1)
    val eventReader = ReadOnlySharedFlow(_eventFlow)

    init {
        // Retry until the operations list is swapped in without a concurrent change
        while (true) {
            val value = _stateFlow.value
            // On a lost race the loop rereads the state and calls loadOperations again.
            if (_stateFlow.compareAndSet(value, value.copy(operations = source.loadOperations()))) break
        }

        CoroutineLauncher.launch(ViewModelScopes.of(this)) {
        }
    }
}
