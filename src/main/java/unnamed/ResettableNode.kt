package unnamed

class ResettableNode : vu5(), ResetAware {

    /**
     * Must be assigned before acquireLock runs, or reading it throws; releases reach it only while
     * held is set.
     */
    lateinit var provider: i46
    var held: PipelineInput? = null

    override fun I() {
        releaseHeld()
    }

    override fun M0() {
        releaseHeld()
    }

    suspend fun acquireLock() {
        if (held == null) {
            val input = PipelineInput()
            provider.b(input)
            // Set only after b returns, so if b throws, nothing counts as held.
            held = input
        }
    }

    suspend fun releaseLock() {
        held?.let { input ->
            provider.b(PipelineInputAlt(input))
            held = null
        }
    }

    fun releaseHeld() {
        held?.let { input ->
            provider.c(PipelineInputAlt(input))
            held = null
        }
    }

    override fun onEvent(listeners: Listeners, dispatcher: av6, timestamp: Long) {
        if (dispatcher != av6.Main) return
        when (listeners.eventCode) {
            4 -> {
                AppUtils3.asyncCoroutineWithDefaults(H0(), null, null, SuspendStepRunner(this, null, 0), 3)
            }
            5 -> {
                AppUtils3.asyncCoroutineWithDefaults(H0(), null, null, SuspendStepRunner(this, null, 1), 3)
            }
        }
    }
}
