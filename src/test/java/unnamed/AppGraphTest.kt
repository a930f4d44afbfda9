package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import lito.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The application's graph builds the app's API client (its transport, as AppComponent wires it), which reaches the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppGraphTest {
    @Test
    fun theGraphsConfigRepositoryFetchesFromTheServer() = runBlocking {
        val server = ApiStandIn().start()
        System.setProperty("lito.api", server.baseUrl.toString())
        try {
            val component = AppComponent(RuntimeEnvironment.getApplication())
            server.signIn(component.credentialStoreProvider.get(), 10001L)
            server.store["api/v1/account/config/register"] = buildJsonObject { put("eventNum", JsonPrimitive(24)) }

            val config = component.appConfigRepositoryProvider.get().fetchRegisterConfig().getOrThrow()

            assertEquals(24, config.eventNum)
        } finally {
            System.clearProperty("lito.api")
            server.close()
        }
    }
}
