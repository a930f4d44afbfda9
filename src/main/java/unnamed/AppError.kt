package unnamed

/** Why a sign-in did not give a session. */
sealed interface AppError

/** The user closed the sign-in before it finished. */
data object AuthorizationCanceled : AppError

/** The provider has no account or credential to offer. */
data object NoCredentialAvailable : AppError

/** The provider answered with a kind of credential the app cannot use. */
data object UnsupportedCredential : AppError

/** The provider's credential could not be read or was refused. */
data object InvalidCredential : AppError

// The same errors under the names the view model and the providers give them.
typealias CancelledError = AuthorizationCanceled
typealias NoCredentialError = NoCredentialAvailable
typealias NoGoogleAccountError = NoCredentialAvailable
typealias UnsupportedCredentialError = UnsupportedCredential
typealias InvalidCredentialError = InvalidCredential
typealias ProviderFailedError = InvalidCredential
