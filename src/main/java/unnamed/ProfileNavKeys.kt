package unnamed

/**
 * The interests editor; [sessionId] tells one editing visit from another. Saved by
 * MyInterestsNavKeySerializer.
 */
data class MyInterestsNavKey(val sessionId: String = generateSessionId()) : RouteNavKey() {
    /** Decoded form: bit 0 of [seen] tells whether sessionId was read; otherwise a new one is made. */
    constructor(seen: Int, sessionId: String?) : this(if (seen and 1 != 0) sessionId!! else generateSessionId())
}

/** The reason step of account deletion. Saved by DeleteAccountReasonNavKeySerializer. */
data class DeleteAccountReasonNavKey(val sessionId: String = generateSessionId()) : RouteNavKey()

/**
 * Registration, resumed at [registerStatus] with what the user already entered. Saved by
 * RegisterNavKeySerializer.
 */
data class RegisterNavKey(
    val sessionId: String = generateSessionId(),
    val avatarUrl: String? = "",
    val nickName: String? = "",
    val registerStatus: RegisterStatus = RegisterStatus.ProfileBasicPending,
) : RouteNavKey() {
    /** Decoded form: bits 1, 2, 4 and 8 of [seen] tell which fields were read; the rest take their defaults. */
    constructor(seen: Int, sessionId: String?, avatarUrl: String?, nickName: String?, registerStatus: RegisterStatus?) : this(
        if (seen and 1 != 0) sessionId!! else generateSessionId(),
        if (seen and 2 != 0) avatarUrl else "",
        if (seen and 4 != 0) nickName else "",
        if (seen and 8 != 0) registerStatus!! else RegisterStatus.ProfileBasicPending,
    )
}
