package unnamed

import android.app.Application
import android.os.SystemClock
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J8: a voice message is recorded into a file for its upload; the user's stop ends it, a failed recording leaves no file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceRecordingTest {

    @Test
    fun recordsUntilTheUsersStopAndDropsTheFileOfAFailedRecording() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val recorder = EmojiInitializer(app, 0)
        var asked = 0
        // No stop during setup; then the user stops 1.2 s after the start (the clock stands still here).
        val recording = recorder.record(60_000, { if (asked++ == 0) null else SystemClock.elapsedRealtime() + 1_200 }, { _, _ -> })
        assertEquals(1_200L, recording.durationMs)
        assertFalse(recording.completed)
        assertTrue(File(recording.path).isFile)
        EmojiInitializer.release(recording)
        assertFalse(File(recording.path).exists())

        val failure = runCatching { recorder.record(60_000, { error("microphone lost") }, { _, _ -> }) }
        assertEquals("microphone lost", failure.exceptionOrNull()?.message)
        assertEquals(emptyList<String>(), app.cacheDir.list()!!.filter { it.startsWith("chat_voice_") })
    }
}
