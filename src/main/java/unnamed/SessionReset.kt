package unnamed

/** Ends the session of the manager it is given. */
class SessionReset(
    private val manager: SessionStateManager,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        manager.clearSession()
    }
}
