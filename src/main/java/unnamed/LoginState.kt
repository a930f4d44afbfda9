package unnamed

/**
 * Where the signed-in session stands. Restoring until the stored session has been read, then
 * LoggedIn or LoggedOut; Guest is a session without an account.
 */
enum class LoginState {
    Restoring,
    LoggedIn,
    LoggedOut,
    Guest,
}
