package unnamed

/** The session's UI state: whether to show the session message, and the register status. */
data class UserSettings(
    val showMessage: Boolean,
    val registerStatus: RegisterStatus,
)
