package unnamed

import android.app.Application
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J11: the main view model's automatic check-in prompts a claimable day; a day already claimed is recorded as signed in and not offered again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoCheckInTest {
    @Test fun claimableDayPromptsAndAClaimedDayIsRecorded() {
        XLog.init(LogConfiguration.Builder().build(), AndroidPrinter())
        val server = ApiStandIn().install(GiftWalletEndpoints).start()
        System.setProperty("lito.api", server.baseUrl.toString())
        try {
            val component = AppComponent(RuntimeEnvironment.getApplication())
            server.signIn(component.credentialStoreProvider.get(), 7L)
            server.store[GiftWalletEndpoints.REWARDS_KEY] = Json.parseToJsonElement("""[{"rewardId":"11","quantity":"5"}]""")
            val model = component.viewModelProviders.getValue(LiveStateCoordinator::class.java).get() as LiveStateCoordinator
            runBlocking {
                component.sessionStateManagerProvider.get().awaitReady()
                val (userId, sessionId) = model.currentScope()
                val today = LocalDate.now(ZoneOffset.UTC).toString()
                val request = CheckInRequest(userId!!, sessionId!!, today)
                model.checkInGeneration = 1
                model.checkInTarget = request
                runAutomaticCheckIn(model, request, 1)(this)
                assertEquals(RewardStatus.AVAILABLE, model.checkInPrompt.value?.entry?.status)
                assertNull(model.checkInTarget)

                component.signInHelperProvider.get().requestSignIn(today).getOrThrow()
                model.checkInPrompt.value = null
                model.checkInGeneration = 2
                model.checkInTarget = request
                runAutomaticCheckIn(model, request, 2)(this)
                assertNull(model.checkInPrompt.value)
                assertEquals(false, component.reminderStoreProvider.get().shouldAutoCheckIn(userId, today).getOrThrow())
            }
        } finally {
            System.clearProperty("lito.api")
            server.close()
        }
    }
}
