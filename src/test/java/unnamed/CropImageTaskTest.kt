package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.geometry.Rect
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The crop action crops a picked image (here to a circle) into a PNG in the cache directory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropImageTaskTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Saves a red width x height picture as [name] and crops [crop] of it to a circle, at the picture's size. */
    private fun cropPicked(name: String, width: Int, height: Int, crop: Rect): LoadResult {
        val picked = File(context.cacheDir, name)
        val source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        picked.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // the target in display points, packed as width (high 32 bits) and height (low 32 bits)
        val target = (width.toFloat().toRawBits().toLong() shl 32) or (height.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
        var answered: LoadResult? = null
        runBlocking {
            cropImageAction(context, LoadResult(Uri.fromFile(picked).toString()), crop, target, true, 1f, 0f) {
                answered = it
            }
        }
        return answered!!
    }

    @Test fun cropsTheRectangleToACircle() {
        val result = cropPicked("picked.png", 40, 20, Rect(10f, 0f, 30f, 20f))

        assertEquals(20, result.width)
        assertEquals(20, result.height)
        val out = File(result.uri)
        assertTrue(out.name.startsWith("cropped_image_") && out.parentFile == context.cacheDir)
        val cropped = out.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(Color.RED, cropped.getPixel(10, 10))
        assertEquals(0, Color.alpha(cropped.getPixel(0, 0)))
    }

    /** A crop of the whole square picture (as registration's avatar crop asks) still gives the circle. */
    @Test fun cropsAWholeSquarePictureToACircle() {
        val out = File(cropPicked("square.png", 20, 20, Rect(0f, 0f, 20f, 20f)).uri)
        assertTrue(out.name.startsWith("cropped_image_"))
        val cropped = out.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(0, Color.alpha(cropped.getPixel(0, 0)))
    }
}
