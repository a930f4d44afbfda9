package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.File
import kotlinx.coroutines.runBlocking
import lito.server.ApiStandIn
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A picked image is compressed and uploaded (address, PUT, confirm), and the stand-in holds its bytes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageUploadTest {
    private fun uploadApi(context: Application): UploadApi {
        val server = ApiStandIn().start().apply { install(UploadEndpoints) }
        val retrofit = server.retrofitFor(7L)
        val store = CredentialStore(context)
        val manager = SessionStateManager({ store }, { null }, { null })
        val refresher = TokenRefresher(store, manager, ImSessionCoroutine(retrofit.create(AccountService::class.java), null, 10))
        return UploadApi(SessionRequestHandler(retrofit, manager, refresher), LitoNetworkConfig(Environment.Dev),
            ImageFileDecoder(context), VideoMetadataReader(context)).also { this.server = server }
    }

    private lateinit var server: ApiStandIn

    @Test fun anImageIsUploadedAndHeld() = runBlocking {
        val context: Application = RuntimeEnvironment.getApplication()
        val api = uploadApi(context)

        val picked = File(context.cacheDir, "picked.png")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .also { bitmap -> picked.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }

        val stages = mutableListOf<UploadStage>()
        val outcome = api.upload(picked, MediaType2.IMAGE, null) { stages += it.phase }.getOrThrow()

        val held = UploadEndpoints.objects.getValue(outcome.response.objectKey)
        assertEquals(outcome.size, held.bytes.size.toLong())
        val image = BitmapFactory.decodeByteArray(held.bytes, 0, held.bytes.size)
        assertEquals(64 to 48, image.width to image.height)
        assertEquals(64 to 48, outcome.width to outcome.height)
        assertEquals(listOf(UploadStage.PREPARING, UploadStage.UPLOADING, UploadStage.CONFIRMING), stages.distinct())
        assertTrue(server.store.containsKey("upload/${outcome.response.objectKey}"))
    }

    /** A file type sent as it is (FileDecodeCoroutine case 3): its bytes arrive unchanged and the picked file is kept. */
    @Test fun aFileIsSentAsItIs() = runBlocking {
        val context: Application = RuntimeEnvironment.getApplication()
        val picked = File(context.cacheDir, "notes.txt").apply { writeText("picked file body") }

        val outcome = uploadApi(context).upload(picked, MediaType2.FILE, null) {}.getOrThrow()

        assertEquals("picked file body", String(UploadEndpoints.objects.getValue(outcome.response.objectKey).bytes))
        assertTrue(picked.exists())
    }
}
