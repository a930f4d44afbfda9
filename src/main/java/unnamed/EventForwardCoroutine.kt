package unnamed

/**
 * Kind 1 of the lowered lambda LaunchEventLogger (R8 merged the two): forwards an event flow to a
 * collector. Moved here unchanged from LaunchEventLogger.kt; no file starts it.
 */
class EventForwardCoroutine : CoroutineLambda, Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    val kind: Int

    @JvmField
    val captured0: Any?

    @JvmField
    val captured1: Any?

    @JvmField
    val captured3: Any?

    @JvmField
    val captured2: Any?

    constructor(
        eventSource: EventSource?,
        receiver: EventReceiver?,
        dispatcher: EventDispatcher?,
        state: MutableObservableState?,
        completion: un1<*>?
    ) : super(2, completion) {
        // In kind 1 the same slots hold other types, so captured2 and captured3 must only be read
        // with the kind 1 casts.
        kind = 1
        captured0 = eventSource
        captured1 = receiver
        captured2 = dispatcher
        captured3 = state
        // the constructor above is declared first; field order mirrors it
    }

    override fun create(value: Any?, completion: un1<*>): un1<*> {
        val captured3 = this.captured3
        val captured2 = this.captured2
        val captured1 = this.captured1
        val captured0 = this.captured0
        return when (kind) {
            else -> EventForwardCoroutine(
                captured0 as EventSource?,
                captured1 as EventReceiver?,
                captured2 as EventDispatcher?,
                captured3 as MutableObservableState?,
                completion
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val scope = p1 as CoroutineScopeHandle?
        val continuation = p2 as un1<*>
        return when (kind) {
            else -> (create(scope, continuation) as EventForwardCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val captured3 = this.captured3
        val captured2 = this.captured2
        val captured1 = this.captured1
        val captured0 = this.captured0
        var outcome: Any? = null
        when (kind) {
            else -> {
                CoroutineIntrinsics.suspendedMarker()
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    CommonUtils.throwOnFailure(result)
                } else {
                    CommonUtils.throwOnFailure(result)
                    val events = (captured0 as EventSource).events
                    val forwarder = EventForwarder(
                        captured1 as EventReceiver?,
                        captured2 as EventDispatcher?,
                        captured3 as MutableObservableState?,
                        null
                    )
                    this.label = 1
                    // Suspends until the events flow finishes. On resume the label is 1, so the
                    // coroutine only returns Unit.
                    if (RuntimeUtils.collect(events, forwarder, this) === suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }
        }
    }
}
