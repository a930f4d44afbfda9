package unnamed

import androidx.room.util.performSuspending
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import java.io.File
import java.io.IOException

/** The download manager under the name DependencyFactory gives it. */
typealias DownloadCoordinator = DownloadManager

/** The voice cache's repository is the cache data store. */
typealias VoiceRepository = CacheDataStore

/** The resource cache's store is the cache data store. */
typealias CacheDataSource = CacheDataStore

/** Kinds of cached voice files. */
enum class VoiceType {
    IM_VOICE,
}

/**
 * The cache's view of the download tasks: the records of the download manager, whose dedupe key is
 * the voice id, and the scheduler that runs, cancels and requeues them.
 */
class CacheDataStore(
    val manager: DownloadCoordinator,
    val scheduler: DownloadScheduler,
    val config: DownloadConfig,
) {
    /** The record of [voiceId] each time it changes; fails when there is none. */
    fun download(voiceId: String): Flow<DownloadRecord> =
        flow {
            while (true) {
                val record = manager.findRecord(voiceId) ?: throw IOException("No download for voice $voiceId")
                emit(record)
                delay(200L)
            }
        }.distinctUntilChanged()

    suspend fun cancelDownload(voiceId: String) {
        scheduler.removeTask(voiceId)
    }

    suspend fun resumeDownload(voiceId: String) {
        scheduler.resumePausedTask(voiceId)
    }

    suspend fun retryDownload(voiceId: String) {
        scheduler.retryFailedTask(voiceId)
    }

    /** Cancels the download of [voiceId] and deletes its record and files. */
    suspend fun deleteVoice(voiceId: String) {
        scheduler.removeTask(voiceId)
        manager.deleteByDedupeKey(voiceId, true)
    }

    /** The records whose file lies in [dir]. */
    suspend fun listVoices(dir: File, type: VoiceType): List<DownloadRecord> {
        val keys =
            performSuspending(manager.dao.database, true, false) { connection ->
                connection.prepare("SELECT dedupe_key, destination_path FROM download_tasks ORDER BY created_at, id").use {
                    val found = mutableListOf<String>()
                    while (it.step()) {
                        if (File(it.getText(1)).parentFile == dir) found += it.getText(0)
                    }
                    found
                }
            }
        return keys.mapNotNull { manager.findRecord(it) }
    }
}

/** A record's file. */
val DownloadRecord.path: String
    get() = destinationPath

/** A record's last error. */
val DownloadRecord.error: DownloadError?
    get() = lastError
