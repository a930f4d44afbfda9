package unnamed

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A gift animation holder whose file cannot be read ends without a start (ChatTabTest plays one from the app). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftAnimationHolderTest {
    private fun play(file: File): List<String> {
        val events = ArrayList<String>()
        val holder = AnimViewHolder(ApplicationProvider.getApplicationContext(), file, object : ValueType {
            override fun onAnimationStart() { events += "start" }
            override fun onAnimationEnd() { events += "end" }
        })
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if ("end" in events) break
            Thread.sleep(10)
        }
        assertNull(holder.animView)
        return events
    }

    @Test fun missingFileEndsWithoutStart() {
        assertEquals(listOf("end"), play(File("/nonexistent/gift.mp4")))
    }
}
