package com.lorvodor.core.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lorvodor.core.download.DownloadDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AnalyticsOutboxEntity
import unnamed.DownloadManager
import unnamed.DownloadPriority
import unnamed.DownloadRequest
import unnamed.SyncRecord
import unnamed.timestamp

/** The three databases open through Room's builder on their generated _Impl classes, schemas validated, and serve their DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDatabasesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun userInfoUpsertKeepsOneRowAndItsExpiry() = runBlocking {
        val db = Room.databaseBuilder(context, LitoDatabase::class.java, "lito-test.db").build()
        val dao = db.userInfoDao()
        // No stored row: a default row for the id is written with the expiry.
        dao.refreshAndStore(7L, 1_000L)
        val stored = dao.fetchRemote(7L) as SyncRecord
        assertEquals(1_000L, stored.timestamp)
        // The second write of mid 7 meets the primary key and falls back to the update; a null expiry keeps the stored one.
        dao.pushUpdate(stored.copy(nickname = "Ada", newUserExpireAt = null))
        val updated = dao.fetchRemote(7L) as SyncRecord
        assertEquals("Ada" to 1_000L, updated.nickname to updated.timestamp)
        db.close()
    }

    @Test
    fun analyticsAndDownloadDatabasesServeTheirDaos() = runBlocking {
        val analytics = Room.databaseBuilder(context, AnalyticsDatabase::class.java, "analytics-test.db").build()
        val dao = analytics.analyticsDao()
        dao.selectChangedLogs(arrayListOf(AnalyticsOutboxEntity("a", "page_view", 1L, "7", "{}", "pending", 0, 0L, null, null, 1L, null)), 10L)
        assertEquals(listOf("a"), dao.claimBatch(10L, 5, 1_000L)!!.events.map { it.logId })
        analytics.close()

        val downloads = Room.databaseBuilder(context, DownloadDatabase::class.java, "download-test.db").build()
        val manager = DownloadManager(downloads.downloadDao())
        val task = manager.buildTask(DownloadRequest("http://127.0.0.1:1/a.bin", File(context.cacheDir, "a.bin"), DownloadPriority.NORMAL))
        assertEquals(task.id, manager.findRecord(task.dedupeKey)!!.id)
        downloads.close()
    }
}
