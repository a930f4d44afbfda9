package unnamed

/** The chat mode of a conversation opened from matchmaking. */
data object MatchChatMode : ChatMode
