package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lorvodor.core.logging.ClientLogUploadWorker
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The client log worker zips the logs, uploads the zip and reports its address with the feedback id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientLogUploadWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = ApiStandIn().start().apply { install(UploadEndpoints) }

    /** The worker as member 7 signed in, for a job queued for [mid]. */
    private suspend fun worker(mid: Long): ClientLogUploadWorker {
        val handler = server.requestHandlerFor(7L, context)
        val api = UploadApi(handler, LitoNetworkConfig(Environment.Dev), ImageFileDecoder(context), VideoMetadataReader(context))
        val input = workDataOf("mid" to mid, "feedbackId" to "fb1")
        return ClientLogUploadWorker(context, workerParameters(input), ClientLogFileProvider(context), api, handler.session)
    }

    @Test
    fun logsAreUploadedAndReported() = runBlocking {
        File(File(context.getExternalFilesDir(null) ?: context.filesDir, "logs").apply { mkdirs() }, "today.log").writeText("started")

        assertEquals(ListenableWorker.Result.success(), worker(7L).doWork())

        val report = server.store.getValue("report/log/0").jsonObject
        assertEquals("fb1", report.getValue("shortMsg").jsonPrimitive.content)
        val url = report.getValue("detailMsg").jsonPrimitive.content
        val zip = UploadEndpoints.objects.filterKeys { url.endsWith(it) }.values.single().bytes
        val names = ZipInputStream(zip.inputStream()).use { generateSequence { it.nextEntry?.name }.toList() }
        assertTrue(names.toString(), names.any { it.endsWith("app/today.log") })
    }

    @Test
    fun aJobOfAnotherAccountUploadsNothing() = runBlocking {
        assertEquals(ListenableWorker.Result.failure(), worker(8L).doWork())
        assertTrue(server.store.keys.none { it.startsWith("report/log/") })
    }
}
