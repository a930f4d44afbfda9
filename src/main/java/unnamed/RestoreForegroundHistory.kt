/*
 * Reloads the foreground conversation's message history for one ConversationSnapshot, page by
 * page, and returns the total number of messages applied, or null if it gives up. Before each
 * fetch it checks that the account, session and selected conversation still match the request.
 * Each page is converted to chat messages and merged under repository.historyLock. Older pages are
 * then requested from the oldest message of the last page until the request's anchor is covered.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext

class RestoreForegroundHistory(
    private val request: ConversationSnapshot,
    private val repository: ImSdkClient,
    private val selectedConversation: ServerTimeInfo,
) {

    suspend fun invoke(scope: CoroutineScope): Int? {
        val target = request.key.account
        // time holds the request's peerId, which is used both to fetch pages and to filter the
        // converted messages.
        val time = request.key.peerId

        if (
            repository.currentAccount() != target ||
            repository.currentSessionId() != target.sessionId
        ) {
            return null
        }

        if (!repository.awaitLogin("recovering foreground messages")) {
            return null
        }

        // This is the paging cursor. It starts as 0 rather than a message, so the first cursor
        // comparison below finds no previous msgID and lets the cursor advance.
        val lastMessageRef = ChannelHolder(0)
        var restoredCount = 0

        if (
            repository.store.foreground.conversation.value != selectedConversation ||
            repository.currentAccount() != target
        ) {
            return null
        }

        // Each page request is abandoned after ten seconds.
        var fetched = withTimeoutOrNull(10_000L) {
            repository.fetchForegroundHistory(time, lastMessageRef)
        } ?: return null

        while (true) {
            val page = fetched.getOrElse { error ->
                if (LogConfig.minPriority != Int.MAX_VALUE && 6 >= LogConfig.minPriority) {
                    logger("TencentImChatRepository").error("Tencent IM foreground history request failed", error)
                }
                null
            } ?: return null

            // Stops here if the coroutine was cancelled while the page loaded, before anything is
            // merged.
            coroutineContext.ensureActive()
            val messages = page
                .mapNotNull { message ->
                    val chatMessage =
                        repository.toChatMessage(
                            message,
                            ImSdkClient.peerKey(time),
                        )

                    // Messages that toChatMessage turns into null, or that convert to a different
                    // peerId, are dropped.
                    chatMessage?.takeIf {
                        it.peerId == time
                    }
                }

            // A null result from applyForegroundHistory abandons the whole restore and discards
            // the running count.
            val count = synchronized(repository.historyLock) {
                repository.applyForegroundHistory(
                    target,
                    time,
                    request,
                    selectedConversation,
                    messages,
                )
            } ?: return null

            restoredCount += count

            val oldestContainedMessage =
                ImSdkClient.oldestMessage(page)

            val candidateAnchor = request.anchor

            // A full page that does not contain the anchor means older history may still be missing.
            if (
                candidateAnchor != null &&
                page.size >= 20 &&
                page.none { it.msgID == candidateAnchor.messageId }
            ) {
                // Paging continues only while the page's oldest message, after clampTimestamp, is
                // still at or after the anchor's timestamp. A page that already reaches past the
                // anchor ends the loop with the count.
                if (
                    oldestContainedMessage == null ||
                    ImSdkClient.clampTimestamp(
                        oldestContainedMessage.timestamp,
                        candidateAnchor.timestamp,
                    ) >= candidateAnchor.timestamp
                ) {
                    if (oldestContainedMessage != null) {
                        val cursorId = oldestContainedMessage.msgID
                        if (cursorId != null && !cursorId.isBlank()) {
                            // If the oldest message is the same one used as this fetch's cursor,
                            // the cursor has not moved and another fetch would repeat the same
                            // page, so control falls through to the warning and returns null.
                            if (
                                oldestContainedMessage.msgID !=
                                (lastMessageRef.value as? V2TIMMessage)?.msgID
                            ) {
                                lastMessageRef.value = oldestContainedMessage

                                // This is checked again before every extra page, because the user
                                // may switch conversation or account between fetches.
                                if (
                                    repository.store.foreground.conversation.value != selectedConversation ||
                                    repository.currentAccount() != target
                                ) {
                                    return null
                                }

                                fetched = withTimeoutOrNull(10_000L) {
                                    repository.fetchForegroundHistory(time, lastMessageRef)
                                } ?: return null
                                continue
                            }
                        }
                    }
                    if (LogConfig.minPriority != Int.MAX_VALUE && 5 >= LogConfig.minPriority) {
                        logger("TencentImChatRepository").warn("Tencent IM foreground history cursor did not advance")
                    }
                    return null
                }
            }

            // Reached when there is no anchor, the page held fewer than 20 messages, the anchor
            // was found, or the oldest message lies before it. For example, if the merges report
            // 20 and then 12, this returns 32.
            val summary = "Tencent IM foreground history reconciled: $restoredCount restored"
            if (LogConfig.minPriority != Int.MAX_VALUE && 4 >= LogConfig.minPriority) {
                logger("TencentImChatRepository").info(summary)
            }
            return restoredCount
        }
    }
}
