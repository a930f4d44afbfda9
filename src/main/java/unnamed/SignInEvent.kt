package unnamed

/** A finished sign-in, as the login screen is told of it. */
data class SignInEvent(
    val success: Boolean,
    val registerStatus: RegisterStatus?,
    val nickname: String,
    val avatarUrl: String,
    val isCancelled: Boolean,
)

/** A sign-in asked for before consent was given, kept until it is. */
data class PendingRequest(val method: LoginMethod, val loadingType: LoginHost, val source: String)
