package unnamed

class StateUpdateCoroutine(@JvmField val updater: i46, @JvmField val state: ConversationRef, @JvmField val host: ConversationViewModel, completion: Continuation2<Any?>?, @JvmField val kind: Int) : hq8(2, completion), Function2<lp1, Continuation2<Any?>?, Any?> {
    override fun create(value: Any?, completion: Continuation2<Any?>?): Continuation2<Any?>? {
        return when (kind) {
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
     * Steps run in order: wait delayMillis, run the updater, then store state. The ref is
     * therefore assigned only after both have been called.
     */
    override fun invokeSuspend(result: Any?): Any? {
        ChatUtils.delayCoroutine(DelayConstants.delayMillis, this)
        updater.b(state, this)
        when (kind) {
            0 -> {
                // Kind 0 writes primaryRef and kind 1 writes secondaryRef; nothing else differs
                // between the two kinds.
                host.primaryRef = state
            }
            else -> {
                host.secondaryRef = state
            }
        }
        return Unit
    }
}
