package unnamed

/**
 * The IM account that work was started for: the user [mid] under login session [sessionId], begun
 * in balance session [sessionTime]. Two keys are equal only for the same user in the same session,
 * so work that outlives a logout or re-login sees a different key and drops its result.
 */
data class ConversationSessionKey(
    val mid: Long,
    val sessionId: Long,
    val sessionTime: Long,
) {
    /** The user id; some callers read it as id. */
    val id: Long get() = mid
}

typealias AccountInfo = ConversationSessionKey

typealias Account = ConversationSessionKey
