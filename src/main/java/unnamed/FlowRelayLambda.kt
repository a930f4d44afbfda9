/*
 * Runs one of two flow-collecting coroutine bodies, picked by kind, over the same captured states,
 * timestamp, loader and config. The two public constructors differ only in parameter order:
 * timestamp before loader selects kind 0, and loader before timestamp selects kind 1. create
 * rebuilds a fresh copy through the matching constructor, so the kind survives. invoke always
 * starts that copy's invokeSuspend with Unit. label records whether the body has yet to start (0)
 * or is resuming after its single collect call (1).
 */
package unnamed

class FlowRelayLambda private constructor(
    val kind: Int,
    val state: MutableState<Any?>,
    val timestamp: Long,
    val loader: FeedLoader,
    val stateB: MutableState<Any?>,
    val stateD: MutableState<Any?>,
    val config: PhotoConfig,
    val stateC: MutableState<Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Is 0 before the first run and is set to 1 just before collect, so a later resume skips
     * rebuilding the flow and only rethrows a failure.
     */
    var label: Int = 0

    constructor(
        state: MutableState<Any?>,
        timestamp: Long,
        loader: FeedLoader,
        stateB: MutableState<Any?>,
        stateD: MutableState<Any?>,
        config: PhotoConfig,
        stateC: MutableState<Any?>,
        completion: Continuation<Any?>?,
    ) : this(0, state, timestamp, loader, stateB, stateD, config, stateC, completion)

    constructor(
        state: MutableState<Any?>,
        loader: FeedLoader,
        timestamp: Long,
        stateB: MutableState<Any?>,
        config: PhotoConfig,
        stateD: MutableState<Any?>,
        stateC: MutableState<Any?>,
        completion: Continuation<Any?>?,
    ) : this(1, state, timestamp, loader, stateB, stateD, config, stateC, completion)

    /**
     * Keeps kind by choosing the constructor overload whose parameter order matches it; the value
     * argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (kind) {
            0 -> {
                val cfg = config
                val st = stateC
                @Suppress("UNCHECKED_CAST")
                FlowRelayLambda(state, timestamp, loader, stateB, stateD, cfg, st, completion as Continuation<Any?>?)
            }
            else -> {
                val hb = stateD
                val st = stateC
                @Suppress("UNCHECKED_CAST")
                FlowRelayLambda(state, loader, timestamp, stateB, config, hb, st, completion as Continuation<Any?>?)
            }
        }
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return when (kind) {
            0 -> (create(scope, completion) as FlowRelayLambda).invokeSuspend(Unit)
            else -> (create(scope, completion) as FlowRelayLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended1 = CoroutineSingletons.COROUTINE_SUSPENDED
        var out: Any? = null
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Kind 0 passes RelayBody the states in the order state, timestamp,
                        // loader, stateB, stateD, config, and hands the collected values to a
                        // RelayCollector bound to stateC and timestamp.
                        val flow = sl0.v(al1.V(
                            RelayBody(state, timestamp, loader, stateB, stateD, config)
                        ))
                        val collector = RelayCollector(stateC, timestamp, 0)
                        label = 1
                        // If collect suspends, the marker is returned and the machine later
                        // resumes in the label-1 branch, which returns Unit.
                        if (flow.collect(collector, this) == suspended1) return suspended1
                        out = Unit
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        out = Unit
                    }
                    else -> Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Both holders are created fresh on every run of the kind-1 body, so flag
                        // values never carry over between runs.
                        val flag1 = BooleanHolder(0)
                        val flag2 = BooleanHolder(0)
                        val source = al1.V(RelayBody(state, loader, timestamp, stateB, config, stateD))
                        // Kind 1 collects into a ChannelHolder that receives both flags (the
                        // second one first) plus state and stateC.
                        val channel = ChannelHolder(flag2, flag1, state, stateC, 4)
                        label = 1
                        if (source.collect(channel, this) == suspended1) return suspended1
                        out = Unit
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        out = Unit
                    }
                    else -> Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
        return out
    }
}
