package unnamed

import android.app.Activity
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.activity.ComponentActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import lito.server.ApiStandIn
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J16: the web page's uploadFile picks an image, uploads it, and reports progress and the uploaded object. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebUploadFileTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun aPickedImageIsUploadedForThePage() = runBlocking {
        ApiStandIn().install(UploadEndpoints).start().use { server ->
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val context = activity.application
            val uploads = UploadApi(server.requestHandlerFor(7, context), LitoNetworkConfig(Environment.Dev),
                ImageFileDecoder(context), VideoMetadataReader(context))
            val picker = FilePickerController().apply { attachToContext(MutableContextWrapper(activity)) }
            val reports = mutableListOf<JsonObject?>()
            val manager = UploadManager(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined), picker,
                FileStorage(context), uploads, { _, _ -> }, { reports += it }, { false })

            val options = UploadOptionsParser.parseUploadOptions(buildJsonObject {
                put("type", "image"); put("maxSizeBytes", 10_000_000)
            }, true)
            val task = SingleUploadTask("call-1", options.uploadId, options, CompletableDeferred())
            manager.registerUpload(task)
            manager.launchUpload(task, task.result) { manager.processSingleFile(task, options) }

            val png = ByteArrayOutputStream().also {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            val picked = Uri.parse("content://picker.test/images/9")
            shadowOf(context.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
            val started = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(picked))

            val result = withTimeout(20_000) { task.result.await().also { task.job?.join() } }
            assertEquals("success", result.status)
            assertTrue(UploadEndpoints.objects.containsKey(result.objectKey))
            // Native progress goes to the page under the call's id; once the call ends, nothing is pending.
            assertEquals("call-1", reports.filterNotNull().map { it["uploadId"].toString().trim('"') }.distinct().single())
            assertEquals(null, reports.last())
        }
    }
}
