package unnamed

import android.content.Context
import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.facebook.login.LoginResult as FacebookLoginResult

/**
 * Signs in with Facebook through the Facebook Login SDK: LoginManager opens its login page from [loginHost] (the
 * activity when null) and hands the page's result to a CallbackManager. A granted access token is the credential
 * (FacebookAccessToken) whose token the server's login is sent; a closed page is AuthorizationCanceled, an SDK error
 * a ProviderError. The login page always asks, so both modes start it.
 */
class FacebookAuthProvider(private val loginHost: ActivityResultRegistryOwner?) : AuthProvider {
    override val providerType: LoginMethod
        get() = LoginMethod.FacebookLogin

    override suspend fun signIn(context: Context, mode: SignInMode): AuthOutcome {
        // The SDK reads its app id and client token from the manifest when it is first used.
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(context.applicationContext)
        val owner = loginHost ?: context as? ActivityResultRegistryOwner
            ?: return AuthFailure(ProviderError("Facebook sign-in requires an Activity"))
        val manager = LoginManager.getInstance()
        val callbacks = CallbackManager.Factory.create()
        return try {
            suspendCancellableCoroutine { continuation ->
                manager.registerCallback(callbacks, object : FacebookCallback<FacebookLoginResult> {
                    override fun onSuccess(result: FacebookLoginResult) = continuation.resume(
                        AuthSuccess(FacebookAccessToken(result.accessToken.token, result.accessToken.userId)),
                    )
                    override fun onCancel() = continuation.resume(AuthFailure(AuthorizationCanceled))
                    override fun onError(error: FacebookException) =
                        continuation.resume(AuthFailure(ProviderError(error.message, error)))
                })
                manager.logIn(owner, callbacks, listOf("public_profile"))
            }
        } finally {
            manager.unregisterCallback(callbacks)
        }
    }
}
