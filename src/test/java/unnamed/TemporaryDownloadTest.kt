package unnamed

import android.app.Application
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The resource cache's temporary download (the first commit's body): the file is recorded for cleanup; a body over the limit fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemporaryDownloadTest {
    @Test fun downloadStaysWithinItsLimit() = runBlocking {
        MockWebServer().use { server ->
            repeat(2) { server.enqueue(MockResponse().setBody("0123456789")) }
            val context = RuntimeEnvironment.getApplication()
            val db = TestDb.open(context, "download_tasks", "CREATE TABLE download_tasks (id TEXT NOT NULL PRIMARY KEY)")
            val manager = DownloadManager(DownloadDao(db))
            val finalizer = DownloadFinalizer(manager, OkHttpClient())
            val cache = ResourceCache(context, CacheDataStore(manager, DownloadScheduler(manager, finalizer, emptyMap()), finalizer), OkHttpClient())
            val created = Ref.ObjectRef<File>()

            val file = coroutineScope { TemporaryDownload(5_000L, cache, server.url("/a.bin"), 10L, created, null)(this) }
            assertEquals("0123456789", file.readText())
            assertEquals(file, created.element)

            val tooLarge = runCatching {
                coroutineScope { TemporaryDownload(5_000L, cache, server.url("/b.bin"), 9L, Ref.ObjectRef(), null)(this) }
            }.exceptionOrNull() as DownloadException
            assertEquals(DownloadErrorType.SIZE_LIMIT_EXCEEDED, tooLarge.code)
            db.close()
        }
    }
}
