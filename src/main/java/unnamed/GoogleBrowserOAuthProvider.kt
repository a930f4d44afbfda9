package unnamed

import android.content.Context

/** Google sign-in through the browser (Firebase's OAuth provider flow), the fallback when Credential Manager has no provider. */
class GoogleBrowserOAuthProvider(private val source: DeepLinkValidator) {
    suspend operator fun invoke(context: Context, nonce: String): AuthOutcome =
        source.signInWithGoogleBrowser(context, nonce) as AuthOutcome
}

// The browser flow's names for the sign-in outcome and its errors.
typealias SignInFailure = LoginResult.Failure
typealias AuthError = ProviderError
typealias AuthCancelled = AuthorizationCanceled

/**
 * The browser flow's result: the Google identity for the ID token, or InvalidCredential when the
 * flow gave no token.
 */
fun googleSignInSuccess(
    idToken: String?,
    id: String?,
    displayName: String?,
    email: String?,
    profilePictureUrl: String?,
    nonce: String,
): AuthOutcome {
    if (idToken.isNullOrEmpty()) return AuthFailure(InvalidCredential)
    return AuthSuccess(
        GoogleIdTokenInfo(
            id = id.orEmpty(),
            displayName = displayName,
            givenName = null,
            familyName = null,
            email = email,
            phoneNumber = null,
            profilePictureUrl = profilePictureUrl,
            nonce = nonce,
            idToken = idToken,
            hostedDomain = null,
        )
    )
}
