/*
 * Computes, on each invoke, a list from chat UI state and a list position object, picking its
 * branch by the kind passed to the constructor. The constructor stores the state in first and the
 * other arguments as given, and invoke casts them back per kind. Kind 1 returns the voice messages
 * whose items pass the range test, and every other kind returns ids of such messages not marked
 * isMine. Both branches return an empty list when the state's conversation id differs from time or
 * the state is loading.
 */
package unnamed

class ConditionalAction : () -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?
    val time: Long
    val third: Any?

    // Kind 0 (its constructor and branch) is in ConditionalActionDialogCase.kt.

    constructor(
        state: k56<MessageChatUiState>,
        second: Any?,
        time: Long,
        third: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.first = state
        this.second = second
        this.time = time
        this.third = third
    }

    /**
     * The casts below depend on the constructor argument order. For kind 1, second is a Long
     * session id and third is the qz4. Otherwise second is the qz4 and third is a k56 of Boolean.
     * A mismatch throws ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        1 -> {
            val uiState = first as k56<MessageChatUiState>
            val sessionId: Long = second as Long
            val listState = third as qz4
            val value: MessageChatUiState = (uiState.value)
            val loginSessionId: Long? = value.loginSessionId
            val longValue: Long = sessionId
            // A null or different login session id yields an empty list, so no messages are
            // reported for another session.
            if (loginSessionId == null || loginSessionId != longValue) {
                emptyList()
            } else {
                val conversationId: Long? = value.conversationId
                if (conversationId == null || conversationId != time || value.isLoading) {
                    emptyList()
                } else {
                    val layoutInfo: hz4 = listState.j()
                    val arrayList: MutableList<ImChatMessage?> = ArrayList()
                    // Walks layoutInfo.k in order, so the result keeps that order; items failing
                    // any check are skipped rather than added as null.
                    for (item: iz4 in layoutInfo.k) {
                        // Only items that are at least partly inside the viewport count
                        val message: ImChatMessage? = if (item.m < layoutInfo.m && item.m + item.n > layoutInfo.l) {
                            // item.a counts back from the end of messages: with 10 messages,
                            // item.a 0 gives index 9 and item.a 10 gives index -1, which getOrNull
                            // turns into null instead of throwing.
                            val candidate: ImChatMessage? = value.messages.getOrNull((value.messages.size - 1) - item.a)
                            if (candidate == null || candidate.id != item.j || candidate.body !is VoiceMessageData) null else candidate
                        } else {
                            null
                        }
                        if (message != null) {
                            arrayList.add(message)
                        }
                    }
                    arrayList
                }
            }
            }
        else -> {
            val uiState = first as k56<MessageChatUiState>
            val listState = second as qz4
            val extraItemState = third as k56<Boolean>
            val value: MessageChatUiState = (uiState.value)
            val layoutInfo: hz4 = listState.j()
            val conversationId: Long? = value.conversationId
            // layoutInfo.n must equal messages.size plus one for each of isLoadingMoreMessages and
            // extraItemState. For example, with 8 messages and both true it must be 10; otherwise
            // nothing is collected.
            if (conversationId == null || conversationId != time || value.isLoading || layoutInfo.n != value.messages.size + (if (value.isLoadingMoreMessages) 1 else 0) + (if (extraItemState.value) 1 else 0)) {
                emptyList()
            } else {
                val arrayList: MutableList<String> = ArrayList()
                for (item: iz4 in layoutInfo.k) {
                    // Same range test as kind 1: an item with m 90 and n 20, against l 100 and m
                    // 500, passes since 90 < 500 and 110 > 100.
                    val id: String? = if (item.m < layoutInfo.m && item.m + item.n > layoutInfo.l) {
                        val message = value.messages.getOrNull((value.messages.size - 1) - item.a)
                        if (message != null && message.id == item.j && !message.isMine) message.id else null
                    } else null
                    if (id != null) {
                        arrayList.add(id)
                    }
                }
                arrayList
            }
            }
    }
}
