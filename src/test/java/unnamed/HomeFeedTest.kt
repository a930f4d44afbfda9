package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Through the app's feed repository (Coordinator), the home feed lists the stand-in's users with the interests shared with the signed-in user, and a hi reaches it and shows in the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFeedTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun feedListsStoredUsersAndSayHiReachesTheServer() = runBlocking {
        ApiStandIn().install(HomeMomentEndpoints).start().use { server ->
            server.store[HomeMomentEndpoints.USERS] = Json.parseToJsonElement(
                """[{"userInfo":{"id":21,"nickname":"Ann","interests":[{"id":3},{"id":4}]}},{"userInfo":{"id":22,"nickname":"Ben"}}]""") as JsonArray
            val context = RuntimeEnvironment.getApplication()
            val handler = server.requestHandlerFor(7, context)
            val trust = TrustDeviceClient(context, PreferenceDataStoreFactory.create { File(folder.root, "t.preferences_pb") }, CoroutineScope(Dispatchers.IO))
            val device = DeviceInfoCollector2(handler.session, DeviceLocaleRepository(context),
                DeviceInfoProvider(context, handler.session, LitoNetworkConfig(Environment.Dev)), trust, context)
            val client = ApiClient(handler, device).apply { saveUser(CurrentUserInfo(mid = 7, interests = listOf(Interest(id = 3)))) }
            val feed: UserFeedRepository = Coordinator(handler, client, handler.session)

            val page = feed.loadHomeFeed(1).getOrThrow()
            assertEquals(listOf("Ann", "Ben"), page.users.map { it.userInfo.nickname })
            assertEquals(listOf(3L, 4L), page.users[0].userInfo.interests.map { it.id })
            assertEquals(listOf(3L), page.users[0].userInfo.commonInterests.map { it.id })
            assertEquals(false, page.hasMore)

            assertEquals(22L, feed.submitUserId(22).getOrThrow()!!.targetMid)
            assertEquals(setOf(22L), HomeMomentEndpoints.hiSent(server, 7))
            assertEquals(listOf(false, true), feed.loadHomeFeed(1).getOrThrow().users.map { it.isHi })
        }
    }
}
