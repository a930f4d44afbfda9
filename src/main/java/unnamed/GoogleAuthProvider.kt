/*
 * Signs a user in with Google and returns an AuthOutcome. signIn draws one random nonce and runs
 * either a silent request or an account-picker request through the object from rg5.r, each
 * retrying with a looser request when the first ends in NoCredentialError. requestCredential turns
 * every non-cancellation throwable into an AuthFailure, and parseGoogleCredential accepts only iv1
 * credentials of the Google ID token type. When the outcome is a ProviderError caused by ei3,
 * signIn repeats the sign-in through GoogleBrowserOAuthProvider with the same nonce.
 */
package unnamed

import android.content.Context
import android.util.Base64
import androidx.credentials.exceptions.NoCredentialException
import java.security.SecureRandom
import kotlin.coroutines.cancellation.CancellationException

/**
 * source is used only to build the GoogleBrowserOAuthProvider when the browser fallback runs.
 */
class GoogleAuthProvider(private val source: DeepLinkValidator) : AuthProvider {
    override val providerType: LoginMethod
        get() = LoginMethod.GoogleLogin

    override suspend fun signIn(context: Context, mode: SignInMode): AuthOutcome {
        val credentialManager = rg5.r(context)
        val random = SecureRandom()
        // 32 random bytes give a 43-character nonce once encoded without padding.
        val nonceBytes = ByteArray(32)
        random.nextBytes(nonceBytes)
        // URL_SAFE | NO_WRAP | NO_PADDING
        val nonce = Base64.encodeToString(nonceBytes, 11)

        // The same nonce goes into every request made during this call, and into the browser
        // fallback, and it is copied into any GoogleIdTokenInfo that is returned.
        val outcome = when (mode) {
            SignInMode.Silent -> requestSilentCredential(context, credentialManager, nonce)
            SignInMode.AccountPicker -> requestAccountPicker(context, credentialManager, nonce)
        }
        val providerUnavailable = isUnavailable(outcome)
        // Android's warn priority is 5, so the warning is written only when minPriority is at most
        // 5; Int.MAX_VALUE turns logging off altogether.
        if (providerUnavailable && LogSettings.minPriority != Int.MAX_VALUE && 5 >= LogSettings.minPriority) {
            taggedLogger("GoogleAuthProvider")
                .warn("Credential Manager provider is unavailable; falling back to browser OAuth")
        }
        // Only the ei3-caused ProviderError leads to the browser; cancellation, no-credential and
        // parsing failures are returned as they are.
        val fallback = if (isUnavailable(outcome)) signInWithBrowser(context, nonce) else outcome
        // Logged only on the fallback path, so a failure from the first request alone is not
        // reported here a second time.
        if (providerUnavailable && fallback is AuthFailure) {
            val message = "Credential Manager and browser OAuth Google sign-in both failed: ${fallback.error}"
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                taggedLogger("GoogleAuthProvider").error(message)
            }
        }
        return fallback
    }

    private suspend fun requestSilentCredential(context: Context, credentialManager: eb1, nonce: String): AuthOutcome {
        val request = createCredentialRequest(true, true, nonce)
        val requested = requestCredential(context, credentialManager, request, nonce)
        // A success, or any failure other than NoCredentialError (for example CancelledError),
        // ends the silent flow without a retry.
        if (requested !is AuthFailure || requested.error != NoCredentialError) {
            return requested
        }
        // The retry turns both the authorized-account filter and auto-select off, so accounts not
        // yet used with the app can also be offered.
        val retryRequest = createCredentialRequest(false, false, nonce)
        return requestCredential(context, credentialManager, retryRequest, nonce)
    }

    private suspend fun requestAccountPicker(context: Context, credentialManager: eb1, nonce: String): AuthOutcome {
        val signInOptionBuilder = x93()
        signInOptionBuilder.b(nonce)
        val signInOption = signInOptionBuilder.a()
        val requestBuilder = qs9(18)
        requestBuilder.a(signInOption)
        val request = requestBuilder.c()
        // The first attempt uses the x93 option built from the nonce alone.
        val requested = requestCredential(context, credentialManager, request, nonce)
        if (requested !is AuthFailure || requested.error != NoCredentialError) {
            return requested
        }

        if (LogSettings.minPriority != Int.MAX_VALUE && 5 >= LogSettings.minPriority) {
            taggedLogger("GoogleAuthProvider").warn("Google sign-in returned no credential; opening account picker")
        }
        // This retry builds the same request that createCredentialRequest(false, false, nonce)
        // returns.
        val optionBuilder = oh0()
        optionBuilder.d(false)
        optionBuilder.f()
        optionBuilder.c(false)
        optionBuilder.e(nonce)
        val option = optionBuilder.b()
        val retryRequestBuilder = qs9(18)
        retryRequestBuilder.a(option)
        val retryRequest = retryRequestBuilder.c()
        return requestCredential(context, credentialManager, retryRequest, nonce)
    }

    private suspend fun signInWithBrowser(context: Context, nonce: String): AuthOutcome {
        val provider = GoogleBrowserOAuthProvider(this.source)
        return provider(context, nonce)
    }

    /**
     * Every result comes from parseGoogleCredential or from the exception mapping below, so
     * callers compare error objects and never see the exception itself.
     */
    private suspend fun requestCredential(context: Context, credentialManager: eb1, request: fi3, nonce: String): AuthOutcome {
        // Any throwable from the request or the parsing, other than coroutine cancellation, ends up
        // in the mapping below instead of propagating.
        val result = runCatching { parseGoogleCredential(credentialManager.k(context, request), nonce) }
        val e = result.exceptionOrNull()
        if (e == null) return result.getOrThrow()
        // Rethrowing CancellationException lets cancelling the coroutine stop the sign-in instead
        // of turning it into an AuthFailure.
        if (e is CancellationException) throw e

        // Lists the simple class name of each option returned by request.a(), for example
        // requestOptionTypes=[A, B], followed by the describeException text.
        val failureMessage = "Google requestCredential failed: " +
            "requestOptionTypes=${request.a().joinToString(prefix = "[", postfix = "]") { it.javaClass.simpleName }}, " +
            e.describeException()
        if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
            taggedLogger("GoogleAuthProvider").error(failureMessage, e)
        }

        // Branches are tried in order, so a throwable that matches an earlier type never reaches
        // the later ones.
        return when (e) {
            is yh3 -> AuthFailure(CancelledError)
            is NoCredentialException -> AuthFailure(NoCredentialError)
            is ei3 -> AuthFailure(ProviderError(e.message, e))
            is ci3 -> {
                // A null message becomes empty. "No credential available" or any text with
                // "matching credential" maps to NoCredentialError, which lets the callers' retry
                // run; any other text gives ProviderFailedError.
                val message = e.message.orEmpty()
                val noCredential = e is NoCredentialException ||
                    message.contains("no credential", ignoreCase = true) ||
                    message.contains("matching credential", ignoreCase = true)
                if (noCredential) AuthFailure(NoCredentialError) else AuthFailure(ProviderFailedError)
            }

            else -> AuthFailure(ProviderError(e.message, e))
        }
    }

    /**
     * Only an outcome from the ei3 branch of requestCredential matches, since that branch stores
     * the exception as the cause.
     */
    private fun isUnavailable(outcome: AuthOutcome): Boolean {
        val error = (outcome as? AuthFailure)?.error
        return error is ProviderError && error.cause is ei3
    }

    private companion object {
        /**
         * Every call builds a fresh oh0 option and wraps it alone in a new qs9(18) request.
         */
        fun createCredentialRequest(filterByAuthorizedAccounts: Boolean, autoSelectEnabled: Boolean, nonce: String): fi3 {
            val optionBuilder = oh0()
            optionBuilder.d(filterByAuthorizedAccounts)
            optionBuilder.f()
            optionBuilder.c(autoSelectEnabled)
            optionBuilder.e(nonce)
            val option = optionBuilder.b()
            val requestBuilder = qs9(18)
            requestBuilder.a(option)
            return requestBuilder.c()
        }

        /**
         * Rejects, with a logged error, a credential that is not iv1 or whose type string is not
         * the Google ID token type, and returns UnsupportedCredentialError.
         */
        fun parseGoogleCredential(response: hi3, nonce: String): AuthOutcome {
            val credential = response.a()
            val customCredential = credential as? iv1
            if (customCredential == null) {
                val message = "Google credential response uses unsupported credential class: " +
                    "credentialClass=${credential::class.simpleName}"
                if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                    taggedLogger("GoogleAuthProvider").error(message)
                }
                return AuthFailure(UnsupportedCredentialError)
            }
            // The log lists only the key names of the credential data, not its values.
            if (customCredential.b() != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                val message = "Google credential response uses unsupported custom credential type: " +
                    "credentialType=${customCredential.b()}, " +
                    "expectedType=com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, " +
                    "dataKeys=${customCredential.a().keySet()}"
                if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                    taggedLogger("GoogleAuthProvider").error(message)
                }
                return AuthFailure(UnsupportedCredentialError)
            }

            return try {
                // The nonce stored in the result is the one passed in, not a value read from the
                // credential; a null picture URL stays null.
                val parsed = q67.n(customCredential.a())
                AuthSuccess(
                    GoogleIdTokenInfo(
                        id = parsed.h(),
                        displayName = parsed.g(),
                        givenName = parsed.d(),
                        familyName = parsed.c(),
                        email = parsed.e(),
                        phoneNumber = parsed.f(),
                        profilePictureUrl = parsed.i()?.toString(),
                        nonce = nonce,
                        idToken = parsed.j(),
                        hostedDomain = parsed.b(),
                    ),
                )
            } catch (e: qp3) {
                val message = "Google id token credential parsing failed: " +
                    "credentialType=${customCredential.b()}, " +
                    "dataKeys=${customCredential.a().keySet()}, " +
                    e.describeException()
                if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                    taggedLogger("GoogleAuthProvider").error(message, e)
                }
                AuthFailure(ProviderFailedError)
            }
        }

        /**
         * Builds one line such as "exceptionClass=X, message=m, causeClass=Y, causeMessage=n". The
         * credentialExceptionType part appears only for ci3, and the cause parts only when a cause
         * exists.
         */
        fun Throwable.describeException(): String = buildString {
            val credentialException = this@describeException as? ci3
            val cause = this@describeException.cause
            // simpleName is null for anonymous classes, so the JVM class name is used instead.
            append("exceptionClass=${this@describeException::class.simpleName ?: this@describeException.javaClass.name}")
            if (credentialException != null) {
                append(", credentialExceptionType=${credentialException.a()}")
            }
            append(", message=${this@describeException.message.orEmpty()}")
            if (cause != null) {
                append(", causeClass=${cause::class.simpleName ?: cause.javaClass.name}")
                append(", causeMessage=${cause.message.orEmpty()}")
            }
        }
    }
}
