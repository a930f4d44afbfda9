/*
 * Polls for new conversation items over a fixed list of retry delays, running each fetch on the
 * background dispatcher. It returns true as soon as the logged-in account differs from the chat
 * id, or inserts meet the gap rules. It returns false when a ready, same-generation session gets a
 * result, or when the delays run out.
 */
package unnamed

// Retries after each delay; stops early once the account changes or items were inserted.
private suspend fun pollingCheck(
    result: Pair<ServerTimeInfo, Long>,
    state: CursorState,
    scope: Boolean,
    chat: ConversationSnapshot,
    client: ImSdkClient
): Boolean {
    val session = result.first
    val newestServerSeq = result.second
    val hasGap = newestServerSeq > state.position
    // When this is true, the first non-null fetch ends polling with false.
    val truly = !scope && session.isReady && session.generation == chat.connectionGeneration && !hasGap
    var totalInserted = 0
    // Without a gap, polling first waits an extra 750 ms.
    if (!hasGap) ChatUtils.delayCoroutine(750L)
    for (delayMs in ImSdkClient.RETRY_DELAYS_MS) {
        ChatUtils.delayCoroutine(delayMs)
        if (client.getLoggedInAccount() != chat.chat.id) return true
        // A null result skips straight to the next delay without counting any inserts.
        val inserted = withContextSuspend(
            Dispatchers3.background, ConversationScreenUtils(chat, client, session, null)
        ) ?: continue
        totalInserted += inserted
        if (truly) {
            if (client.pendingAssistantTarget == chat) client.pendingAssistantTarget = null
            return false
        }
        // With a positive delay, any gap or any insert stops polling. With a zero delay, it needs
        // both a gap and at least one insert.
        if (hasGap && totalInserted > 0 || delayMs > 0 && (hasGap || totalInserted > 0)) return true
    }
    return false
}
