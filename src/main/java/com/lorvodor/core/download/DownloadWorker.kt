/*
 * Runs download monitoring as a WorkManager coroutine job and maps the scheduler's answer, or any
 * failure, onto success or retry.
 */
package com.lorvodor.core.download

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import unnamed.DownloadScheduler

/**
 * 功能说明：
 * 后台下载工作器
 *
 * 业务定位：
 * - 依赖下载协调器处理任务，协调器返回 true 时请求重试。
 * - 出现异常时同样请求重试。
 */
class DownloadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val coordinator: DownloadScheduler
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            val shouldContinue = coordinator.monitorTasks()
            if (shouldContinue) {
                Result.retry()
            } else {
                Result.success()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.retry()
        }
    }
}
