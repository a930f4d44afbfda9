/*
 * Records microphone audio to a temporary AAC file in the cache directory. The file and the
 * recorder are published through the two holders as soon as they exist, so other code can reach
 * them. After preparing the recorder, it checks for cancellation and a stop request, then polls
 * about every 40 ms, reporting elapsed time and input level until a stop time arrives or the
 * maximum duration is reached. The result gives the path, the clamped duration, and whether the
 * maximum was hit.
 */
package unnamed

import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.math.min

internal class VoiceRecordingCoroutine(
    private val params: EmojiInitializer,
    private val outputHolder: ChannelHolder,
    private val recorderHolder: ChannelHolder,
    private val maxDurationMs: Int,
    private val shouldStop: () -> Long?,
    private val onProgress: (elapsedMs: Long, level: Float) -> Unit,
) {
    suspend fun record(scope: CoroutineScope): VoiceRecordingResult {
        val context = params.context
        val file =
            File.createTempFile("chat_voice_", ".m4a", context.cacheDir)
                .also { outputHolder.value = it }

        val mediaRecorder =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(context)
            } else {
                @Suppress("DEPRECATION")
                MediaRecorder()
            }).also { recorderHolder.value = it }

        val recorderError = AtomicReference<Exception?>(null)
        // The listener only records the failure; the polling loop rethrows it on the coroutine.
        mediaRecorder.setOnErrorListener { _, _, _ -> recorderError.set(Exception()) }

        mediaRecorder.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioChannels(1)
            setAudioSamplingRate(44100)
            setAudioEncodingBitRate(48000)
            setMaxDuration(maxDurationMs)
            setOutputFile(file.absolutePath)
            prepare()
        }

        scope.coroutineContext.ensureActive()
        // A stop requested during setup returns a zero-length, not-completed result, and the
        // recorder is never started.
        if (shouldStop() != null) {
            return VoiceRecordingResult(file.absolutePath, 0, completed = false)
        }

        mediaRecorder.start()
        val startedAt = SystemClock.elapsedRealtime()
        var elapsedMs: Long

        while (true) {
            scope.coroutineContext.ensureActive()
            recorderError.get()?.let { throw it }

            val stopAt = shouldStop()
            // A returned stop time is used as the end point, so elapsed time reflects when the
            // stop was requested rather than when it was noticed. For example, start 1000 and stop
            // 3500 give 2500, clamped to the maximum.
            val now = stopAt ?: SystemClock.elapsedRealtime()
            elapsedMs = (now - startedAt).coerceIn(0L, maxDurationMs.toLong())
            if (stopAt != null || elapsedMs >= maxDurationMs) break

            // maxAmplitude is divided by the 16-bit peak and clamped to the range 0..1.
            val level = (mediaRecorder.maxAmplitude / 32_767f).coerceIn(0f, 1f)
            onProgress(elapsedMs, level)
            // The wait shrinks near the end so the loop wakes exactly at the limit. With a maximum
            // of 60000 and elapsed 59980, it sleeps 20 ms.
            delay(min(40L, maxDurationMs - elapsedMs))
        }

        // A final zero level tells the listener that input has stopped.
        onProgress(elapsedMs, 0f)

        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // A failed stop is only ignored for recordings shorter than one second.
            if (elapsedMs >= 1000L) throw e
        }

        return VoiceRecordingResult(
            path = file.absolutePath,
            durationMs = elapsedMs,
            completed = elapsedMs >= maxDurationMs,
        )
    }
}
