/*
 * Pairs chat page state with its owner key and SDK readiness; withState replaces only the state.
 */
package unnamed

data class OwnedConversationList(
    val owner: ConversationSessionKey?,
    val state: ChatPageData,
    val sdkReady: Boolean,
) {
    fun withState(state: ChatPageData): OwnedConversationList = copy(state = state)
}
