package unnamed

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.ExecutionListener
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.generationalId
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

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

/**
 * Runs the queued work [name] as work-testing's TestDriver does once its constraints are met (work-testing is not
 * served): WorkManager's own processor starts it, making the worker through the app's configured factory, and this
 * waits until that run has ended. Returns the work's info.
 */
fun runUniqueWork(context: Context, name: String): WorkInfo {
    val manager = WorkManager.getInstance(context) as WorkManagerImpl
    val id = manager.getWorkInfosForUniqueWork(name).get(5, TimeUnit.SECONDS).single().id
    val spec = runBlocking(Dispatchers.IO) { manager.workDatabase.workSpecDao().getWorkSpec(id.toString())!! }
    val ended = CountDownLatch(1)
    val listener = ExecutionListener { ran, _ -> if (ran.workSpecId == id.toString()) ended.countDown() }
    manager.processor.addExecutionListener(listener)
    try {
        runBlocking(Dispatchers.IO) { manager.processor.startWork(StartStopToken(spec.generationalId())) }
        // The end is told on the main thread, so its looper is run while waiting.
        val deadline = System.currentTimeMillis() + 20_000
        while (!ended.await(20, TimeUnit.MILLISECONDS)) {
            check(System.currentTimeMillis() < deadline) { "work $name did not end" }
            shadowOf(Looper.getMainLooper()).idle()
        }
    } finally {
        manager.processor.removeExecutionListener(listener)
    }
    return manager.getWorkInfoById(id).get(5, TimeUnit.SECONDS)!!
}

/**
 * Gives this test's application its own WorkManager while [block] runs: the one made for an earlier test's
 * application (with that application's worker factory and graph) otherwise stays in the JVM.
 */
fun <T> withOwnWorkManager(context: Context, block: () -> T): T {
    val app = context.applicationContext
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
    try {
        return block()
    } finally {
        WorkManagerImpl.setDelegate(null)
    }
}
