/*
 * A main-tab dialog identified by the pending conversation's session id, always at priority zero.
 */
package unnamed

data class RegistrationReward2(val pending: Conversation) : MainTabDialog {
    override val id: Long get() = pending.sessionId
    override val priority: Int get() = 0
    override fun toString(): String {
        return "RegistrationReward(pending=$pending)"
    }
}
