package unnamed

/** The account's cancellation was refused for good; it may be asked again from the given time. */
class AccountForeverDisabledError(
    val reapplyAllowedAtMilliseconds: Long?,
    val backendMessage: String,
) : Exception(backendMessage)
