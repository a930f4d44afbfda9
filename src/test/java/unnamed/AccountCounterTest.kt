package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Through the app's AccountRepository: the relation counts reach the stored user, and only for the session that asked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountCounterTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun relationCounterReachesTheStoredUser() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            val context = RuntimeEnvironment.getApplication()
            val handler = server.requestHandlerFor(7, context)
            val manager = handler.session
            val (_, device, configs) = server.deviceAndConfigFor(handler, context, folder.root)
            val apiClient = ApiClient(handler, device)
            val uploads = UploadApi(handler, LitoNetworkConfig(Environment.Dev), ImageFileDecoder(context), VideoMetadataReader(context))
            val repository = AccountRepository(handler, context, CredentialStore(context), manager, apiClient, uploads, configs)
            server.store[ProfileEndpoints.followingKey(7)] = JsonArray(listOf(JsonPrimitive(8), JsonPrimitive(9)))
            server.store[ProfileEndpoints.followingKey(8)] = JsonArray(listOf(JsonPrimitive(7)))
            apiClient.saveUser(CurrentUserInfo(mid = 7, nickname = "Ann"))

            val counter = repository.refreshRelationCounter().getOrThrow()
            assertEquals(CountingTransformer(followingNum = 2, followersNum = 1, friendsNum = 1), counter)
            assertEquals(counter, apiClient.currentUser.value?.relationCounter)
            assertEquals("Ann", apiClient.currentUser.value?.nickname)

            // After a logout nothing is asked and the stored user stays as it was.
            manager.clearSession()
            server.store[ProfileEndpoints.followingKey(7)] = JsonArray(emptyList())
            assertTrue(repository.refreshRelationCounter().isFailure)
            assertEquals(counter, apiClient.currentUser.value?.relationCounter)
        }
    }
}
