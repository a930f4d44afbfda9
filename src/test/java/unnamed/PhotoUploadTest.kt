package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import lito.server.AlbumEndpoints
import lito.server.ApiStandIn
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J7 (edit profile): a picked album photo is uploaded and added to the album through PhotoUploadController. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoUploadTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun aPickedPhotoIsUploadedToTheAlbum() = runBlocking {
        ApiStandIn().install(UploadEndpoints).install(AlbumEndpoints).start().use { server ->
            val context = RuntimeEnvironment.getApplication()
            val handler = server.requestHandlerFor(7, context)
            val (_, device, configs) = server.deviceAndConfigFor(handler, context, folder.root)
            val uploads = UploadApi(handler, LitoNetworkConfig(Environment.Dev), ImageFileDecoder(context), VideoMetadataReader(context))
            val repository = AccountRepository(handler, context, CredentialStore(context), handler.session, ApiClient(handler, device), uploads, configs)
            val controller = PhotoUploadController(repository, context)

            val png = ByteArrayOutputStream().also {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            val picked = Uri.parse("content://media/external/images/1")
            shadowOf(context.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))

            // Only content URIs are taken; the file URI is dropped and the content one becomes a placeholder.
            controller.addPhotos(listOf(Uri.parse("file:///sdcard/a.png"), picked))
            assertEquals(listOf(picked.toString()), controller.uiState.value.items.map { it.clientId })

            val deadline = System.currentTimeMillis() + 20_000
            while (controller.uiState.value.items.single().url.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            val album = server.store[AlbumEndpoints.albumKey(7)] as JsonArray
            val url = ((album.single() as JsonObject)["url"] as JsonPrimitive).content
            val item = controller.uiState.value.items.single()
            assertEquals(url to false, item.url to item.isUploading)
            // The album holds the address the upload's confirm answered (given only for bytes that were put).
            val confirmed = server.store.filterKeys { it.startsWith("upload/") }.values.single() as JsonObject
            assertEquals(url, (confirmed["fileUrl"] as JsonPrimitive).content)
        }
    }
}
