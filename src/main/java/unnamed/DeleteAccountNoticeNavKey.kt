package unnamed

import kotlinx.serialization.Serializable

@Serializable(with = DeleteAccountNoticeNavKeySerializer::class)
public data class DeleteAccountNoticeNavKey(
    public val sessionId: String = StringBuilders.newSessionId(),
) : MediaKind() {
    /** The serializer's constructor: bit 0 of [seen] marks sessionId as read; without it a new id is made. */
    public constructor(seen: Int, sessionId: String?) : this(if (seen and 1 != 0) sessionId!! else StringBuilders.newSessionId())
}
