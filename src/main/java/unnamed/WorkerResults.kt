package unnamed

import androidx.work.ListenableWorker

/** WorkManager's results under the name the workers use. */
object WorkerResults {
    @JvmStatic
    fun success(): ListenableWorker.Result = ListenableWorker.Result.success()

    @JvmStatic
    fun failure(): ListenableWorker.Result = ListenableWorker.Result.failure()

    @JvmStatic
    fun retry(): ListenableWorker.Result = ListenableWorker.Result.retry()
}
