package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import java.io.File
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** A moment with a picture is published: the picture goes up through the upload path, the stand-in keeps the moment with its URL. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MomentPublishTest {
    @Test fun aMomentIsPublishedWithAPicture() {
        val server = ApiStandIn().install(HomeMomentEndpoints).install(UploadEndpoints).start()
        System.setProperty("lito.api", server.baseUrl.toString())
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        val graph = app.component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
        val picked = File(app.cacheDir, "lake.png")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .also { bitmap -> picked.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }

        var published: Boolean? = null
        graph.momentsViewModelProvider.get().publishMoment(MomentPublishDraft("At the lake", arrayListOf(Uri.fromFile(picked).toString()), 5_242_880L),
            MomentImageProcessor(app, graph.uploadApiProvider.get())) { published = it }
        val until = System.currentTimeMillis() + 10_000
        while (published == null && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertEquals(true, published)
        val moment = (server.store.getValue(HomeMomentEndpoints.MOMENTS) as JsonArray).single() as JsonObject
        val resource = ((moment.getValue("content") as JsonObject).getValue("momentResources") as JsonArray).single() as JsonObject
        val url = resource.getValue("url").jsonPrimitive.content
        assertTrue(UploadEndpoints.objects.keys.any { url.endsWith("/objects/$it") })
        assertEquals(64, resource.getValue("width").jsonPrimitive.content.toInt())
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
