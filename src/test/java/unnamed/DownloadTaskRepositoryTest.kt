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

/** The download table's DAO: a task under a key already queued is that task; one whose file another task downloads to is refused; a queued task is started once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadTaskRepositoryTest {
    @Test
    fun conflictingTaskIsRefusedAndQueuedTaskStartsOnce() = runBlocking {
        val db = TestDb.openDownloadTasks(ApplicationProvider.getApplicationContext())
        val repository = DownloadTaskRepository(db)
        val task = DownloadRow("t1", "k1", "f1", "http://127.0.0.1/a", "/d/a", "/d/a.part", "NORMAL", "QUEUED", 0, null, null, null, 0, null, null, null, 1, 1, null, null, "{}", "DEFAULT")
        assertEquals(task, repository.insertTask(task))
        assertEquals(task, repository.insertTask(task.copy(id = "t2")))

        assertEquals(task, repository.insertTask(task.copy(id = "t3", destinationPath = "/d/b")))
        val conflict = assertThrows(DownloadException::class.java) {
            runBlocking { repository.insertTask(task.copy(id = "t4", dedupeKey = "k2")) }
        }
        assertEquals(DownloadErrorType.DESTINATION_CONFLICT, conflict.code)

        assertEquals("RUNNING", repository.startNextDownload(5, listOf(NamedItem.DEFAULT), emptySet())?.status)
        assertNull(repository.startNextDownload(6, listOf(NamedItem.DEFAULT), emptySet()))
        db.close()
    }
}
