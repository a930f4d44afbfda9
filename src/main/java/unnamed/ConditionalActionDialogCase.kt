package unnamed

/**
 * ConditionalAction's kind 0 (its constructor and its branch of invoke), moved out of ConditionalAction.kt unchanged:
 * no file builds a ConditionalAction, and this kind is the main-tab dialog queue's (MessageSender, still out), while
 * kinds 1 and 2 are the chat page's visible voice messages and visible peer message ids.
 */
class ConditionalActionDialogCase : () -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?
    val time: Long
    val third: Any?

    constructor(first: (Conversation) -> Boolean, second: Conversation, third: MessageSender, time: Long) {
        this.kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.time = time
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val kind: (Conversation) -> Boolean = first as (Conversation) -> Boolean
            val id = second as Conversation
            val sender = third as MessageSender
            // The reward is resolved only when the predicate accepts the conversation. This branch
            // always returns Unit.
            if (kind(id)) sender.resolveMessage(RegistrationReward2(id), time)
            Unit
        }
        else -> Unit
    }
}
