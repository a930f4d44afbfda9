package unnamed

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import lito.server.ApiStandIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/**
 * J3, the Google button in the running app: it asks for the terms consent first; once confirmed, with no Credential Manager
 * provider on the device, GoogleAuthProvider falls back to the browser flow (the Firebase Auth stand-in), whose ID token signs
 * in a new account on the server: the register screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoogleSignInScreenTest {
    private val server = ApiStandIn().start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun googleSignInFallsBackToTheBrowserFlowAndOpensRegister() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        @Suppress("UNCHECKED_CAST")
        val trust = TrustDeviceKeys.trustDeviceDataStore.getValue(app, TrustDeviceKeys.delegatedProperties[0]) as DataStore<Preferences>
        runBlocking { trust.edit { it[TrustDevicePreferenceKeys.asyncCollectionSucceededKey] = true } }
        val graph = (app as LitoApplication).component() as AppComponent
        graph.dropRestoredSession()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
}
