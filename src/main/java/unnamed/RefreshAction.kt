/*
 * Forwards event to the owner's provider through b; a null provider means nothing is sent.
 */
package unnamed

class RefreshAction(
    private val resumeIndex: Int,
    val owner: ConversationViewModel,
    val event: ConversationRef,
) {

    suspend fun invokeSuspend() {
        owner.provider?.run {
            // 0 or 1 wrap event in ConversationEventA, 2 sends it as is, and any other value wraps
            // it in ConversationEventC.
            when (resumeIndex) {
                0, 1 -> b(ConversationEventA(event))
                2 -> b(event)
                else -> b(ConversationEventC(event))
            }
        }
    }
}
