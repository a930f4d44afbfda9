package unnamed

/** What SignInViewModel tells the login screen (LoginEventsEffect collects it). */
sealed interface SignInEvent {
    /** A sign-in was asked for before the terms were agreed to: the screen shows the terms dialog. */
    data object ConsentRequired : SignInEvent

    /** A finished sign-in: the screen goes on to the main or the register screen. */
    data class Finished(
        val success: Boolean,
        val registerStatus: RegisterStatus?,
        val nickname: String,
        val avatarUrl: String,
        val isCancelled: Boolean,
    ) : SignInEvent
}

/** A sign-in asked for before consent was given, kept until it is. */
data class PendingRequest(val method: LoginMethod, val loadingType: LoginHost, val source: String)
