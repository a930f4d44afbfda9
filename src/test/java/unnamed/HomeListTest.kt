package unnamed

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.HomeEndpoints
import lito.server.HomeMomentEndpoints
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home list's view model (HomeViewModel) shows the stand-in's recommended users as cards, online users first; a failed load ends with no cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeListTest {
    @get:Rule val folder = TemporaryFolder()

    private fun HomeViewModel.awaitLoaded(): HomeUiState {
        val until = System.currentTimeMillis() + 10_000
        while (matchesFlow.value.isLoading && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return matchesFlow.value
    }

    @Test fun homeListShowsTheStandInsUsersAsCards() = runBlocking {
        ApiStandIn().install(HomeMomentEndpoints).install(HomeEndpoints).start().use { server ->
            server.store[HomeMomentEndpoints.USERS] = Json.parseToJsonElement(
                """[{"userInfo":{"id":21,"nickname":"Ann"}},{"userInfo":{"id":22,"nickname":"Ben"},"isOnline":true}]""")
            val context = RuntimeEnvironment.getApplication()
            val users = server.userRepositoryFor(7, context)
            val handler = server.requestHandlerFor(7, context)
            val (_, device, configs) = server.deviceAndConfigFor(handler, context, folder.root)
            val client = ApiClient(handler, device).apply { saveUser(CurrentUserInfo(mid = 7, gender = Gender.Male)) }
            val uploads = UploadApi(handler, LitoNetworkConfig(Environment.Dev), ImageFileDecoder(context), VideoMetadataReader(context))
            val accounts = AccountRepository(handler, context, CredentialStore(context), handler.session, client, uploads, configs)
            val downloads = DownloadManager(DownloadDao(TestDb.open(context, "download_tasks", "CREATE TABLE download_tasks (id TEXT NOT NULL PRIMARY KEY)")))
            val finalizer = DownloadFinalizer(downloads, OkHttpClient())
            val cache = ResourceCache(context, CacheDataStore(downloads, DownloadScheduler(downloads, finalizer, emptyMap()), finalizer), OkHttpClient())
            val model = HomeViewModel(MomentRepository(handler), Coordinator(handler, client, handler.session), users,
                handler.session, CommonResourceDataSource(handler, cache, handler.session, ResourceDao(context)), accounts)

            val shown = model.awaitLoaded()
            assertEquals(listOf("Ben", "Ann"), shown.cards.map { it.userInfo.nickname })
            assertNull(shown.errorMsg)

            // A load whose signed-in user changes meanwhile is dropped, and the list takes the next refresh.
            handler.session.userIdState.value = 8
            model.refreshMatches(false)
            shadowOf(Looper.getMainLooper()).idle()
            handler.session.userIdState.value = 7
            model.refreshMatches(false)
            assertEquals(false, model.awaitLoaded().isLoading)

            server.close()
            model.refreshMatches(false)
            val failed = model.awaitLoaded()
            assertEquals(emptyList<HomeListItemInfo>(), failed.cards)
            assertEquals(false, failed.isLoading)
        }
    }
}
