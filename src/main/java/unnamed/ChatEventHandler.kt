/*
 * Dispatches events for a ChatViewModel, with the branch fixed by eventType at construction. Type
 * 0 stores official-account info in the chat state when its peer and conversation match. Type 1
 * maps player events for the open conversation to the isVoiceInput flag. Any other type reports
 * failed sends whose code lies in 120001..130000 as a ChatErrorEvent. Both state updates read
 * chatState.value, build a copy and repeat until k accepts the old and new pair.
 */
package unnamed

class ChatEventHandler(
    val chatViewModel: ChatViewModel,
    val eventType: Int
) : q63<Any?> {

    override suspend fun e(value: Any?) {
        when (eventType) {
            0 -> {
                val pair = value as Pair<*, *>
                // The key holds the peer id first and the conversation id second. On a mismatch,
                // next stays equal to old, so the state is unchanged.
                val key = pair.first as Pair<*, *>
                val official = pair.second as OfficialAccountInfo

                val state = chatViewModel.chatState
                // Retry until the compare-and-set succeeds
                while (true) {
                    val old = state.value
                    var next = old
                    if (old.peerId == key.first && old.conversationId == key.second) {
                        next = old.copy(officialAccount = official)
                    }
                    if (state.k(old, next)) break
                }
            }
            1 -> {
                val event = value as PlayerEvent
                val targetId = event.getTargetNodeID()
                val state = chatViewModel.chatState
                val conversationId = state.value.conversationId
                if (conversationId != null && targetId == conversationId) {
                    // A PreparingEvent returns before selfId or the state change.
                    val isPlaying = when (event) {
                        is PlayingEvent -> true
                        is PausedEvent -> false
                        is PreparingEvent -> return
                    }

                    chatViewModel.selfId += 1L

                    while (true) {
                        val old = state.value
                        val next = old.copy(isVoiceInput = isPlaying)
                        if (state.k(old, next)) break
                    }
                }
            }
            else -> {
                val result = value as SendResult
                if (result is Failure3) {
                    val conversationId = chatViewModel.chatState.value.conversationId
                    // Failures for another conversation, or while no conversation is open, are
                    // dropped.
                    if (conversationId != null && result.conversationId == conversationId) {
                        val code = result.code
                        if (code in 120001..130000) {
                            chatViewModel.uiEvents.e(ChatErrorEvent(result.desc))
                        }
                    }
                }
            }
        }
    }
}
