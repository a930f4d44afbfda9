package unnamed

/** The conversation with the user [peerId] as opened under [account]. */
data class ForegroundConversationKey(
    val account: ConversationSessionKey,
    val peerId: Long,
)
