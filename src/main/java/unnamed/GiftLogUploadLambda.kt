package unnamed

import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Uploads a gift log entry while [entryId] is still the active entry of [sessionId].
 *
 * A watcher coroutine runs for the duration of the upload and is cancelled afterwards.
 * Failures other than cancellation are only logged.
 */
internal suspend fun giftLogUpload(
    owner: GiftLogReporter,
    repositoryScope: CoroutineScope,
    sessionId: Long,
    entryId: Long,
    receiverId: Long,
    gift: FilterOption,
    source: GiftSource,
    startedAt: Date,
    error: Throwable?,
) {
    val activeEntryId = owner.activeEntryIds[sessionId]
    if (activeEntryId == null || activeEntryId != entryId) return
    // Started undispatched, so the watcher runs up to its first suspension before the upload
    // begins.
    val job = repositoryScope.launch(start = CoroutineStart.UNDISPATCHED) {
        owner.watchEntry(repositoryScope, sessionId, entryId)
    }
    try {
        val entry = GiftLogReporter.buildGiftLog(
            entryId = entryId,
            receiverId = receiverId,
            gift = gift,
            source = source,
            startedAt = startedAt,
            error = error,
        )
        // The active entry can change while the log is built, so the upload only goes ahead if it
        // still matches.
        val currentEntryId = owner.activeEntryIds[sessionId]
        if (currentEntryId == null || currentEntryId != entryId) {
            return
        }
        owner.config.getUploadStatus(entry).getOrThrow()
    } catch (error: CancellationException) {
        // Rethrown so that cancellation propagates instead of being logged as an upload failure.
        throw error
    } catch (throwable: Throwable) {
        val message = "送礼日志上报失败，异常类型=" + throwable.javaClass.simpleName
        // 5 is the warning level
        if (LogConfig.minLevel != Int.MAX_VALUE && 5 >= LogConfig.minLevel) {
            logger("SendGift").warn(message)
        }
    } finally {
        // This runs on every exit, including the early return, so the watcher is always cancelled.
        job.cancel()
    }
}
