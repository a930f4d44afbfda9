package unnamed

import android.app.Application
import java.io.File
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A file picked for a moment is refused unless it is a picture; a broken picture fails to decode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentImageLoaderTest {
    @Test fun nonPicturesAreRefusedAndBrokenPicturesFailToDecode() {
        val text = File.createTempFile("note", ".txt").apply { writeText("hello"); deleteOnExit() }
        assertThrows(UnsupportedMomentImageException::class.java) { MomentImageLoader.decodeMomentImage(text, null) }
        val broken = File.createTempFile("photo", ".jpg").apply { writeText("not a jpeg"); deleteOnExit() }
        assertThrows(MomentImageDecodeException::class.java) { MomentImageLoader.decodeMomentImage(broken, 200) }
    }
}
