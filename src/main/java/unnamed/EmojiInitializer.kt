/*
 * Starts a recording through qfb.P with StartRecordingTask, then runs FinishRecordingTask in a
 * finally block, passing it the shared recorder and output holders and the success flag.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException

class EmojiInitializer(context: Context, kind: Int) {
    /**
     * Kind 1 keeps the application context; any other kind keeps the context as passed.
     */
    val context: Context = when (kind) {
        1 -> context.applicationContext
        else -> context
    }

    suspend fun record(mode: Int, spec: RecordingSpec, sink: RecordingSink): Recording {
        val recorderRef = qa7(0)
        val outputRef = qa7(0)
        val succeeded = ma7(0)
        try {
            val recording = qfb.P(
                q22.c,
                StartRecordingTask(this, outputRef, recorderRef, mode, spec, sink, null),
            ) as Recording
            // The flag is set only after P returns a Recording, so the finish task sees it false
            // whenever the start throws.
            succeeded.a = true
            return recording
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors are logged only when minLevel is not Int.MAX_VALUE and is at most 6;
            // cancellation is rethrown without a log entry.
            if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                Logs.tag("AudioRecordingRepository").e("Voice recording failed", e)
            }
            throw e
        } finally {
            // Cleanup must run even when the caller was cancelled.
            qfb.P(jd6.b + q22.c, FinishRecordingTask(recorderRef, succeeded, outputRef, null, 2))
        }
    }

    companion object {
        @JvmStatic
        suspend fun release(recording: Recording) {
            qfb.P(jd6.b + q22.c, ReleaseRecordingTask(recording, null, 0))
        }
    }
}
