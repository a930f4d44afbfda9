/*
 * Runs a delayed state update as a suspend lambda with two parameters. invoke builds a fresh copy
 * through create and starts it, and invokeSuspend steps through the work, ending by storing state
 * on host. kind picks the target field: 0 writes primaryRef, and any other value writes
 * secondaryRef.
 */
package unnamed

class StateUpdateCoroutine(@JvmField val updater: i46, @JvmField val state: ConversationRef, @JvmField val host: ConversationViewModel, completion: Continuation2<Any?>?, @JvmField val kind: Int) : hq8(2, completion), Function2<lp1, Continuation2<Any?>?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation2<Any?>?): Continuation2<Any?>? {
        return when (kind) {
            // create ignores value and keeps kind, but maps every non-zero kind to 1, which still
            // selects secondaryRef.
            0 -> StateUpdateCoroutine(updater, state, host, completion, 0)
            else -> StateUpdateCoroutine(updater, state, host, completion, 1)
        }
    }
    
    override fun invoke(p1: lp1, p2: Continuation2<Any?>?): Any? {
        return when (kind) {
            0 -> {
                val completion = p2
                (create(p1, completion) as StateUpdateCoroutine).invokeSuspend(Unit)
            }
            else -> {
                val completion = p2
                (create(p1, completion) as StateUpdateCoroutine).invokeSuspend(Unit)
            }
        }
    }
    
    /**
     * Steps run in order: wait delayMillis, run the updater, then store state. label records the
     * step a resume goes on from, so the ref is assigned only after both have finished.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        throwIfFailed(result)
        if (label == 0) {
            label = 1
            // When the delay suspends, label is already 1, so the resumed call skips the delay and
            // goes straight to the updater.
            if (ChatUtils.delayCoroutine(DelayConstants.delayMillis, this) === suspended) return suspended
        }
        if (label == 1) {
            label = 2
            if (updater.b(state, this) === suspended) return suspended
        }
        when (kind) {
            0 -> {
                host.primaryRef = state
            }
            else -> {
                host.secondaryRef = state
            }
        }
        return Unit
    }
}
