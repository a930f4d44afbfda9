package unnamed

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers

/** Parameters for calling a worker's doWork directly (work-testing's TestListenableWorkerBuilder is not served). */
fun workerParameters(input: Data = Data.EMPTY): WorkerParameters = WorkerParameters(
    UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
    Executors.newSingleThreadExecutor(), Dispatchers.Default,
    WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
    object : WorkerFactory() {
        override fun createWorker(c: Context, n: String, p: WorkerParameters) = null
    },
    { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
)
