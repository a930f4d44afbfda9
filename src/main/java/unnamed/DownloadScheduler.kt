/*
 * Runs queued downloads from a database store while capping how many run at once in each group.
 * scheduleTasks works under a mutex. It claims records from the store until no group has room or
 * nothing more can be claimed, and tracks each claim in activeTasks as a job that starts later. A
 * job's completion removes its entry. monitorTasks requeues store tasks that are not in
 * activeTasks, then schedules again each time the running jobs finish. resumePausedTask and
 * retryFailedTask set a task back to QUEUED and start that refresh, while removeTask cancels a
 * task and stops its job.
 */
package unnamed

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the running downloads in memory; the store holds each task's status, progress and result.
 */
class DownloadScheduler(
    private val engine: DatabaseStore,
    private val config: DownloadConfig,
    concurrencyLimits: Map<NamedItem, Int>,
) {
    private val dispatcher =
        Dispatchers2.dispatcher()

    /**
     * The SupervisorJob keeps one failed download from cancelling the scope and the other
     * downloads in it.
     */
    private val scope =
        CoroutineScope(
            SupervisorJob()
                .plus(dispatcher)
        )

    /**
     * Guards the read of activeTasks together with the claim or requeue in the store, so two
     * schedulers never see the same free slots.
     */
    private val mutex =
        MutexFactory.create()

    /**
     * Maps a download id to its group and job; an entry lives from its claim until its job
     * completes, however the job ends.
     */
    private val activeTasks =
        ConcurrentHashMap<String, ActiveDownload>()

    // Every group gets a limit; groups missing from the given map default to 2.
    private val concurrencyLimits =
        NamedItem.entries.associateWith {

            val value = concurrencyLimits[it] ?: 2

            // A zero or negative limit fails construction with IllegalArgumentException.
            require(value > 0)

            value
        }

    /**
     * Does nothing for unknown, succeeded or already canceled tasks; otherwise the status is
     * written as CANCELED before the job is cancelled.
     */
    suspend fun removeTask(taskId: String) {

        val record =
            engine.findTask(taskId)
                ?: return

        if (
            record.status ==
            DownloadStatus.SUCCEEDED
        ) {
            return
        }

        if (
            record.status ==
            DownloadStatus.CANCELED
        ) {
            return
        }

        engine.updateStatus(
            taskId,
            DownloadStatus.CANCELED,
        )

        // The return value of delete is ignored, so a missing temp file is not an error.
        File(record.tempPath)
            .delete()

        activeTasks[
            DownloadId.of(taskId)
        ]?.let {
            // The cancelled download ends in fetchTaskInfo's CancellationException branch, which
            // writes nothing, so CANCELED stays.
            it.job.cancel()
        }
    }

    /**
     * Each pass claims at most one record and loops until a break, even when several groups have
     * room.
     */
    suspend fun scheduleTasks() {

        while (
            scope.isActive
        ) {

            // Assigned only on the path that reaches the end of the try; both breaks leave the
            // loop before the start call.
            val jobToStart: Job

            mutex.lock()

            try {

                // Counts running downloads per group, for example two in group A and none in group
                // B.
                val activeCounts =
                    activeTasks.values
                        .groupingBy { it.group }
                        .eachCount()

                // With limits A=2 and B=1 and those counts, only B stays available.
                val availableGroups =
                    concurrencyLimits
                        .keys
                        .filter {
                            (activeCounts[it] ?: 0) <
                                    concurrencyLimits.getValue(it)
                        }

                if (availableGroups.isEmpty()) {
                    // Leaving here still runs the finally block, so the mutex is released.
                    break
                }

                // Running ids are passed so the store does not hand back a download that is
                // already in progress.
                val record =
                    engine.claimNext(
                        now =
                            System.currentTimeMillis(),
                        enabledGroups =
                            availableGroups,
                        activeTaskIds =
                            activeTasks.keys
                                .toSet(),
                    ) ?: break

                // LAZY start lets the entry and completion handler be registered before the
                // download can run, so a fast finish cannot remove the entry before it is added.
                val job =
                    scope.launch(
                        start =
                            CoroutineStart.LAZY
                    ) {

                        fetchTaskInfo(
                            record
                        )
                    }

                activeTasks[
                    DownloadId.of(record.id)
                ] =
                    ActiveDownload(
                        record.group,
                        job,
                    )

                job.invokeOnCompletion {

                    activeTasks.remove(
                        DownloadId.of(
                            record.id
                        )
                    )
                }

                jobToStart = job

            } finally {

                mutex.unlock(null)
            }

            // Started outside the lock, so the download itself never holds the mutex.
            jobToStart.start()
        }
    }

    /**
     * Only a PAUSED task is requeued; other states are left as they are.
     */
    suspend fun resumePausedTask(taskId: String) {

        val record =
            engine.findTask(taskId)
                ?: return

        if (
            record.status !=
            DownloadStatus.PAUSED
        ) {
            return
        }

        engine.updateStatus(
            taskId,
            DownloadStatus.QUEUED,
        )

        launchRefresh()
    }

    /**
     * Only a FAILED task is requeued; other states are left as they are.
     */
    suspend fun retryFailedTask(taskId: String) {

        val record =
            engine.findTask(taskId)
                ?: return

        if (
            record.status !=
            DownloadStatus.FAILED
        ) {
            return
        }

        engine.updateStatus(
            taskId,
            DownloadStatus.QUEUED,
        )

        launchRefresh()
    }

    suspend fun fetchTaskInfo(
        record: DownloadRecord
    ) {

        try {

            val result =
                withContext(config.dispatcher) {

                    // Each progress report from the download is written to the store as it
                    // arrives.
                    config.download(record) { progress ->

                        engine.updateProgress(
                            record.id,
                            progress,
                        )
                    }
                }

            engine.markSucceeded(
                record.id,
                result.downloadedBytes,
                result.totalBytes,
                result.finalSize,
                System.currentTimeMillis(),
            )

        } catch (
            cancelled: CancellationException
        ) {

            // Returns without writing a result, leaving whatever status removeTask set.
            return

        } catch (
            exception: DownloadException
        ) {

            engine.markFailed(
                record.id,
                DownloadError(
                    code =
                        exception.code,
                    message =
                        exception.message,
                    resumable =
                        exception.code !=
                                ErrorCode2.CHECKSUM_MISMATCH,
                ),
                System.currentTimeMillis(),
            )

        } catch (
            throwable: Throwable
        ) {

            // Any other error is recorded with its message, or a fixed text when it has none.
            engine.markFailed(
                record.id,
                DownloadError(
                    message =
                        throwable.message
                            ?: "Download failed",
                ),
                System.currentTimeMillis(),
            )
        }
    }

    suspend fun monitorTasks(): Boolean {

        val dao = engine.dao

        dao.update(
            System.currentTimeMillis()
        )

        // Under the lock, store tasks whose ids are not in activeTasks are requeued.
        mutex.lock()

        try {

            engine.requeueInactive(
                activeTasks.keys
            )

        } finally {

            mutex.unlock(null)
        }

        scheduleTasks()

        // Keep scheduling until no download is running any more.
        while (true) {

            // A snapshot of the jobs: jobs started during the join are awaited on the next pass,
            // and the loop ends only when no job is left.
            val jobs =
                activeTasks.values
                    .map { it.job }

            if (jobs.isEmpty()) {
                break
            }

            jobs.joinAll()

            scheduleTasks()
        }

        return dao.query()
    }

    /**
     * Returns at once, and several refreshes may run at the same time; the mutex keeps their
     * claims apart.
     */
    fun launchRefresh() {

        scope.launch {

            monitorTasks()
        }
    }
}
