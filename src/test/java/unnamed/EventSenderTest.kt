package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The analytics outbox: recorded events are stored, a failed batch comes back, an uploaded one is cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventSenderTest {
    @Test
    fun eventsReachTheOutboxAndAnUploadedBatchIsCleared() = runBlocking {
        val db = TestDb.open(
            ApplicationProvider.getApplicationContext<Application>(), "analytics_outbox",
            "CREATE TABLE analytics_outbox (log_id TEXT NOT NULL PRIMARY KEY, event_name TEXT NOT NULL, client_ts INTEGER NOT NULL, current_uid TEXT NOT NULL, properties_json TEXT NOT NULL, state TEXT NOT NULL, attempt_count INTEGER NOT NULL, next_attempt_at INTEGER NOT NULL, claim_token TEXT, lease_until INTEGER, created_at INTEGER NOT NULL, last_error TEXT)",
        )
        val sender = EventSender(AnalyticsOutboxDao(db))
        val stored = sender.sendEvents(arrayListOf(PendingEvent("page_view", "7", mapOf("page" to "home", "client_ts" to " 42 ", "gone" to null))))
        assertEquals(1, (stored as HashResult).insertedCount)
        assertTrue(sender.hasPendingEvents())

        val batch = sender.service.claimBatch(System.currentTimeMillis(), 10, 60_000L)!!
        val row = batch.events.single()
        assertEquals(42L, row.clientTs)
        assertEquals("{\"page\":\"home\"}", row.propertiesJson)
        assertFalse(sender.hasPendingEvents())

        // A failed upload gives the batch back, with its error.
        sender.logError(batch, IllegalStateException("HTTP 500"))
        assertTrue(sender.hasPendingEvents())
        val retry = sender.service.claimBatch(System.currentTimeMillis(), 10, 60_000L)!!
        assertEquals("HTTP 500", retry.events.single().lastError)

        sender.logSession(retry)
        assertNull(sender.service.claimBatch(System.currentTimeMillis() + 120_000L, 10, 60_000L))
        db.close()
    }
}
