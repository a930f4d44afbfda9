/*
 * Three suspend helpers that work on the objects passed to them. One removes a download task, one
 * loads repository data with the current count, and one preloads a single image through Coil while
 * holding a permit.
 */
package unnamed

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import java.util.concurrent.CancellationException

internal object SayHiImagePreloadTask {

    suspend fun removeTask(
        scheduler: DownloadScheduler,
        taskId: String
    ) {
        // Under the mutex, a task that is missing ends the call early; otherwise the task is
        // marked CANCELED and its job cancelled, and the entry found, or null, is kept.
        val active = scheduler.mutex.withLock {
            if (scheduler.engine.findTask(taskId) == null) return
            scheduler.engine.updateState(taskId, DownloadState.CANCELED)
            scheduler.tasks[DownloadId(taskId)]?.also { it.job.cancel() }
        }

        // The join happens after the lock is released, and it waits for the cancelled job to
        // finish before the record is removed.
        active?.job?.join()
        if (active != null) {
            // The two-argument remove only drops the entry if the id still maps to this same
            // object.
            scheduler.tasks.remove(DownloadId(taskId), active)
        }

        scheduler.engine.delete(taskId, true)
        scheduler.refreshQueue()
    }

    suspend fun runWithBlock(
        callback: ResultCallback,
        holder: RepositoryHolder,
        id: Int,
        source: CountSource
    ) {
        val count: Int = source.counter.count()
        val result = holder.repository.value.load(id, count)
        callback.onResult(result)
    }

    suspend fun preloadImage(cache: SayHiImageCache, url: String, sizePx: Int): Result<Unit> {
        // The permit caps how many preloads run at once.
        return cache.permits.withPermit {
            try {
                val request = ImageRequest.Builder(cache.context)
                    .data(url)
                    .size(sizePx)
                    .scale(Scale.FILL)
                    .precision(Precision.INEXACT)
                    .build()

                val result = cache.imageLoader.execute(request)
                // An ErrorResult is turned into an exception so that the catch below returns it as
                // a failure.
                if (result is ErrorResult) throw result.throwable

                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // 6 is the error log level
                if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                    logger("SayHiImageCache").e("Failed to preload a say-hi image", e)
                }
                Result.failure(e)
            }
        }
    }
}
