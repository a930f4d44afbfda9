package unnamed

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import lito.server.ApiStandIn
import lito.server.BackgroundEndpoints
import lito.server.HomeMomentEndpoints
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Greeting another user's page runs SayHiImageCoroutine: the stand-in keeps the hi, the page is greeted and shows the answer's say-hi image. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UserGreetingTest {
    @Test fun greetingShowsTheSayHiImage() {
        val server = ApiStandIn().install(ProfileEndpoints).install(HomeMomentEndpoints).install(BackgroundEndpoints).start()
        System.setProperty("lito.api", server.baseUrl.toString())
        server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement("""{"mid":22,"nickname":"Ben"}""")
        server.store[BackgroundEndpoints.COMMON_RESOURCE_LIST] = Json.parseToJsonElement("""{"version":"1","resources":[{"resourceId":"11",""" +
            """"resourceType":"SAYHI_IMAGE","fileType":"png","url":"https://cdn.example.com/11.png","fileSize":"120"}]}""")
        server.store[HomeMomentEndpoints.HI_IMAGE] = JsonPrimitive("11")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
        assertTrue(runBlocking { graph.commonResourceDataSourceProvider.get().loadResources() }.isSuccess)

        val viewModel = graph.userInfoViewModelProvider.get()
        fun idleUntil(done: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        viewModel.load("22", 22, null, false)
        idleUntil { viewModel.uiState.value.isLoaded }
        viewModel.greet(AnalyticsPageViewContext())
        idleUntil { viewModel.uiState.value.effectUrl != null }

        assertEquals("https://cdn.example.com/11.png", viewModel.uiState.value.effectUrl)
        assertTrue(viewModel.uiState.value.hasGreeted)
        assertTrue(server.store.keys.any { it.contains("hi") && server.store[it].toString() == "[22]" })
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
