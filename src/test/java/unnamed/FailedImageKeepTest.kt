package unnamed

import android.app.Application
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The image of a failed chat upload is kept under its message's id for a resend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FailedImageKeepTest {

    private suspend fun keep(dir: File, image: File, message: ImChatMessage): ImMediaUploadFailure =
        suspendCoroutineUninterceptedOrReturn<Any?> { ChatImageSaver(ImMediaUploadFailure(64, 48), dir, message, image, null, null, 2).invoke(null, it) } as ImMediaUploadFailure

    @Test
    fun keepsTheImageUnderTheMessageIdAndStillAnswersWhenItCannot() = runBlocking {
        val files = RuntimeEnvironment.getApplication().filesDir
        val image = File(files, "picked.png")
        image.writeText("image bytes")
        val message = ImChatMessage("local-7", 6501L, 6502L, true, TextBody(""), MessageStatus.Failed, 1L)

        val kept = keep(File(files, "im_failed_media/6502/6501"), image, message)
        assertEquals(ImMediaUploadFailure(64, 48, "local-7"), kept)
        assertEquals("image bytes", File(files, "im_failed_media/6502/6501/local-7").readText())

        // A folder that cannot be made (a file stands there) keeps nothing, and the message comes back without a path.
        val blocked = File(files, "blocked").apply { writeText("") }
        assertEquals(ImMediaUploadFailure(64, 48, null), keep(blocked, image, message))
    }
}
