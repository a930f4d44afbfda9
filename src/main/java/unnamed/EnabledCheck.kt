package unnamed

/**
 * Says whether something is on; callers either ask isEnabled() or invoke it as a function.
 */
interface EnabledCheck : Function0<Any?> {
    fun isEnabled(): Boolean

    override fun invoke(): Any? = isEnabled()
}
