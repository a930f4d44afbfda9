package unnamed

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import lito.server.ApiStandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * J4: a device sign-in of a new account (the stand-in gives no register status) goes from the login screen
 * to the register screen (LoginNavigation's RegisterNavKey), which shows its first step's Next button.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegisterScreenTest {
    private val server = ApiStandIn().start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun aNewAccountsSignInOpensTheRegisterScreen() {
        // A device collection that already succeeded once: the device login does not wait for the risk SDK.
        val app = ApplicationProvider.getApplicationContext<Context>()
        @Suppress("UNCHECKED_CAST")
        val trust = TrustDeviceKeys.trustDeviceDataStore.getValue(app, TrustDeviceKeys.delegatedProperties[0]) as DataStore<Preferences>
        runBlocking { trust.edit { it[TrustDevicePreferenceKeys.asyncCollectionSucceededKey] = true } }
        val graph = (app as LitoApplication).component() as AppComponent
        graph.dropRestoredSession()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val login = activity.getString(R.string.login_main_button2)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(login).fetchSemanticsNodes().isNotEmpty() }
        val viewModel = ViewModelProvider(activity)[SignInViewModel::class.java]
        viewModel.setLoading(true)
        viewModel.requestSignIn(LoginMethod.DeviceLogin, activity, LoginHost.Button, "login")
        val next = activity.getString(R.string.common_next)
        // Past the device collection's own 20 s limit: in one JVM with other tests the SDK may still collect.
        rule.waitUntil(40_000) { rule.onAllNodesWithText(next).fetchSemanticsNodes().isNotEmpty() }
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
