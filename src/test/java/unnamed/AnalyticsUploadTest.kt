package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import com.lorvodor.core.analytics.eventlog.AnalyticsUploadWorker
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.EventEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The analytics worker sends the outbox's events to the server and clears them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsUploadTest {
    @Test
    fun recordedEventsAreUploadedAndCleared() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val server = ApiStandIn().start().apply { install(EventEndpoints) }
        val db = TestDb.open(
            context, "analytics_outbox",
            "CREATE TABLE analytics_outbox (log_id TEXT NOT NULL PRIMARY KEY, event_name TEXT NOT NULL, client_ts INTEGER NOT NULL, current_uid TEXT NOT NULL, properties_json TEXT NOT NULL, state TEXT NOT NULL, attempt_count INTEGER NOT NULL, next_attempt_at INTEGER NOT NULL, claim_token TEXT, lease_until INTEGER, created_at INTEGER NOT NULL, last_error TEXT)",
        )
        val sender = EventSender(AnalyticsOutboxDao(db))
        sender.sendEvents(arrayListOf(PendingEvent("page_view", "7", mapOf("page" to "home"))))
        val uploader = SessionRequestHandler2(server.requestHandlerFor(7L, context), SensitiveKeys())

        val result = AnalyticsUploadWorker(context, workerParameters(), sender, uploader).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val event = (server.store.getValue(EventEndpoints.EVENT_REPORT) as JsonArray).single().jsonObject
        assertEquals("page_view", event.getValue("eventName").jsonPrimitive.content)
        assertEquals("home", event.getValue("properties").jsonObject.getValue("page").jsonPrimitive.content)
        assertFalse(sender.hasPendingEvents())
        db.close()
    }
}
