package unnamed

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bridge's rules (its answers from the app: WebPageLinkTest): getUserInfo only while the user's session holds, getDeviceInfo with the device's, openWebview hands an in-app page to the host; web view options of the wrong shape give no config. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebBridgeTest {
    private val locale = DeviceLocaleRepository(ApplicationProvider.getApplicationContext())

    private fun signedIn(mid: Long) =
        SessionStateManager(dagger.Lazy { Unit }, dagger.Lazy { Unit }, dagger.Lazy { Unit }).apply {
            restoreCachedSession(ApiSessionSnapshot(true, mid, true, RegisterStatus.Unspecified))
        }

    @Test fun anotherAccountsInfoIsRefused() = runBlocking {
        val method = WebBridgeMethod(signedIn(7L), { Result.success(UserInfo(mid = 8L)) }, locale)
        val error = runCatching { method.invoke(JsonObject(emptyMap())) }.exceptionOrNull()
        assertTrue(error is CancelledException)
    }

    @Test fun getDeviceInfoAnswersTheDeviceAndItsLocales() = runBlocking {
        val answer = JsBridgeFunction(ApplicationProvider.getApplicationContext(), locale).invoke(JsonObject(emptyMap()))
        assertEquals(JsonPrimitive("android"), answer["osType"])
        assertEquals(JsonPrimitive(locale.getLocaleFlow().first().tag), answer["appLocale"])
        assertEquals(JsonPrimitive(java.util.Locale.getDefault().toLanguageTag()), answer["systemLocale"])
    }

    @Test fun openWebviewHandsAnInAppPageToTheHostAndRefusesOptionsForAnExternalOne() = runBlocking {
        val asked = mutableListOf<OpenWebview>()
        val method = WebBridgeMethod(ApplicationProvider.getApplicationContext(), { "https://h5.test/home" }) { command ->
            asked += command
            JsonObject(mapOf("opened" to JsonPrimitive(true)))
        }
        val options = JsonObject(mapOf("wvTransparent" to JsonPrimitive(true)))
        val inApp = method.invoke(JsonObject(mapOf("url" to JsonPrimitive("https://h5.test/a"), "outApp" to JsonPrimitive(false), "webviewOptions" to options)))
        assertEquals(JsonPrimitive(true), inApp!!["opened"])
        assertEquals(OpenWebview("https://h5.test/a", options.toString()), asked.single())
        assertEquals(null, method.invoke(JsonObject(mapOf("outApp" to JsonPrimitive(true), "webviewOptions" to options))))
        assertEquals(1, asked.size)
    }

    @Test fun webviewOptionsOfTheWrongShapeGiveNoConfig() {
        assertEquals(null, WebViewConfigParser.parseWebViewConfig(JsonObject(mapOf("statusBar" to JsonPrimitive("light"))), "https://h5.test/a"))
        val sheet = "https://h5.test/a?wvContainer=bottomSheet&wvHeight="
        assertEquals(null, WebViewConfigParser.parseWebViewConfig(null, sheet + "-50%25"))
        assertEquals(ContainerConfig("bottomSheet", HeightConfig("ratio", 50.0)), WebViewConfigParser.parseWebViewConfig(null, sheet + "50%25")!!.container)
        // An escape that is not UTF-8 (a Latin-1 é) is refused as a bad escape is.
        assertEquals(null, WebViewConfigParser.parseWebViewConfig(null, "https://h5.test/a?wvTransparent=%E9"))
    }
}
