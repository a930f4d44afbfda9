package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J5: the home's idle recommendation through IdleRecommendViewModel shows the stand-in's recommended user, once a day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdleRecommendTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun idleRecommendationShowsTheStandInsUserOncePerDay() = runBlocking {
        ApiStandIn().install(HomeMomentEndpoints).start().use { server ->
            server.store[HomeMomentEndpoints.USERS] = Json.parseToJsonElement("""[{"userInfo":{"id":21,"nickname":"Ann"}}]""") as JsonArray
            val context = RuntimeEnvironment.getApplication()
            val handler = server.requestHandlerFor(7, context)
            handler.session.applyRegistrationState(true, RegisterStatus.Completed)
            val device = server.deviceAndConfigFor(handler, context, folder.root).second
            val model = IdleRecommendViewModel(Coordinator(handler, ApiClient(handler, device), handler.session), handler.session, IdleRecommendationStore(context))
            model.onStateChanged(true, true, true)

            model.waitForIdle()
            assertEquals(IdleState(RecommendationResult(id = 21, nickname = "Ann"), isShown = true), model.uiState.value)

            model.cancelIdle()
            model.waitForIdle()
            assertNull(model.uiState.value.user)
        }
    }
}
