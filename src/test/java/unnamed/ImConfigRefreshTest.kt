package unnamed

import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import lito.server.ApiStandIn
import lito.server.ImConfigEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The IM config refresh of a signed-in, registered user keeps the server's new-user expiry in the user's row; signed out it fails. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ImConfigRefreshTest {
    private val server = ApiStandIn().install(ImConfigEndpoints).start()
        .also { System.setProperty("lito.api", it.baseUrl.toString()) }

    @Test fun refreshKeepsTheNewUserExpiry() = runBlocking {
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        val auth = graph.authRepositoryProvider.get()
        assertTrue(auth.refreshImConfig().isFailure)

        server.store[ImConfigEndpoints.newUserExpireKey(7)] = JsonPrimitive(1_900_000_000L)
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7, registerStatus = RegisterStatus.Completed))

        auth.refreshImConfig().let { assertTrue(it.toString(), it.isSuccess) }
        assertEquals(1_900_000_000L, (graph.litoDatabaseProvider.get().userInfoDao().fetchRemote(7) as SyncRecord).newUserExpireAt)
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
