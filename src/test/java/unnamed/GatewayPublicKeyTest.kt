package unnamed

import android.app.Application
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GatewayPublicKeyTest {
    @Test
    fun gatewayKeyIsFetchedOverHttps() {
        ApiStandIn().start().use { server ->
            val store = TokenStore(RuntimeEnvironment.getApplication())
            val key = GatewayPublicKeyProvider(server.gatewayKeyUrl, OkHttpClient(), Json, store).getPublicKey()
            assertEquals(server.gatewayKey.kid, key.kid)
            assertEquals(server.gatewayKey.pair.public, key.publicKey)
        }
    }
}
