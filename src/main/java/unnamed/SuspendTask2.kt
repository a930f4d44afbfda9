/*
 * Packs several unrelated suspend jobs into one callable object. An integer kind picks the job,
 * and four untyped slots carry its inputs, which each job casts back to the types it expects.
 * Three secondary constructors fix the kind and slot layout, while the others take the kind
 * directly. On invoke, the receiver is cast to a flow collector or coroutine scope for the jobs
 * that use one and is ignored by the rest.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.concurrent.withLock
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.random.Random

/**
 * If a slot holds the wrong type for its kind, the call fails with ClassCastException only at
 * invoke time, not at construction.
 */
class SuspendTask2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (Any?) -> Any? {

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth)

    /**
     * Kind 2 layout: manager in first, table ids in third, table names in fourth, second left
     * null.
     */
    constructor(manager: SyncManager, tableIds: IntArray, tableNames: Array<String>) :
        this(2, manager, null, tableIds, tableNames)

    /**
     * Kind 6 layout: view model in second, request in third, download task in fourth.
     */
    constructor(viewModel: GiftPreviewViewModel, request: PreviewGiftEffect, task: DownloadTask) :
        this(6, null, viewModel, request, task)

    /**
     * Leaves first and second null, which suits kinds 0 and 5 because their jobs read only third
     * and fourth.
     */
    constructor(third: Any?, fourth: Any?, kind: Int) : this(kind, null, null, third, fourth)

    constructor(state: PreviewState) : this(1, null, null, null, state)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // Any kind outside 0..8 falls through to the worker-notification job.
        return when (kind) {
            0 -> runAccountSync(receiver as FlowCollector<Any?>)
            1 -> runPreviewLoop(receiver as CoroutineScope)
            2 -> runLockedCounterJob(receiver as FlowCollector<Any?>)
            3 -> runPlayerCollect()
            4 -> runFeedUpdate()
            5 -> runShuffleLoop(receiver as CoroutineScope)
            6 -> runGiftPreview()
            7 -> runUploadTimeout()
            8 -> runLifecycleObserve()
            else -> runWorkerNotification()
        }
    }

    private suspend fun runAccountSync(collector: FlowCollector<Any?>) {
        // Emits once, substituting an empty list when the store returns null.
        val list = (third as ImSdkClient).store.readSnapshot((fourth as AccountInfo).id)
        collector.emit(list ?: emptyList())
    }

    private suspend fun runPreviewLoop(scope: CoroutineScope) {
        val session = fourth as PreviewState
        try {
            while (scope.coroutineContext.isActive) {
                // The target is read before suspending on receive, so the handler gets the target
                // as it was when waiting began.
                val target = session.target
                val event = session.events.receive()
                session.handle(target, event)
            }
        } finally {
            // Clears the job reference however the loop ends, including cancellation while
            // suspended in receive.
            session.loopJob = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runLockedCounterJob(collector: FlowCollector<Any?>) {
        val manager = first as SyncManager
        val items = third as IntArray
        val counter = manager.lockedCounter
        // Under the lock, each table id's count rises by one, and a count going from 0 to 1 marks
        // a sync as needed. Example: counts [0, 2] for ids [0, 1] become [1, 3], and only id 0
        // sets needsSync.
        val shouldSync = counter.lock.withLock {
            var added = false
            for (id in items) {
                if (counter.counts[id]++ == 0L) {
                    counter.needsSync = true
                    added = true
                }
            }
            // Also true if a sync was already pending or forced, even when this call added
            // nothing.
            added || counter.needsSync || counter.forceSync
        }
        if (shouldSync) {
            // The tracker task runs only when the lock step asked for it, and it finishes before
            // collection starts.
            val context = DatabaseContexts.resolve(manager.database, false)
            withContext(context, TrackerTask(manager, null, 18))
        }
        try {
            // When collection ends, whether normally, by cancellation or by error, the finally
            // block below runs.
            manager.invalidations.collect(
                TableChangeCollector(ChannelHolder(0), collector, fourth as Array<String>, items)
            )
        } finally {
            // Release the observer counts taken above.
            counter.lock.withLock {
                var removed = false
                for (id in items) {
                    // Mirrors the increment: a count dropping from 1 to 0 marks a sync as needed.
                    if (counter.counts[id]-- == 1L) {
                        counter.needsSync = true
                        removed = true
                    }
                }
                removed || counter.needsSync || counter.forceSync
            }
        }
    }

    private suspend fun runPlayerCollect() {
        val controller = first as PlayerController
        controller.play(second as PlaySession, third as Map<*, *>, fourth as MediaOptions).await()
    }

    private suspend fun runFeedUpdate() {
        val ownerId = (second as FeedState).ownerId
        val repository = first as FeedRepository
        val state = repository.state
        val result = repository.source.loadPage(ownerId, third as PageCursor)
        // Discards the page if the selected key or the state's owner changed during loading, so a
        // stale response cannot overwrite a newer feed.
        if (repository.selectedKey() != fourth as String || state.value.ownerId != ownerId) {
            return
        }
        result.onSuccess { page ->
            val cursor = page.cursor
            // Keeps the returned time, token and hasMore, but sets the first cursor field to 20.
            repository.cursor = PageCursor(20, cursor.time, cursor.token, cursor.hasMore)
            val items = page.items ?: emptyList()
            // Appends the page, removes hidden ids, then removes duplicates by id, keeping the
            // first occurrence. Example: current [a, b] plus page [b, c], with c hidden, gives [a,
            // b].
            state.update { current ->
                val moments = (current.moments + items)
                    .filter { it.id !in repository.hiddenIds }
                    .distinctBy { it.id }
                // An empty page ends paging even if the cursor reports more.
                current.copy(moments = moments, hasMore = page.cursor.hasMore && !items.isEmpty())
            }
        }
        result.onFailure { error ->
            if (error is CancellationException) {
                // Rethrown so cancellation stops the coroutine instead of becoming an error
                // message.
                throw error
            }
            state.update { current ->
                val message = error.message?.takeIf { !it.isBlank() }
                    ?: AppContext.getString(com.zalriren.lito.R.string.moment_list_toast2, null)
                current.copy(errorMessage = message)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runShuffleLoop(scope: CoroutineScope) {
        val stateA = third as k56<Number>
        val stateB = fourth as k56<FloatArray>
        // Indices 0..25, shuffled on each tick to pick distinct positions in the array.
        val idA = IntArray(26) { it }
        while (scope.isActive) {
            delay(50L)
            // NaN and infinite levels fail the abs check and become 0, and other levels are
            // clamped to 0..1, so duration spans 8 to 24. Example: level 0.5 gives 16.
            val level = stateA.value.toFloat().takeIf { abs(it) <= Float.MAX_VALUE }?.coerceIn(0f, 1f) ?: 0f
            val duration = level * 16f + 8f
            idA.shuffle()
            val idB = stateB.value.copyOf()
            // Three to six distinct positions get a value in [8, duration), and all other
            // positions keep their previous values.
            repeat(Random.nextInt(3, 7)) {
                idB[idA[it]] = (duration - 8f) * Random.nextFloat() + 8f
            }
            // A fresh copy is assigned rather than mutated in place, so the state receives a new
            // array on each tick.
            stateB.value = idB
        }
    }

    private suspend fun runGiftPreview(): Any {
        val preview = third as PreviewGiftEffect
        val holder = fourth as DownloadTask
        val previewId = holder.id
        val vm = second as GiftPreviewViewModel
        // 31457280 bytes = 30 MiB size limit
        val file = vm.repository.fetch(preview.url, 31457280L, 120000L, UrlPolicies.current::isUrlAllowed)
        // The file is stored on the holder before the activity check, so it stays recorded even if
        // the preview is rejected below.
        holder.file = file
        val idA = vm.downloader.store(file, 31457280L)
        coroutineContext.ensureActive()
        // The holder must still be the view model's current preview and the view model must be
        // started, otherwise nothing is applied.
        if (vm.previewState !== holder || !vm.isStarted) {
            throw CodedException("PLAYER_UNAVAILABLE", "Gift preview page is inactive")
        }
        holder.result = idA
        val source = GiftSource(LocalFile(file), idA.config, previewId, 44)
        if (!vm.preview.load(source)) {
            throw CodedException("PLAYER_UNAVAILABLE", "Gift player is unavailable")
        }
        vm.listener.onPreviewStarted(previewId)
        val map = LinkedHashMap<String, gr4>()
        JsonMaps.put(previewId, "previewId", map)
        JsonMaps.put("started", "status", map)
        return wr4(map)
    }

    private suspend fun runUploadTimeout() {
        val task = first as UploadTask
        // After 115 seconds, acts only if the task is unfinished and tryFail returns true.
        delay(115_000L)
        if (!task.done && (second as PlaybackSessionState).tryFail(CodedException("TIMEOUT", "Upload timed out"))) {
            (third as Job).cancel(CancellationException("Upload timed out"))
            (fourth as UploadManager).clear(task)
        }
    }

    private suspend fun runLifecycleObserve() {
        val observer = fourth as LifecycleRepeatObserver
        val resources = third as LifecycleOwnerRef
        val repeat = second as ImageLoader
        val idA = first as ChannelHolder
        (idA.value as FlagHolder?)?.let { it.flag = Snapshots.capture(repeat.isVisible) }
        try {
            val task = ImageLoadTask(repeat, null)
            val handle = AppContext.scopeHandle(coroutineContext)
            withContext(repeat.context, LoaderTask(repeat, task, handle, null, 18))
        } finally {
            // Removes the observer however loading ends, including cancellation.
            resources.lifecycle.removeObserver(observer)
        }
    }

    private suspend fun runWorkerNotification(): Any? {
        val tag = (second as WorkRequestBuilder).tag
        val worker = first as WorkerHolder
        val info = WorkerFutures.awaitWith(worker.foregroundInfoAsync(), worker)
            ?: throw IllegalStateException("Worker was marked important ($tag) but did not provide ForegroundInfo")
        WorkLog.get().log(ForegroundUpdates.TAG, "Updating notification for $tag")
        val holder = third as NotificationHolder
        val context = fourth as Context
        val id = worker.params.id
        val executor = holder.tasks.executor
        val update = NotificationUpdate(holder, id, info, context, 21)
        // The notification update runs on the holder's task executor, and its future is awaited as
        // the result.
        val future = FutureAdapters.create(ExecutorCallback(13, executor, update))
        return FutureSuspend.await(future)
    }

}
