package unnamed

/**
 * The foreground conversation a history restore was started for: [key] names the account and the
 * peer, [anchor] the message the restored history must reach; null when there is none;
 * [connectionGeneration] the generation of the selected conversation ([ServerTimeInfo.generation]) it was
 * taken under.
 */
data class ConversationSnapshot(
    val key: ForegroundConversationKey,
    val anchor: HistoryAnchor?,
    val connectionGeneration: Long = 0L,
)
