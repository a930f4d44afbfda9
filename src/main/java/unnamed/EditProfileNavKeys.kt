package unnamed

/**
 * The bio editor; [sessionId] tells one editing visit from another. Saved by
 * EditProfileBioNavKeySerializer.
 */
data class EditProfileBioNavKey(val sessionId: String = generateSessionId()) : RouteNavKey() {
    /** Decoded form: bit 0 of [seen] tells whether sessionId was read; otherwise a new one is made. */
    constructor(seen: Int, sessionId: String?) : this(if (seen and 1 != 0) sessionId!! else generateSessionId())
}

/**
 * The nickname editor; [sessionId] tells one editing visit from another. Saved by
 * EditProfileNameNavKeySerializer.
 */
data class EditProfileNameNavKey(val sessionId: String = generateSessionId()) : RouteNavKey() {
    /** Decoded form: bit 0 of [seen] tells whether sessionId was read; otherwise a new one is made. */
    constructor(seen: Int, sessionId: String?) : this(if (seen and 1 != 0) sessionId!! else generateSessionId())
}
