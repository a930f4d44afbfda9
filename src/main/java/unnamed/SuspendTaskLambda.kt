/*
 * Runs one of four coroutine bodies for a LoginRefreshCoroutine owner, picked by kind, as a
 * resumable state machine. invoke never runs the receiving instance: it makes a fresh copy through
 * create and starts it with Unit. Each later resume of that copy re-enters invokeSuspend with the
 * result and uses label to find the step to continue from. Kind 0 refreshes login state and then
 * updates the state store, kind 1 saves locale settings when the language differs, and kinds 2 and
 * 3 combine the account, token and status flows of loginState and collect them.
 */
package unnamed

class SuspendTaskLambda(
    val owner: LoginRefreshCoroutine,
    completion: un1?,
    val kind: Int,
) : hq8(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * label is set before each suspending call, so on resume 0 means not started and 1 or 2 names
     * the step just finished; kinds 2 and 3 use only 0 and 1, and any other value hits
     * Logger2.fail and returns null.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: un1): un1 {
        // Any kind other than 0, 1 or 2, including negative values, is copied as 3, which
        // invokeSuspend handles the same way because its else branch covers them all.
        return when (kind) {
            0 -> SuspendTaskLambda(owner, completion, 0)
            1 -> SuspendTaskLambda(owner, completion, 1)
            2 -> SuspendTaskLambda(owner, completion, 2)
            else -> SuspendTaskLambda(owner, completion, 3)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as lp1
        val completion = p2 as un1
        return (create(scope, completion) as SuspendTaskLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val owner = this.owner
        when (kind) {
            0 -> {
                mo4.d()
                val suspended = mp1.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            // Step 2 was the state store update, so once the result is checked the
                            // body is done.
                            Logs.rethrowFailure(result)
                            return Unit
                        }
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // After the refresh resumes, control falls through to the update, so both a
                    // direct start and a resume reach it.
                    Logs.rethrowFailure(result)
                } else {
                    Logs.rethrowFailure(result)
                    val loginState = owner.loginState
                    label = 1
                    if (loginState.refresh(this) === suspended) {
                        return suspended
                    }
                }
                val stateStore = owner.stateStore
                label = 2
                if (stateStore.update(Provider2(
                        4,
                    ), this) === suspended) {
                    return suspended
                }
                return Unit
            }
            1 -> {
                val localeStore = owner.localeStore
                mo4.d()
                val suspended = mp1.COROUTINE_SUSPENDED
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            Logs.rethrowFailure(value)
                            return Unit
                        }
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Logs.rethrowFailure(value)
                } else {
                    Logs.rethrowFailure(value)
                    val settingsFlow = localeStore.settings()
                    label = 1
                    value = o21.I(settingsFlow, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val settings = value as LocaleSettings
                val languageTag = settings.languageTag
                // Settings are saved only when the tag from zs.b().b() differs from languageTag;
                // when they match, the body ends after step 1 with no save.
                if (zs.b().b() != languageTag) {
                    label = 2
                    if (localeStore.save(settings, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                mo4.d()
                val suspended = mp1.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Logs.rethrowFailure(result)
                } else {
                    Logs.rethrowFailure(result)
                    val loginState = owner.loginState
                    val flow = o21.z(
                        o21.p(loginState.accountFlow, loginState.tokenFlow, loginState.statusFlow, CombineLambda(4, null)),
                    )
                    // Kind 2 combines with CombineLambda(4, null) and collects through o21.m,
                    // while kind 3 combines with OwnerCombineLambda and collects by calling a on
                    // the flow directly; both return Unit once that call completes.
                    val collector = CollectLambda(owner, null, 0)
                    label = 1
                    if (o21.m(flow, collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                mo4.d()
                val suspended = mp1.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Logs.rethrowFailure(result)
                } else {
                    Logs.rethrowFailure(result)
                    val loginState = owner.loginState
                    val flow = o21.z(
                        o21.p(
                            loginState.accountFlow,
                            loginState.tokenFlow,
                            loginState.statusFlow,
                            OwnerCombineLambda(owner, null, 1),
                        ),
                    )
                    val collector = OwnerCollector(owner, 4)
                    label = 1
                    if (flow.a(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
