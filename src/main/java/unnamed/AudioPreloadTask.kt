package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Preloads up to 20 distinct preloadable voice messages one after another, each one under
 * [VoiceCacheManager.stateMutex]. Stops as soon as the session for [sessionKey] is gone;
 * any other failure except cancellation is logged and the next message is tried.
 */
internal suspend fun VoiceCacheManager.prefetchVoices(
    messages: List<AudioPreloadRequest>,
    urgent: Boolean,
    sessionKey: String
) {
    val candidates = messages.filter { it.isHttpSource() }
    // Keeps the last occurrence of each duplicate and the 20 newest entries, in their original
    // order. Example: [a, b, a, c] reversed is [c, a, b, a], distinct gives [c, a, b], reversed
    // back gives [b, a, c].
    val prioritizedPipeline = candidates.asReversed().toList().distinct().take(20).asReversed()
    val storagePriority = if (urgent) DownloadPriority.NORMAL else DownloadPriority.LOW

    if (urgent) {
        stateMutex.withLock {
            val session = sessions[sessionKey]
            if (session != null) {
                // Only urgent calls replace the session queue; low-priority calls leave it
                // unchanged.
                session.queue = prioritizedPipeline.toSet()
            }
        }
    }

    for (entry in prioritizedPipeline) {
        coroutineContext.ensureActive()
        try {
            stateMutex.withLock {
                // Returns from the whole function, so once the session is removed no further
                // entries are fetched.
                val session = sessions[sessionKey] ?: return
                withContext(jd6.b) {
                    fetchVoice(session, entry, storagePriority)
                }
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so the generic catch below never swallows cancellation.
            throw cancellation
        } catch (error: Exception) {
            // 6 is the error level
            if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                Logs.tag("AudioPreloadRepository").e("Unable to preload voice message", error)
            }
        }
    }
}
