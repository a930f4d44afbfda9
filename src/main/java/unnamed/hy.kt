package unnamed

/**
 * The main view model's ninth argument: the graph builds it from the SessionStateManager alone
 * (`tu4(ww1.j, 2)` in ViewModelFactory). No reader takes a member of it.
 */
class hy(val sessionStateManager: SessionStateManager)
