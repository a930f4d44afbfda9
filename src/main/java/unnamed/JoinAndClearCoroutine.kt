package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/**
 * Waits for the job, then clears the draft; on failure the draft text is restored
 * if the chat still shows the same, still empty conversation.
 */
class JoinAndClearCoroutine(
    private val job: Job,
    private val store: ChatMessageViewModel,
    private val expectedId: Long,
    private val key: String,
    private val generation: Long,
    private val entry: MessageChatUiState,
) {
    suspend fun run() {
        val loginSessionId = entry.loginSessionId
        try {
            job.join()
            (store.repository as ChatRepositoryImpl).clearDraft(expectedId, key, false, 0L)
        } catch (error: Exception) {
            // Cancellation is rethrown without restoring the draft.
            if (error is CancellationException) {
                throw error
            }
            val current = store.chatState.value
            // Text is restored only if the draft generation, conversation and login are unchanged
            // and the user has typed nothing since, so newer input is never overwritten.
            if (store.draftVersion == generation &&
                current.conversationId == expectedId &&
                current.loginSessionId == loginSessionId &&
                store.currentUserId() == loginSessionId &&
                current.draftText.isEmpty()
            ) {
                store.setDraftText(entry.draftText)
            }
            throw error
        }
    }
}
