package unnamed

/** The outcome of one sign-in step: its value, or the error that stopped it. */
sealed interface LoginResult<out T> {
    data class Success<out T>(val credential: T) : LoginResult<T>
    data class Failure(val error: AppError) : LoginResult<Nothing>
}

// The provider-side names of the same outcome.
typealias AuthOutcome = LoginResult<LoginCredential>
typealias AuthSuccess = LoginResult.Success<LoginCredential>
typealias AuthFailure = LoginResult.Failure
