/*
 * Maps repository config into a UI state shared in viewModelScope, with an initial state built
 * from the config's current flag value.
 */
package unnamed

class StateViewModel(
    repository: MomentRepository,
) : BaseViewModel() {

    val uiState: ObservableState

    init {
        val config = repository.config
        uiState = ChatUtils.stateIn(
            MappedStateFlow(config, 4),
            ScopeFactory.viewModelScope(this),
            SharingPolicy(5000L, Long.MAX_VALUE),
            SiblingsUiState((config.source.value as FlagValue).value),
        )
    }
}
