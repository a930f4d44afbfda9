/*
 * Loads chat history for a single conversation and follows its updates on behalf of
 * ChatMessageViewModel. Both methods cast the view model's repository to TencentImChatRepository.
 * Every state write first checks that chatState still points at momentId, so work for a
 * conversation the user has left does not change the state of the new one.
 */
package unnamed

import com.zalriren.lito.R
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

private class MomentActionCoroutine(
    private val viewModel: ChatMessageViewModel,
    private val momentId: Long,
) {
    /** Loads the latest messages for the conversation and records the result in the chat state. */
    suspend fun runMomentAction() {
        // The loading flag is set only while momentId is still the open conversation; otherwise
        // the state is left as it is.
        viewModel.chatState.update { state ->
            if (state.conversationId == this.momentId) {
                state.copy(isLoadingHistory = true)
            } else {
                state
            }
        }

        // The result is read twice below: once for success and once for failure.
        val latestMessagesResult = (viewModel.repository as TencentImChatRepository).loadLatestMessages(this.momentId)
        // On success the message list is taken from the repository cache (empty when nothing is
        // cached), and both version counters go up, for example historyLoadVersion 3 to 4.
        latestMessagesResult.onSuccess { hasMore ->
            viewModel.chatState.update { state ->
                if (state.conversationId == this.momentId) {
                    state.copy(
                        isLoadingHistory = false,
                        hasMoreRemote = hasMore,
                        historyLoadVersion = state.historyLoadVersion + 1,
                        voicePreloadPageVersion = state.voicePreloadPageVersion + 1,
                        messages = (viewModel.repository as TencentImChatRepository).getCachedMessages(this.momentId) ?: emptyList(),
                    )
                } else {
                    state
                }
            }
        }
        // On failure only historyLoadVersion goes up. The toast is still sent when the user has
        // left the conversation, and falls back to moment_list_toast2 when the throwable has no
        // message.
        latestMessagesResult.onFailure { throwable ->
            viewModel.chatState.update { state ->
                if (state.conversationId == this.momentId) {
                    state.copy(
                        isLoadingHistory = false,
                        historyLoadVersion = state.historyLoadVersion + 1,
                    )
                } else {
                    state
                }
            }
            val errorMsg = throwable.message ?: resourceString(R.string.moment_list_toast2, null)
            viewModel.chatEvents.send(ToastMessage(errorMsg))
        }
    }

    /** Follows conversation updates unless the account is the official assistant. */
    suspend fun updateMomentAccount(accountType: AccountType?) {
        // A null account type or the official assistant returns at once without watching anything.
        when (accountType) {
            null -> {}
            AccountType.ACCOUNT_TYPE_OFFICIAL_ASSISTANT -> {}
            else -> {
                val repo = viewModel.repository as TencentImChatRepository
                // Each emission is ignored except as a trigger to look momentId up again. collect
                // suspends for as long as the flow keeps emitting, so this call does not return
                // until the flow completes or the coroutine is cancelled.
                repo.conversationsFlow
                    .map { repo.findConversation(this.momentId) }
                    .collect { conversation ->
                        viewModel.onConversationUpdated(this.momentId, conversation)
                    }
            }
        }
    }
}
