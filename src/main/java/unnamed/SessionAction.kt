package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * SessionCollector's action on the IM connection's states: DispatchLambda2's case 2 (its one caller
 * is SessionCollector, as SessionAction(owner, 2)), moved here. [captured] is the SessionViewModel.
 */
class SessionAction(val captured: Any, val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? {
        val event = p1 as ServerTimeInfo
        val viewModel = captured as SessionViewModel
        viewModel.retryOnRecovery(event.serverTime)
        return kotlin.Unit
    }
}

/** A flow collector that hands each value to [action] (SessionCollector's, kind 3). */
class CallbackAdapter(private val action: suspend (Any?) -> Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        action(value)
    }
}

/**
 * SessionCollector's handler of the session state (mode 1: whether the login state is LoggedOut): a
 * sign-out logs the IM SDK out (SessionViewModel.logout). The IM login is the session watcher's
 * (AppComponent.sessionWatcherProvider). [completion] is the lowered lambda's, null from its caller.
 */
class SessionStateCollector(
    private val owner: SessionViewModel,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (value == true) owner.logout()
    }
}
