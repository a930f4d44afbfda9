package unnamed

/**
 * The foreground conversation a history restore was started for: [key] names the account and the
 * peer, [anchor] the message the restored history must reach; null when there is none.
 */
data class ConversationSnapshot(
    val key: ForegroundConversationKey,
    val anchor: HistoryAnchor?,
)
