package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.lorvodor.core.download.DownloadWorker
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

// Joins of part bg9 (background, issue 13): the download worker's enqueue and the resource cache's fetch through it.

/**
 * Queues the download worker, which runs the download manager's queued tasks (DownloadScheduler.monitorTasks) and asks
 * for a retry while a failed one can be resumed. No first-commit line that queues it survives (only LitoApplication's
 * worker map names the worker); written from the worker and the app's other enqueues: one unique chain, on a network.
 * APPEND_OR_REPLACE, so a task queued while a run is ending is taken by the next run.
 */
object DownloadWork {
    const val UNIQUE_NAME = "download-tasks"

    fun enqueue(context: Context) {
        val request = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(UNIQUE_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }
}

/**
 * The resource's file (CommonResourceDataSource.downloadResource's call; its body is lost): the stored copy once its
 * download has succeeded (resolveStoredFile), else the resolved request is queued with the download manager, the
 * download worker is queued, and the task's record is awaited until it succeeds, is cancelled or fails for good (a
 * resumable failure is taken again by the worker's retry).
 */
suspend fun ResourceCache.fetch(request: CacheRequest, priority: DownloadPriority): File {
    resolveStoredFile(request)?.let { return it }
    val task = config.manager.buildTask(resolveResource(request, priority))
    DownloadWork.enqueue(context)
    val record = config.download(task.dedupeKey).first { record ->
        record.status == DownloadStatus.SUCCEEDED || record.status == DownloadStatus.CANCELED ||
            record.status == DownloadStatus.FAILED && record.lastError?.resumable == false
    }
    return resolveStoredFile(request)
        ?: throw DownloadException(record.lastError?.code ?: DownloadErrorType.NETWORK, record.lastError?.message ?: "Resource download failed")
}

/**
 * The start's preload of the common resources (StartupRefreshTask 1): the data source's load from the server, then the
 * gift animations' downloads. The first commit's preload (ResourcePreloadContinuation.kt, out: it names another shape of
 * the data source) runs ResourcePreloadBlock 1 after its stores, and ResumableTask's case 1 (out) is that step: every
 * GIFT_ANIMATION resource fetched at once, each giving a Result, the first failure in list order wins.
 */
suspend fun CommonResourceDataSource.preloadCommonResources(): Result<Unit> {
    loadResources().onFailure { return Result.failure(it) }
    val store = resourceDao
    val giftAnimations = store.decode(store.dataStore(ResourceType.GIFT_ANIMATION).data.first())
    val results = coroutineScope {
        giftAnimations.map { resource ->
            async {
                try {
                    downloadResource(resource)
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
        }.awaitAll()
    }
    return results.firstOrNull { it.isFailure } ?: Result.success(Unit)
}
