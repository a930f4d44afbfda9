package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import com.lorvodor.core.download.DownloadWorker
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J19: a queued download is fetched by the download worker into the cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadWorkerTest {

    @Test
    fun workerDownloadsQueuedTaskIntoCache() = runBlocking {
        val body = ByteArray(50_000) { (it % 251).toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/res/a.bin") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = TestDb.openDownloadTasks(context)
        try {
            val manager = DownloadManager(DownloadDao(db))
            val scheduler = DownloadScheduler(manager, DownloadFinalizer(manager, OkHttpClient()), emptyMap())
            val target = File(context.cacheDir, "resources/a.bin")
            val url = "http://127.0.0.1:${server.address.port}/res/a.bin"
            val task = manager.buildTask(DownloadRequest(url, target, DownloadPriority.NORMAL))

            val result = DownloadWorker(context, workerParameters(), scheduler).doWork()

            assertEquals(ListenableWorker.Result.success(), result)
            assertEquals(body.toList(), target.readBytes().toList())
            assertEquals(DownloadStatus.SUCCEEDED, manager.findRecord(task.dedupeKey)!!.status)
        } finally {
            db.close()
            server.stop(0)
        }
    }
}
