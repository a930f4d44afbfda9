package unnamed

/**
 * The interests editor; [sessionId] tells one editing visit from another. Saved by
 * MyInterestsNavKeySerializer.
 */
@kotlinx.serialization.Serializable(with = MyInterestsNavKeySerializer::class)
data class MyInterestsNavKey(val sessionId: String = generateSessionId()) : RouteNavKey() {
    /** Decoded form: bit 0 of [seen] tells whether sessionId was read; otherwise a new one is made. */
    constructor(seen: Int, sessionId: String?) : this(if (seen and 1 != 0) sessionId!! else generateSessionId())
}

/** The reason step of account deletion. Saved by DeleteAccountReasonNavKeySerializer. */
data class DeleteAccountReasonNavKey(val sessionId: String = generateSessionId()) : RouteNavKey()

