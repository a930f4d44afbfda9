/*
 * Holds three startup coroutines of a MomentsSyncController, chosen by caseIndex. Each collects
 * one flow into a StartupCollector built with the same index. Case 0 combines the session's
 * login-state and user-id flows and returns Unit once collection ends. Cases 1 and 2 collect the
 * session scope flow and the client's domain-message flow. Those two always report suspension, and
 * a resume after their collection throws AbortException. create copies owner and caseIndex into a
 * fresh instance with label 0.
 */
package unnamed

class StartupCoroutine(
    val owner: MomentsSyncController,
    completion: Continuation?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation): Continuation {
        when (caseIndex) {
            0 -> return StartupCoroutine(owner, completion, 0)
            1 -> return StartupCoroutine(owner, completion, 1)
            else -> return StartupCoroutine(owner, completion, 2)
        }
    }

    /**
     * Case 0 returns whatever invokeSuspend returns. The other cases discard it and always report
     * COROUTINE_SUSPENDED to the caller.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> return (create(p1, p2 as Continuation) as StartupCoroutine).invokeSuspend(Unit)
            else -> {
                (create(p1, p2 as Continuation) as StartupCoroutine).invokeSuspend(Unit)
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        CoreHelpers.throwOnFailure(result)
                        val session = owner.session
                        val flow = SessionStateManager.observe(session.loginStateFlow, session.userIdFlow, SessionCombiner(3, null, 1))
                        val collector = StartupCollector(owner, 0)
                        // The label is set to 1 before collect, so a resume after suspension
                        // reaches the branch that only rethrows a failure.
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoreHelpers.throwOnFailure(result)
                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        CoreHelpers.throwOnFailure(result)
                        val flow = SessionModule.sessionScope
                        val collector = StartupCollector(owner, 1)
                        label = 1
                        // The collection never completes normally.
                        flow.collect(collector, this)
                        // COROUTINE_SUSPENDED is returned whatever collect returned. If the
                        // coroutine is later resumed at label 1, it throws AbortException after
                        // rethrowing any failure.
                        return suspended
                    }
                    1 -> {
                        CoreHelpers.throwOnFailure(result)
                        throw AbortException()
                    }
                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        CoreHelpers.throwOnFailure(result)
                        // The repository is cast to ImSdkClient to reach its domain-message flow.
                        val domainMessageFlow = (owner.repository as ImSdkClient).imDomainMessageFlow
                        val collector = StartupCollector(owner, 2)
                        label = 1
                        // The collection never completes normally.
                        domainMessageFlow.collect(collector, this)
                        return suspended
                    }
                    1 -> {
                        CoreHelpers.throwOnFailure(result)
                        // Reaching this branch means collection ended, which this case treats as
                        // abnormal.
                        throw AbortException()
                    }
                    else -> {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}
