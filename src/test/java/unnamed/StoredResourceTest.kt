package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lorvodor.core.download.DownloadWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resource cache gives a resource's file only once its download has succeeded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoredResourceTest {
    @Test
    fun storedFileIsGivenOnceDownloaded() = runBlocking {
        val body = ByteArray(4_000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/res/b.png") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = TestDb.openDownloadTasks(context)
        try {
            val manager = DownloadManager(DownloadDao(db))
            val finalizer = DownloadFinalizer(manager, OkHttpClient())
            val scheduler = DownloadScheduler(manager, finalizer, emptyMap())
            val cache = ResourceCache(context, CacheDataStore(manager, scheduler, finalizer), OkHttpClient())
            val request = CacheRequest("http://127.0.0.1:${server.address.port}/res/b.png")
            val download = cache.resolveResource(request, DownloadPriority.HIGH)
            manager.buildTask(download)
            assertNull(cache.resolveStoredFile(request))

            DownloadWorker(context, workerParameters(), scheduler).doWork()

            assertEquals(download.destination, cache.resolveStoredFile(request))
        } finally {
            db.close()
            server.stop(0)
        }
    }
}
