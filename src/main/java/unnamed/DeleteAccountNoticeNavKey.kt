package unnamed

@Serializable2
public data class DeleteAccountNoticeNavKey(
    public val sessionId: String = StringBuilders.newSessionId(),
) : MediaKind()
