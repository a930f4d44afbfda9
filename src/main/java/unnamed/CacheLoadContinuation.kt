package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Under [lock], returns [resultPath] when the requested range is already cached;
 * otherwise uploads [key] and returns the path the client reports.
 */
class CacheLoadContinuation(
    val lock: Mutex2,
    val client: ImSdkClient,
    val cacheEntry: ImChatMessage,
    val resultPath: String,
    val policy: ImMediaUploadFailure,
    val key: File,
    val cacheStore: CompletionFlag,
    val startOffset: Long,
    val endOffset: Long
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        // The lock covers both the cache check and the upload, so two callers cannot both find the
        // range missing and upload it.
        lock.lock()
        try {
            // A cached hit returns without touching cacheStore.
            if (ImSdkClient.hasCachedRange(client, startOffset, endOffset) && !client.needsReload(cacheEntry)) {
                return resultPath
            }
            val path = client.uploadMedia(
                cacheEntry, policy, key, RangeProgress(client, startOffset, endOffset)
            ) as String
            // done is set only after uploadMedia returns. A thrown error leaves it unchanged.
            cacheStore.done = true
            return path
        } finally {
            // The lock is released on return and on exception alike.
            lock.unlock(null)
        }
    }
}
