package unnamed

// Coordinator's field ioScope, moved out of Coordinator.kt (a move; its line is kept) while
// SwitchingFlowCollector (im-chat; its other kinds call many missing names) does not compile.
// Nothing reads it.
val Coordinator.ioScope get() = SwitchingFlowCollector(
        kind = 11,
        flow = VersionedStateStore.eventState,
        arg = this,
    )
