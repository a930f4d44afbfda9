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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import lito.server.ApiStandIn
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J16: the web page's uploadFile bridge method picks an image, uploads it, reports progress, answers the uploaded object. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebUploadFileTest {
    @Test fun aPickedImageIsUploadedForThePage() = runBlocking {
        ApiStandIn().install(UploadEndpoints).start().use { server ->
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val context = activity.application
            val uploads = UploadApi(server.requestHandlerFor(7, context), LitoNetworkConfig(Environment.Dev),
                ImageFileDecoder(context), VideoMetadataReader(context))
            val picker = FilePickerController().apply { attachToContext(MutableContextWrapper(activity)) }
            val reports = mutableListOf<JsonObject?>()
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
            val uploadFile = CameraUploadFunction(UploadManager(scope, picker, FileStorage(context), uploads, { _, _ -> },
                { reports += it }, { false }), 0)
            assertEquals("uploadFile", uploadFile.name)
            val call = scope.async { uploadFile.invoke(buildJsonObject { put("type", "image"); put("maxSizeBytes", 10_000_000) }) }

            val png = ByteArrayOutputStream().also {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            val picked = Uri.parse("content://picker.test/images/9")
            shadowOf(context.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
            val started = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(picked))

            val reply = withTimeout(20_000) { call.await() }
            assertTrue(UploadEndpoints.objects.containsKey(reply.getValue("objectKey").jsonPrimitive.content))
            // Native progress goes to the page under one id, starting with the picked file's preparation.
            assertEquals("preparing", reports.first()!!.getValue("phase").jsonPrimitive.content)
            assertEquals(1, reports.filterNotNull().map { it.getValue("uploadId") }.distinct().size)
        }
    }
}
