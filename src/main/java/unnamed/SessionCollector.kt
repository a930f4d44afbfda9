/*
 * Runs as a two-argument coroutine body with a label-based state machine. Label 0 starts the
 * collection and sets label 1. Any resume with label 1 ends with Unit, and any other label reports
 * an error. mode picks the source: 0 collects owner.appState.isNetworkAuthorizedFlow through a
 * SessionAction, and any other value collects owner.sessionState through SessionStateCollector.
 */
package unnamed

// Coroutine body started by SessionViewModel: mode 0 collects the network authorization flow,
// any other mode collects the distinct values of the session state flow.
public final class SessionCollector(
    @JvmField public val owner: SessionViewModel,
    completion: un1<*>?,
    @JvmField public val mode: Int
) : hq8(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * State machine position: 0 before collection starts, 1 after it has been started.
     */
    @JvmField
    public var label: Int = 0

    override fun create(value: Any?, completion: un1<*>): un1<*> {
        val mode = this.mode
        val owner = this.owner
        when (mode) {
            // Ignores value and builds a fresh instance. Any non-zero mode is normalized to 1.
            0 -> return SessionCollector(owner, completion, 0)
            else -> return SessionCollector(owner, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as lp1
        val completion = p2 as un1<Any?>
        // Each call runs on a new instance, so label starts at 0 and collection begins anew.
        return (create(scope, completion) as SessionCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        val owner = this.owner
        var outcome: Any? = null
        when (mode) {
            0 -> {
                val suspended = mp1.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        bo0.b("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    m0a.b0(result)
                } else {
                    m0a.b0(result)
                    val authorizedFlow = owner.appState.isNetworkAuthorizedFlow
                    val action = SessionAction(owner, 2)
                    // The label is set before collecting, so a later resume lands in the label-1
                    // branch and finishes with Unit.
                    this.label = 1
                    val collector = CallbackAdapter(action, 3)
                    // When collection suspends, COROUTINE_SUSPENDED is passed up. A collection
                    // that completes directly falls through to Unit.
                    if (authorizedFlow.a.a(collector, this) === suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }
            else -> {
                val suspended = mp1.COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        bo0.b("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    m0a.b0(result)
                } else {
                    m0a.b0(result)
                    val state = owner.sessionState
                    // The session state is mapped through MappedFlow with 3 before sl0.v.
                    val distinctState = sl0.v(MappedFlow(state, 3))
                    val handler = SessionStateCollector(owner, null)
                    this.label = 1
                    if (m0a.z(distinctState, handler, this) === suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }
        }
    }
}
