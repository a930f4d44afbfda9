package unnamed

/** The chat a conversation is in: the IM chat, or a chat opened from matchmaking ([MatchChatMode]). */
sealed interface ChatMode {
    data object IM : ChatMode
}
