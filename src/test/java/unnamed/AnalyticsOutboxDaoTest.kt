package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The outbox claims due rows in batches under a lease, and takes rows back once a lease ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsOutboxDaoTest {
    @Test
    fun claimsInBatchesAndReclaimsExpiredLeases() = runBlocking {
        val db = TestDb.open(
            ApplicationProvider.getApplicationContext<Application>(), "analytics_outbox",
            "CREATE TABLE analytics_outbox (log_id TEXT NOT NULL PRIMARY KEY, event_name TEXT NOT NULL, client_ts INTEGER NOT NULL, current_uid TEXT NOT NULL, properties_json TEXT NOT NULL, state TEXT NOT NULL, attempt_count INTEGER NOT NULL, next_attempt_at INTEGER NOT NULL, claim_token TEXT, lease_until INTEGER, created_at INTEGER NOT NULL, last_error TEXT)",
        )
        val dao = AnalyticsOutboxDao(db)
        val rows = ArrayList((1..3).map {
            AnalyticsOutboxEntity("id$it", "page_view", it.toLong(), "7", "{}", "pending", 0, 0L, null, null, it.toLong(), null)
        })
        assertEquals(HashResult(emptyList(), 3, 3), dao.selectChangedLogs(rows, 100L))
        // The same log id with another client_ts is reported, not stored.
        assertEquals(listOf(0), dao.selectChangedLogs(arrayListOf(rows[0].copy(clientTs = 9L)), 100L).conflicts)

        assertEquals(listOf("id1", "id2"), dao.claimBatch(100L, 2, 1_000L)!!.events.map { it.logId })
        assertEquals(listOf("id3"), dao.claimBatch(100L, 2, 1_000L)!!.events.map { it.logId })
        assertNull(dao.claimBatch(100L, 2, 1_000L))
        assertEquals(3, dao.claimBatch(1_100L, 5, 1_000L)!!.events.size)
        db.close()
    }
}
