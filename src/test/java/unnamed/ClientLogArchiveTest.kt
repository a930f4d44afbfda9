package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's recent logs and the IM SDK's are zipped for upload; old ones stay out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientLogArchiveTest {
    @Test
    fun zipsRecentLogsOnly() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val now = System.currentTimeMillis()
        val appLogs = File(context.getExternalFilesDir(null) ?: context.filesDir, "logs").apply { mkdirs() }
        File(appLogs, "today.log").writeText("started")
        File(appLogs, "old.log").apply { writeText("old") }.setLastModified(now - 3 * 86_400_000L)
        File(context.filesDir, "imsdk.xlog").writeText("im")

        val zip = ClientLogFileProvider(context).createLogFile(7L, "fb1", now, null)!!

        val names = ZipFile(zip).use { file -> file.entries().toList().map { it.name.substringAfter('/') } }
        assertEquals(setOf("app/today.log", "imsdk_internal/imsdk.xlog"), names.toSet())
    }
}
