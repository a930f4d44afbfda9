package unnamed

import kotlinx.serialization.Serializable

@Serializable
public data class DeleteAccountNoticeNavKey(
    public val sessionId: String = StringBuilders.newSessionId(),
) : MediaKind()
