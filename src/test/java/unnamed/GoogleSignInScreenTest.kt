package unnamed

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.facebook.FacebookLoginStandIn
import lito.server.ApiStandIn
import lito.server.SessionEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowToast

/**
 * The Google button in the running app: it asks for the terms consent first; once confirmed, with no Credential Manager
 * provider on the device, GoogleAuthProvider falls back to the browser flow (the Firebase Auth stand-in), whose ID token signs
 * in a new account on the server: the register screen opens. The Facebook button likewise, through the Login SDK and the
 * stand-in of Facebook's login page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoogleSignInScreenTest {
    private val server = ApiStandIn().start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun googleSignInFallsBackToTheBrowserFlowAndOpensRegister() {
        val (graph, activity) = startSignedOut()
        // A device without a Credential Manager service (Robolectric's never answers): the provider is unavailable.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).removeSystemService(Context.CREDENTIAL_SERVICE)
        val login = activity.getString(R.string.login_main_button2)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(login).fetchSemanticsNodes().isNotEmpty() }
        // The button first asks for the terms consent; its confirm sends the parked Google sign-in.
        rule.onNodeWithText(login).performClick()
        val confirm = activity.getString(R.string.common_confirm)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(confirm).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(confirm).performClick()
        val next = activity.getString(R.string.common_next)
        rule.waitUntil(40_000) { rule.onAllNodesWithText(next).fetchSemanticsNodes().isNotEmpty() }
        val users = server.store["users"] as JsonObject
        assertTrue(users.keys.toString(), users.keys.any { FirebaseAuth.StandInAccount.uid in it })
        FirebaseAuth.getInstance().signOut()
        graph.credentialStoreProvider.get().clear()
        server.close()
    }

    private fun offerFacebook() {
        server.store["api/v1/config/loginCnf"] = Json.parseToJsonElement(
            """[{"buttons":[{"entryType":"bar","loginMethod":"facebook","sort":1},{"entryType":"bar","loginMethod":"quick_login","sort":2}]}]""",
        )
    }

    /** The login config offers Facebook; its button, then the terms consent, runs FacebookAuthProvider on the Login SDK. */
    private fun facebookSignIn(activity: MainActivity) {
        rule.click(activity.getString(R.string.login_main_button3))
        rule.click(activity.getString(R.string.common_confirm))
    }

    /**
     * Facebook: a user who closes Facebook's login page stays on the login screen, shown no error; signing in, the
     * page's access token is the login's credential, and the new account opens the register screen.
     */
    @Test fun facebookSignInOpensRegisterForANewAccountAndACancelShowsNoError() {
        offerFacebook()
        val (graph, activity) = startSignedOut()
        FacebookLoginStandIn.cancels = true
        facebookSignIn(activity)
        rule.waitForIdle()
        rule.waitUntil(10_000) { ViewModelProvider(activity)[SignInViewModel::class.java].uiState.value.loadingLoginType == null }
        assertTrue(server.received[SessionEndpoints.LOGIN].isNullOrEmpty())
        assertNull(ShadowToast.getTextOfLatestToast())
        rule.onAllNodesWithText(activity.getString(R.string.login_quick_toast4)).assertCountEquals(0)

        FacebookLoginStandIn.cancels = false
        rule.click(activity.getString(R.string.login_main_button3))
        rule.waitUntil(40_000) { rule.onAllNodesWithText(activity.getString(R.string.common_next)).fetchSemanticsNodes().isNotEmpty() }
        val sent = server.received.getValue(SessionEndpoints.LOGIN).single() as JsonObject
        assertEquals("facebook", sent["loginType"]!!.jsonPrimitive.content)
        assertEquals("standin.facebook.${FacebookLoginStandIn.userId}", sent["accessToken"]!!.jsonPrimitive.content)
        graph.credentialStoreProvider.get().clear()
        server.close()
    }

    /** Facebook: the account that the Facebook credential opens (the stand-in's first, 10001) has registered: the main screen. */
    @Test fun facebookSignInOfARegisteredAccountOpensTheMainScreen() {
        offerFacebook()
        server.store["register/10001"] = Json.parseToJsonElement("""{"registerStatus":5}""")
        val (graph, activity) = startSignedOut()
        facebookSignIn(activity)
        rule.waitUntil(40_000) { rule.onAllNodesWithText("Home").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(10001L, graph.sessionStateManagerProvider.get().getSessionId())
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
