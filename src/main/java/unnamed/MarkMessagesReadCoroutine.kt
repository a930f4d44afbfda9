/*
 * Marks one conversation as read for one account, and stops whenever that account's login no
 * longer matches the values given at construction. run holds historyMutex throughout and takes
 * messageStateMutex inside it. It checks the account, waits for login and checks again, then sends
 * read receipts, then asks the SDK to mark the conversation read. Local state changes only on
 * success with the same account still current.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

private class MarkMessagesReadCoroutine(
    private val chatRepository: ImSdkClient,
    initialAccountId: Long,
    initialConversationId: Long,
    initialStartSeq: Long,
    initialEndSeq: Long,
) {
    private val initialAccountId = initialAccountId
    private val initialConversationId = initialConversationId
    private val initialStartSeq = initialStartSeq
    private val initialEndSeq = initialEndSeq

    suspend fun run() {
        chatRepository.historyMutex.withLock {
            if (!chatRepository.isLoggedInAccount(initialAccountId, initialStartSeq, initialEndSeq)) {
                return@withLock
            }
            // A second check follows because waiting for login can suspend, and the account or
            // session may change meanwhile.
            if (!chatRepository.waitForLogin("marking messages read")) {
                return@withLock
            }
            if (
                !chatRepository.isLoggedInAccount(initialAccountId, initialStartSeq, initialEndSeq) ||
                !chatRepository.session.isActive ||
                chatRepository.currentUserId != initialAccountId
            ) {
                return@withLock
            }

            // Snapshot taken before the SDK calls, and only these ids are later marked read: if
            // messages 1 and 2 exist now and message 3 arrives meanwhile, message 3 stays unread.
            val readMessageIds = chatRepository.conversationMessages.value[initialConversationId].orEmpty().mapTo(hashSetOf()) { it.id }
            // Evaluated on each call, so sendReadReceipts and the step after it can see a logout
            // that happens mid-operation.
            val stillActive = {
                chatRepository.isLoggedInAccount(initialAccountId, initialStartSeq, initialEndSeq)
            }
            chatRepository.messageStateMutex.withLock {
                // The stored sequence is passed only while lastRequestTime still equals the end
                // sequence captured at construction; otherwise null is sent.
                val conversationSequence = if (chatRepository.lastRequestTime == initialEndSeq) {
                    chatRepository.conversationIndex[initialConversationId]
                } else {
                    null
                }
                try {
                    chatRepository.sendReadReceipts(initialConversationId, conversationSequence, stillActive)
                } catch (error: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops instead of logging it as a
                    // failure.
                    throw error
                } catch (error: Exception) {
                    // 6 is the error priority; logging is off when the minimum level is Int.MAX_VALUE
                    if (LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                        AppUtils2.createLogger("TencentImChatRepository").error("Tencent IM SDK failed to send read receipts", error)
                    }
                    // A receipt failure ends the run without marking the conversation read.
                    return@withLock
                }
                if (!stillActive()) return@withLock

                chatRepository.awaitSdkResult(
                    { callback -> chatRepository.markConversationRead(initialConversationId, callback) },
                    { Unit },
                ).also { result ->
                    if (result.isSuccess &&
                        chatRepository.isLoggedInAccount(initialAccountId, initialStartSeq, initialEndSeq) &&
                        chatRepository.currentUserId == initialAccountId
                    ) {
                        // The index entry is removed only under the same lastRequestTime match
                        // used when it was read.
                        if (chatRepository.lastRequestTime == initialEndSeq) {
                            chatRepository.conversationIndex.remove(initialConversationId)
                        }
                        chatRepository.conversationMessages.update { current ->
                            current + (
                                initialConversationId to current[initialConversationId].orEmpty().map { message ->
                                    if (message.id in readMessageIds) message.copy(isRead = true) else message
                                }
                                )
                        }
                    }
                    // With minLevel 4 a failure is logged, since 6 >= 4; with minLevel 7 it is
                    // not.
                    if (result.isFailure && LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                        AppUtils2.createLogger("TencentImChatRepository").error(
                            "Tencent IM SDK failed to mark conversation read",
                            result.exceptionOrNull(),
                        )
                    }
                }
            }
        }
    }
}
