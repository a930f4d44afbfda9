/*
 * Tracks which voice downloads are in use and keeps the on-disk voice cache bounded. fetchVoice
 * looks up a session's request under the mutex and adds one to its count in locks. It then waits
 * on the repository's download flow until the download settles, and releases the count in finally.
 * trimCache and prefetchVoices skip any voice that has a count in locks. removeVoiceId deletes
 * through the repository first, then drops matching requests from every session.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import unnamed.DownloadId as ActiveDownload

class VoiceCacheManager(
    val context: Context,
    val repository: VoiceRepository,
    val cacheConfig: CacheConfig
) {
    /**
     * Guards sessions and locks in removeVoiceId and fetchVoice. A Mutex is not reentrant, so code
     * that holds it must not call removeVoiceId.
     */
    val mutex = Mutex()

    /**
     * Voice sessions; each one holds the requests it currently uses.
     */
    val sessions = mutableMapOf<String, VoiceSession>()

    /**
     * Downloads that are in use. They are neither evicted from the cache nor cleaned up.
     */
    val locks = mutableMapOf<ActiveDownload, Int>()

    val pendingKeys = mutableSetOf<String>()

    /**
     * Deletion happens before the lock is taken. Afterwards, no session keeps a request for this
     * voiceId, so a later fetchVoice for that source gets null and goes to onError.
     */
    suspend fun removeVoiceId(voiceId: String) {
        repository.deleteVoice(voiceId)
        mutex.withLock {
            sessions.values.forEach { voiceSession ->
                voiceSession.requests.values.removeIf { it.voiceId == voiceId }
            }
        }
    }

    /**
     * Cancels the unfinished downloads of voices that nothing uses and removes those
     * that still have not succeeded afterwards.
     */
    suspend fun prefetchVoices(voices: List<ActiveDownload>) {
        // distinct makes each voice checked, cancelled and removed once. A voice is outdated only
        // if no lock counts it, no session request refers to it and its current record has not
        // succeeded.
        val outdated = voices.distinct().filter { voice ->
            voice !in locks &&
                sessions.values.none { session -> session.requests.values.any { it.voiceId == voice.voiceId } } &&
                repository.download(voice.voiceId).first().status != DownloadStatus.SUCCEEDED
        }

        // Every cancel is issued before any status is read again, so the second pass sees each
        // download after its cancel.
        outdated.forEach { repository.cancelDownload(it.voiceId) }

        outdated.forEach {
            // A download that reached SUCCEEDED between the two reads is kept.
            val download = repository.download(it.voiceId).first()
            if (download.status != DownloadStatus.SUCCEEDED) {
                removeVoiceId(it.voiceId)
            }
        }
    }

    suspend fun trimCache(dir: File, keepFile: File) {
        val allVoices = repository.listVoices(dir, VoiceType.IM_VOICE)
        val existencePaths = allVoices.mapTo(mutableSetOf<String>()) { it.path }
        // Names are compared after stripping a trailing .part and then .finalizing, so a.m4a.part
        // counts as a.m4a. A failed delete throws only if the file still exists.
        for (file in dir.listFiles().orEmpty()) {
            val path = file.path.removeSuffix(".part").removeSuffix(".finalizing")
            if (path.endsWith(".m4a") && path !in existencePaths && !file.delete() && file.exists()) {
                throw IOException("Unable to remove orphaned voice file")
            }
        }

        val filesystemTracked = allVoices.filterNot { it.path == keepFile.path }.toMutableList()

        // At most 99 voices stay cached besides the kept file
        val targetDeleteCount = (filesystemTracked.size - 99).coerceAtLeast(0)
        // Locked voices are skipped, and the first targetDeleteCount of the rest, in listVoices
        // order, become candidates. For example, 120 tracked voices give 21 to evict.
        val candidates = filesystemTracked
            .filterNot { ActiveDownload(it.id) in locks }
            .take(targetDeleteCount)
        // If too many voices are locked to reach the count, nothing is evicted.
        if (candidates.size < targetDeleteCount) {
            throw IOException("All voice cache slots are in use")
        }
        // A file still on disk after removeVoiceId aborts the loop, and candidates removed before
        // it stay removed.
        for (download in candidates) {
            removeVoiceId(download.id)
            val file = File(download.path)
            if (!file.exists()) {
                continue
            }
            throw IOException("Unable to evict cached voice file")
        }
    }

    /**
     * Returns the local path for the player's request for spec.source, or whatever onError returns
     * when there is no such request.
     */
    suspend fun fetchVoice(
        playerId: String,
        spec: VoiceSpec,
        onSuccess: OnSuccessCallback,
        onError: OnErrorCallback
    ): Any? {
        // The request that is marked as in use and has to be released again
        var acquired: VoiceRequest? = null
        try {
            val request = withContext(Dispatchers.IO) {
                mutex.withLock {
                    val found = sessions[playerId]?.requests?.get(spec.source)
                    if (found != null) {
                        val key = ActiveDownload(found.voiceId)
                        // Counting the use under the same lock as the lookup makes trimCache and
                        // prefetchVoices skip this voice while it is fetched.
                        locks[key] = (locks[key] ?: 0) + 1
                        acquired = found
                    }
                    found
                }
            }
            if (request == null) {
                return onError(spec.source)
            }
            if (!request.isReady) {
                val updates = repository.download(request.voiceId)
                var record = updates.first()
                val ordinal = record.status.ordinal
                // Records at ordinal 3 or 5 need no further waiting
                if (ordinal != 3 && ordinal != 5) {
                    // This runs only when the first record is not yet at ordinal 3 or 5. Ordinal 2
                    // triggers a resume and 4 a retry, then the flow is collected until ordinal 3
                    // or 5 appears.
                    onSuccess()
                    when (record.status.ordinal) {
                        2 -> repository.resumeDownload(request.voiceId)
                        4 -> repository.retryDownload(request.voiceId)
                    }
                    record = updates.first { it.status.ordinal == 3 || it.status.ordinal == 5 }
                }
                if (record.status != DownloadStatus.SUCCEEDED) {
                    throw IOException(record.error?.message ?: "Voice download failed")
                }
            }
            val path = withContext(Dispatchers.IO) {
                request.resolveLocalPath()
            }
            return path
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Other failures remove the voice under NonCancellable, so the removal finishes even
            // during cancellation, then rethrow.
            acquired?.let { failed ->
                withContext(NonCancellable + Dispatchers.IO) {
                    removeVoiceId(failed.voiceId)
                }
            }
            throw e
        } finally {
            // Runs on success, failure and cancellation. A missing key is read as 1, so the count
            // ends at 0 and the key is removed instead of going negative.
            acquired?.let { used ->
                withContext(NonCancellable + Dispatchers.IO) {
                    mutex.withLock {
                        val key = ActiveDownload(used.voiceId)
                        val remaining = (locks[key] ?: 1) - 1
                        if (remaining > 0) locks[key] = remaining else locks.remove(key)
                    }
                }
            }
        }
    }
}
