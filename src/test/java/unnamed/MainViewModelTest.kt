package unnamed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.BackgroundEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main view model, as the graph gives it to MainActivity, follows the signed-in member:
 * it refreshes the app config after the login and, on the start's initial load, keeps the server's common
 * resources and business config; logged out, it lets only the sign-in and legal keys open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {
    @Test fun signedInStartRefreshesConfigAndCommonResources() {
        XLog.init(LogConfiguration.Builder().build(), AndroidPrinter())
        val server = ApiStandIn().install(BackgroundEndpoints).start()
        System.setProperty("lito.api", server.baseUrl.toString())
        try {
            val component = AppComponent(RuntimeEnvironment.getApplication())
            server.signIn(component.credentialStoreProvider.get(), 10001L)
            server.store["api/v1/config/app"] = Json.parseToJsonElement("""{"features":{"profileRewardHintsEnabled":true}}""")
            server.store["api/v1/config/business"] = Json.parseToJsonElement("""{"greetLimit":3}""")
            server.store[BackgroundEndpoints.COMMON_RESOURCE_LIST] = Json.parseToJsonElement(
                """{"version":"1","resources":[{"resourceId":"11","resourceType":"SAYHI_IMAGE","fileType":"png","url":"https://cdn.example.com/11.png","fileSize":"120"}]}""",
            )
            SessionModule.remoteConfig.value = null
            SessionModule.businessConfig.value = null

            val model = component.viewModelProviders.getValue(LiveStateCoordinator::class.java).get() as LiveStateCoordinator
            model.viewModelScope.launch { model.triggerInitialLoad() }
            val resources = component.commonResourceDataSourceProvider.get()
            val deadline = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < deadline &&
                (SessionModule.remoteConfig.value == null || SessionModule.businessConfig.value == null ||
                    runBlocking { resources.findResource(ResourceType.SAYHI_IMAGE, "11").getOrNull() } == null)
            ) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals(LoginState.LoggedIn, model.uiState.value.loginStatus)
            assertEquals(true, SessionModule.remoteConfig.value?.features?.profileRewardHintsEnabled)
            assertEquals(Json.parseToJsonElement("""{"greetLimit":3}"""), SessionModule.businessConfig.value)
            assertEquals("https://cdn.example.com/11.png", runBlocking { resources.findResource(ResourceType.SAYHI_IMAGE, "11").getOrThrow()?.url })
            // Signed in, any key may be opened; after a logout only the sign-in and legal keys may.
            assertTrue(model.canNavigate(SettingsNavKey))
            component.sessionStateManagerProvider.get().logout()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(LoginState.LoggedOut, model.uiState.value.loginStatus)
            assertFalse(model.canNavigate(SettingsNavKey))
            assertTrue(model.canNavigate(LoginNavKey) && model.canNavigate(CommandEvent("https://www.portal.example/privacy/")))
        } finally {
            System.clearProperty("lito.api")
            server.close()
        }
    }
}
