package unnamed

import android.content.Context

/** A way to sign in that needs a provider's credential (Google, Facebook). */
interface LoginProvider {
    fun method(): LoginMethod
    suspend fun login(context: Context, host: LoginHost): LoginResult<LoginCredential>
}

/**
 * The provider side of LoginProvider. A tap on a login button opens the account picker; the
 * silent mode is the provider's own first try.
 */
interface AuthProvider : LoginProvider {
    val providerType: LoginMethod
    suspend fun signIn(context: Context, mode: SignInMode): AuthOutcome

    override fun method(): LoginMethod = providerType
    override suspend fun login(context: Context, host: LoginHost): LoginResult<LoginCredential> =
        signIn(context, SignInMode.AccountPicker)
}

/** How a provider asks for a credential: without showing anything, or with the account picker. */
enum class SignInMode { Silent, AccountPicker }

/** Where a sign-in was started from. */
enum class LoginButtonStyle { Button }

typealias LoginHost = LoginButtonStyle
