/*
 * Coroutine body for a ChatMessageViewModel, where kind picks one of six jobs. Kind 0 combines
 * chat state with settings changes, kind 1 flattens the session repository's two flows, and kind 2
 * collects user info. Kind 3 collects IM SDK events, kind 4 switches the state store to IM mode,
 * and any other kind sends a refresh event. label records progress: 0 is the first run and 1 is
 * resumption after the single suspension point, where each branch finishes with Unit. invoke
 * always runs a fresh copy made by create, so the label state of one launch is never shared with
 * another.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2

class SuspendWorker(
    @JvmField val owner: ChatMessageViewModel,
    completion: un1<Any?>?,
    @JvmField val kind: Int
) : hq8(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    /**
     * The copy keeps owner and kind and starts at label 0. The value argument is not used.
     */
    override fun create(value: Any?, completion: un1<Any?>): un1<Any?> {
        return SuspendWorker(owner, completion, kind)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as lp1
        val continuation = p2 as un1<Any?>
        if (kind == 3) {
            // This collection never completes normally, so the caller always sees a suspension.
            (create(scope, continuation) as SuspendWorker).invokeSuspend(Unit)
            return mp1.COROUTINE_SUSPENDED
        }
        return (create(scope, continuation) as SuspendWorker).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = mp1.COROUTINE_SUSPENDED
        var outcome: Any? = null
        when (kind) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger2.stateError("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    m0a.b0(result)
                } else {
                    m0a.b0(result)
                    val state = owner.chatState
                    val stateFlow = sl0.v(OffsetFlow(state, 6))
                    val settings = owner.chatSettings.changes
                    val transform = CombineLambda(3, null, 0)
                    val handler = ChatEventHandler(owner, 0)
                    label = 1
                    val flows = arrayOf(stateFlow, settings)
                    val factory = gd0.d
                    val combined = Combine.combineAll(this, handler, SessionInitCoroutine(transform, null, 5), factory, flows)
                    // The conditional only passes the suspension marker through. If combineAll
                    // suspended, the marker is returned, and the resume with label 1 later returns
                    // Unit.
                    if ((if (combined != suspended) Unit else combined) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger2.stateError("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    m0a.b0(result)
                } else {
                    m0a.b0(result)
                    val repository = owner.sessionRepository
                    val first = repository.primaryFlow
                    val second = repository.secondaryFlow
                    val transform = ChatFlowTransform(owner, null, 2)
                    val flow = sl0.v(Flatten(first, second, transform, 0))
                    val collector = DispatchingSuspendLambda(owner, null, 8)
                    label = 1
                    // Collects the flattened flow with the dispatching collector. A suspension
                    // hands control back until the resume with label 1.
                    if (m0a.z(flow, collector, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger2.stateError("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    m0a.b0(result)
                } else {
                    m0a.b0(result)
                    val flow = owner.userInfoSource.observe()
                    val handler = ChatEventHandler(owner, 1)
                    label = 1
                    // Every user info value goes to handler variant 1 until the flow completes.
                    if (flow.collectWith(handler, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }
            3 -> {
                if (label != 0) {
                    if (label == 1) {
                        // Reaching label 1 means the event collection ended, and the exception
                        // built from the result is thrown instead of returning a value.
                        throw ExceptionHelper.fromResult(result)
                    }
                    Logger2.stateError("call to 'resume' before 'invoke' with coroutine")
                } else {
                    m0a.b0(result)
                    val events = (owner.repository as ImSdkClient).eventStream
                    val handler = ChatEventHandler(owner, 2)
                    label = 1
                    events.flow.collectWith(handler, this)
                    outcome = suspended
                }
                return outcome
            }
            4 -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger2.stateError("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    m0a.b0(result)
                    val value = (result as nn7).a
                } else {
                    m0a.b0(result)
                    val store = owner.chatStateStore
                    val mode = ChatMode.IM
                    label = 1
                    // On resume, the result is read as an nn7 before Unit is returned.
                    if (store.switchTo(mode, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }
            else -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger2.stateError("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    m0a.b0(result)
                } else {
                    m0a.b0(result)
                    val events = owner.chatEvents
                    label = 1
                    // send can suspend, for example while the channel cannot take the event yet.
                    // The resume then ends with Unit.
                    if (events.send(RefreshEvent.INSTANCE, this) == suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }
        }
    }
}
