package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The download table's DAO: a task whose key already downloads to another file is refused; a queued task is started once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadTaskRepositoryTest {
    @Test
    fun conflictingTaskIsRefusedAndQueuedTaskStartsOnce() = runBlocking {
        val db = TestDb.open(
            ApplicationProvider.getApplicationContext(), "download_tasks",
            "CREATE TABLE download_tasks (id TEXT NOT NULL PRIMARY KEY, dedupe_key TEXT NOT NULL UNIQUE, request_fingerprint TEXT NOT NULL, url TEXT NOT NULL, destination_path TEXT NOT NULL UNIQUE, temp_path TEXT NOT NULL, priority TEXT NOT NULL, status TEXT NOT NULL, downloaded_bytes INTEGER NOT NULL, total_bytes INTEGER, etag TEXT, last_modified TEXT, retry_count INTEGER NOT NULL, last_error_code TEXT, last_error_message TEXT, last_error_resumable INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, final_size INTEGER, expected_sha256 TEXT, headers_json TEXT NOT NULL, download_group TEXT NOT NULL DEFAULT 'DEFAULT')",
        )
        val repository = DownloadTaskRepository(db)
        val task = DownloadRow("t1", "k1", "f1", "http://127.0.0.1/a", "/d/a", "/d/a.part", "NORMAL", "QUEUED", 0, null, null, null, 0, null, null, null, 1, 1, null, null, "{}", "DEFAULT")
        assertEquals(task, repository.insertTask(task))
        assertEquals(task, repository.insertTask(task.copy(id = "t2")))

        val conflict = assertThrows(DownloadException::class.java) {
            runBlocking { repository.insertTask(task.copy(id = "t3", destinationPath = "/d/b")) }
        }
        assertEquals(DownloadErrorType.DESTINATION_CONFLICT, conflict.code)

        assertEquals("RUNNING", repository.startNextDownload(5, listOf(NamedItem.DEFAULT), emptySet())?.status)
        assertNull(repository.startNextDownload(6, listOf(NamedItem.DEFAULT), emptySet()))
        db.close()
    }
}
