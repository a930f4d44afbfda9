/*
 * Runs one voice preload step under the cache manager's mutex. It fails with cancellation when the
 * session for resourceKey is gone, and returns null for non-HTTP sources. Otherwise it acquires a
 * slot on the IO dispatcher at high priority, raises that download's use count and stores the slot
 * in slotHolder.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class VoicePreloadCoroutine(
	val cacheManager: VoiceCacheManager,
	val resourceKey: String,
	val request: AudioPreloadRequest,
	val slotHolder: ChannelHolder,
) : suspend (CoroutineScope) -> VoiceRequest? {

	override suspend fun invoke(scope: CoroutineScope): VoiceRequest? =
		cacheManager.mutex.withLock {
			val session = cacheManager.sessions[resourceKey]
				?: throw CancellationException("Audio preload session closed")
			if (!request.isHttpSource()) {
				return@withLock null
			}
			val slot = withContext(
				Dispatchers.IO,
				VoiceSlotAcquisition(session, request, cacheManager, DownloadPriority.HIGH),
			) ?: throw IOException("No slot for voice playback")
			// Count one more use of the slot's download
			val count = cacheManager.locks.getOrDefault(DownloadId(slot.downloadKey), 0) + 1
			cacheManager.locks[DownloadId(slot.downloadKey)] = count
			slotHolder.slot = slot
			slot
		}
}
