package unnamed

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.RegisterEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * J4: a device sign-in of a new account (the stand-in gives no register status) goes from the login screen to the
 * register screen (LoginNavigation's RegisterNavKey); the user passes its steps, each stored by the stand-in, and lands
 * on the main screen. Too few interests are refused as FormViewModel does (its message, the step stays).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegisterScreenTest {
    private val server = ApiStandIn().install(RegisterEndpoints).start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun aNewAccountRegistersStepByStepAndLandsOnTheMainScreen() {
        server.store["api/v1/account/register/nicknames/random"] = Json.parseToJsonElement("""{"nicknames":["Nova"]}""")
        server.store["api/v1/account/register/interests/config"] = Json.parseToJsonElement(
            """{"groups":[{"id":1,"name":"Fun","interests":[{"id":11,"name":"Music"},{"id":12,"name":"Travel"},{"id":13,"name":"Food"}]}]}""")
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
        fun step(marker: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(marker).fetchSemanticsNodes().isNotEmpty() }
        // Profile: the gender is required (the register config's default), so Next waits for one.
        rule.onNodeWithText(next).assertIsNotEnabled()
        rule.onNodeWithText("Female").performClick()
        rule.onNodeWithText(next).performClick()
        step("Nickname") // nickname (the suggestion) and birthday (twenty years back)
        step("Nova")
        rule.onNodeWithText(next).performClick()
        step(activity.getString(R.string.register_guide_button1))
        rule.onNodeWithText(next).performClick()
        step("Music")
        rule.onNodeWithText(next).performClick()
        rule.waitUntil(5_000) { ShadowToast.getTextOfLatestToast() == "\u6700\u5c11\u9700\u8981\u9009\u62e93\u4e2a\u6807\u7b7e" }
        for (interest in listOf("Music", "Travel", "Food")) rule.onNodeWithText(interest).performClick()
        rule.onNodeWithText(next).performClick()
        step("0/150")
        rule.onNode(hasSetTextAction()).performTextInput("Hello")
        rule.onNodeWithText(next).performClick()
        step("Home")
        val user = server.sessions.last().userId
        val stored = server.store.getValue("register/$user") as JsonObject
        assertEquals(listOf("2", "Nova", "[\"11\",\"12\",\"13\"]", "Hello", "5"),
            listOf("gender", "nickname", "interests", "intro", "registerStatus").map { stored.getValue(it).toString().trim('"') })
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
