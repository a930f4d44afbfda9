package unnamed

import android.app.Application
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J18's recording half: an event given to the graph's analytics dispatcher is stored in the outbox for the signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsDispatchTest {
    @Test
    fun anEventReachesTheOutboxWithTheRestoredMember() = runBlocking {
        val component = AppComponent(RuntimeEnvironment.getApplication())
        component.credentialStoreProvider.get().apply {
            saveAccessToken("token")
            writeString(memberId, "10001")
        }

        component.analyticsDispatcherProvider.get().onEvent(" page_view ", mapOf("page" to "home", "log_id" to "not-a-uuid"))

        val outbox = component.eventSenderProvider.get().service
        var batch = outbox.claimBatch(System.currentTimeMillis(), 10, 60_000L)
        for (i in 0 until 50) {
            if (batch != null) break
            delay(100)
            batch = outbox.claimBatch(System.currentTimeMillis(), 10, 60_000L)
        }
        val row = batch!!.events.single()
        assertEquals("page_view", row.eventName)
        assertEquals("10001", row.currentUid)
        assertTrue(row.propertiesJson, row.propertiesJson.contains("\"page\":\"home\""))
        assertTrue(EventSender.uuidRegex.matches(row.logId))
    }
}
