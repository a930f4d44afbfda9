// Stand-in for Facebook's login page (the Facebook app, its web dialog and Facebook's servers can't be had): where the
// Facebook Login SDK launches its login activity (FacebookActivity) for a result. It answers at once, as that activity
// does once a user has signed in: an access token of the stand-in's Facebook account, granting the permissions asked
// for (the same account is given the same token); or, while cancels is set, as when the user closed the page. No network.
package lito.facebook

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment

object FacebookLoginStandIn : ActivityResultRegistryOwner {
    /** The Facebook user the stand-in signs in. */
    @Volatile var userId: String = "standin-facebook-user"

    /** Set to answer as a user who closes the login page. */
    @Volatile var cancels: Boolean = false

    override val activityResultRegistry: ActivityResultRegistry = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
            @Suppress("DEPRECATION")
            val request = (input as Intent).getBundleExtra(LoginFragment.REQUEST_KEY)
                ?.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)
            if (cancels || request == null) {
                dispatchResult(requestCode, Activity.RESULT_CANCELED, null)
                return
            }
            val token = AccessToken(
                "standin.facebook.$userId", request.applicationId, userId, request.permissions, null, null,
                AccessTokenSource.WEB_VIEW, null, null, null,
            )
            val result = LoginClient.Result.createTokenResult(request, token)
            dispatchResult(requestCode, Activity.RESULT_OK, Intent().putExtra(RESULT_KEY, result))
        }
    }

    /** Where LoginManager reads the login page's result (LoginFragment.RESULT_KEY, internal to the SDK). */
    private const val RESULT_KEY = "com.facebook.LoginFragment:Result"
}
