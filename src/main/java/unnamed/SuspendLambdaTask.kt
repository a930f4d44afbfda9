/*
 * Implements several suspend lambdas in one class: caseIndex picks which body runs, and state
 * records where a suspended body resumes. invoke casts its arguments, calls create to build a
 * fresh copy that carries the captured values, and runs invokeSuspend on that copy with Unit. For
 * cases 1, 7 and 8, create also stores the invocation value in second or first. When a callee
 * suspends, a body returns the suspend marker. It is re-entered later with the callee's result,
 * and it reports an error for any state it does not expect.
 */
package unnamed

import android.content.Context
import android.os.Build

import com.zalriren.lito.R

import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock

// Several suspend lambdas share this class: caseIndex picks the body, state holds the resume label.
class SuspendLambdaTask : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Zero means the body has not started. Values 1 and 2 are resume labels, set just before a
     * call that may suspend, so that re-entering invokeSuspend skips work already done.
     */
    @JvmField
    var state: Int = 0

    /**
     * create passes this value on unchanged, so the copy runs the same body. Its else branch
     * treats any index other than 0 to 4 and 6 to 9 as 10.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Holds a captured value, but several bodies also overwrite it with a local (a lock or a
     * scope) before suspending, so the local survives until the resume.
     */
    @JvmField
    var first: Any? = null

    /**
     * Like first, this slot is reused to hold the source, the connection or the tables across a
     * suspension.
     */
    @JvmField
    var second: Any? = null

    /**
     * The only captured slot that is never reassigned after construction.
     */
    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, completion: Resumable?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Leaves first null. create or the body fills it later.
     */
    constructor(second: Any?, third: Any?, completion: Resumable?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.second = second
        this.third = third
    }

    /**
     * Leaves first and second null. Cases 0 and 1 fill them at run time.
     */
    constructor(third: Any?, completion: Resumable?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.third = third
    }

    /**
     * Builds a new instance for each invocation, so every run has its own state and its own spill
     * slots. The casts throw ClassCastException if a captured value has the wrong type. For
     * example, with caseIndex 1 the tracker stays in third and the DbConnection value goes into
     * second, which body 1 then reads as its connection.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        when (caseIndex) {
            0 -> return SuspendLambdaTask(third as ValueSource, completion, 0)
            1 -> {
                val task = SuspendLambdaTask(third as TableChangeTracker, completion, 1)
                task.second = value
                return task
            }
            2 -> return SuspendLambdaTask(first as DispatchingComponent, second as Function0<*>, third as TaskCallback, completion, 2)
            3 -> return SuspendLambdaTask(first as ItemEditor, second as String, third as ItemRef, completion, 3)
            4 -> return SuspendLambdaTask(first as LifecycleHost, second as ObservableState, third as ObservableState, completion, 4)
            6 -> return SuspendLambdaTask(first as GiftPreviewPage, second as PreviewRequest, third as PreviewCallback, completion, 6)
            // The invocation value goes into first, where body 7 reads it as its TaskScope.
            7 -> {
                val task = SuspendLambdaTask(second as SearchTarget, third as SearchKey, completion, 7)
                task.first = value
                return task
            }
            // Body 8 reads this stored value from first as the EmitterScope it emits through.
            8 -> {
                val task = SuspendLambdaTask(second as CallbackRegistry, third as Context, completion, 8)
                task.first = value
                return task
            }
            9 -> return SuspendLambdaTask(first as ConstraintTracker, second as JobSpec, third as ConstraintListener, completion, 9)
            else -> return SuspendLambdaTask(first as WorkLauncher, second as BackgroundWorker, third as ForegroundNotifier, completion, 10)
        }
    }

    /**
     * Case 1 expects a DbConnection and case 8 an EmitterScope. Every other index casts p1 to
     * TaskScope, although create ignores the value except in cases 1, 7 and 8.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            1 -> return (create(p1 as DbConnection, p2 as Resumable) as SuspendLambdaTask).invokeSuspend(Unit)
            8 -> return (create(p1 as EmitterScope, p2 as Resumable) as SuspendLambdaTask).invokeSuspend(Unit)
            else -> return (create(p1 as TaskScope, p2 as Resumable) as SuspendLambdaTask).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            // Takes the holder's mutex, stores the provider's value in cachedValue, resumes any
            // waiting continuation with that value, clears the waiter, and then releases the lock.
            0 -> {
                var source = third as ValueSource
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val lock: Lockable
                // State 1 means the lock was acquired after a suspension, so the mutex and the
                // source are restored from first and second.
                if (state != 0) {
                    if (state != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    source = second as ValueSource
                    lock = first as AsyncLock
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val holder = source as DeferredValueSource
                    val listener = holder.listener
                    if (listener != null) {
                        // The listener is told about the RESOLVE event before the lock is
                        // requested, not after.
                        listener.onEvent(holder, SourceEvent.RESOLVE, holder.tag)
                    }
                    val mutex = holder.mutex
                    // The mutex and the source are spilled before locking, so a contended lock
                    // that suspends can resume at state 1 with both restored.
                    first = mutex
                    second = source
                    state = 1
                    // If lock returns the marker, the mutex resumes this task later with state
                    // already at 1.
                    if (mutex.lock(this) === suspended) {
                        return suspended
                    }
                    lock = mutex
                }
                try {
                    val holder = source as DeferredValueSource
                    holder.cachedValue = holder.valueProvider.getValue()
                    val waiter = holder.waiter
                    if (waiter != null) {
                        waiter.resumeWith(holder.valueProvider.getValue())
                    }
                    holder.waiter = null
                } finally {
                    // The finally block releases the mutex even when getValue or resumeWith
                    // throws.
                    lock.unlock(null)
                }
                return Unit
            }
            // Does nothing inside an open transaction. Otherwise it works out a per-table ADD,
            // REMOVE or NO_OP under the locks and applies the ops in an IMMEDIATE transaction
            // while holding syncLock.
            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val syncLock: ReentrantLock
                val tables: ObservedTables
                var failure: Throwable? = null
                // State 2 is the resume after runTransaction suspended. The lock is still held, so
                // it is restored, and any failure carried by the result is kept so the code below
                // can still unlock.
                if (state == 2) {
                    syncLock = first as ReentrantLock
                    tables = second as ObservedTables
                    try {
                        CoroutineSupport.checkResult(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    val connection: DbConnection
                    val inTransaction: Any?
                    if (state != 0) {
                        if (state != 1) {
                            Checks.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        connection = second as DbConnection
                        CoroutineSupport.checkResult(result)
                        // At state 1 the result is the Boolean that isInTransaction resumed with.
                        inTransaction = result
                    } else {
                        CoroutineSupport.checkResult(result)
                        connection = second as DbConnection
                        second = connection
                        state = 1
                        inTransaction = connection.isInTransaction(this)
                        if (inTransaction === suspended) {
                            return suspended
                        }
                    }
                    // Inside an existing transaction nothing is synced and no lock is taken.
                    if (inTransaction as Boolean) {
                        return Unit
                    }
                    val tracker = third as TableChangeTracker
                    tables = tracker.tableStates
                    syncLock = tables.syncLock
                    // syncLock stays held across the whole sync, transaction included, and every
                    // exit below releases it once.
                    syncLock.lock()
                    var ops: Array<TableOp?>? = null
                    try {
                        tables.syncing = true
                        val receiver = tables.stateLock
                        receiver.lock()
                        try {
                            // needsSync is cleared under stateLock, so a later change to the
                            // observer counts sets it again and causes another pass.
                            if (tables.needsSync) {
                                tables.needsSync = false
                                val length = tables.observerCounts.size
                                val pending = arrayOfNulls<TableOp>(length)
                                var changed = false
                                for (i in 0 until length) {
                                    // Example: observerCounts [2,0,0] with observedFlags
                                    // [false,true,false] gives ops [ADD, REMOVE, NO_OP]. The flags
                                    // become [true,false,false] and changed is true.
                                    val observed = tables.observerCounts[i] > 0L
                                    val flags = tables.observedFlags
                                    val op: TableOp
                                    if (observed != flags[i]) {
                                        flags[i] = observed
                                        op = if (observed) TableOp.ADD else TableOp.REMOVE
                                        changed = true
                                    } else {
                                        op = TableOp.NO_OP
                                    }
                                    pending[i] = op
                                }
                                // When nothing changed, ops stays null and no transaction is
                                // started.
                                ops = if (changed) pending else null
                            } else {
                                ops = null
                            }
                        } finally {
                            receiver.unlock()
                        }
                    } catch (e: Throwable) {
                        // An error while computing ops releases syncLock here, because the release
                        // paths further down are never reached.
                        syncLock.unlock()
                        throw e
                    }
                    try {
                        if (ops != null && ops.isNotEmpty()) {
                            val task = TableSyncTask(ops, tracker, connection, null)
                            // Spilled before the call, so the state-2 resume can unlock the same
                            // lock and reset the same tables.
                            second = tables
                            first = syncLock
                            state = 2
                            val outcome = connection.runTransaction(TransactionMode.IMMEDIATE, task, this)
                            if (outcome === suspended) {
                                // The sync lock stays held until the transaction resumes this task.
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        // A failure to start or finish the transaction is deferred, so syncing is
                        // reset and the lock released before it propagates.
                        failure = e
                    }
                }
                val pendingFailure = failure
                if (pendingFailure != null) {
                    try {
                        // The failure is thrown inside this try so that the catch unlocks syncLock
                        // and then rethrows the same throwable.
                        tables.syncing = false
                        throw pendingFailure
                    } catch (e: Throwable) {
                        syncLock.unlock()
                        throw e
                    }
                }
                // On success syncing is cleared first, and the lock is released only afterwards.
                try {
                    tables.syncing = false
                } catch (e: Throwable) {
                    syncLock.unlock()
                    throw e
                }
                syncLock.unlock()
                return Unit
            }
            // Runs a BlockTask built from the action and the callback on the component's
            // workContext, suspending until it finishes. Its result is dropped and Unit is
            // returned.
            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val workContext = (first as DispatchingComponent).workContext
                    val action = second as Function0<*>
                    val callback = third as TaskCallback
                    val block = BlockTask(action, callback, null, 18)
                    state = 1
                    if (CoroutineSupport.runWith(workContext, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Runs a StoreUpdateTask for the item's id, the store and the string on the background
            // dispatcher, waits for it, and returns Unit.
            3 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val store = (first as ItemEditor).store
                    val str = second as String
                    val itemId = (third as ItemRef).id
                    state = 1
                    val primaryDispatcher = DispatcherDefaults.primary
                    val outcome = ContextRunner.runIn(DispatcherPool.background, StoreUpdateTask(itemId, store, str, null), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Hands the host's lifecycle, the STARTED stage and a block built from the two states
            // to repeatOnLifecycle. It returns Unit once that call completes.
            4 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val lc = (first as LifecycleHost).getLifecycle()
                    val firstState = second as ObservableState
                    val secondState = third as ObservableState
                    val block = ScopedTask(firstState, secondState, null, 5)
                    state = 1
                    if (LifecycleSupport.repeatOnLifecycle(lc, LifecycleStage.STARTED, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Case 5 (the chat's voice record) is VoiceRecordTask.
            6 -> {
                // Unlike most bodies, this one returns the scoped task's result rather than Unit.
                val page = first as GiftPreviewPage
                if (state != 0) {
                    if (state == 1) {
                        CoroutineSupport.checkResult(result)
                        // On resume, the value that the scoped task produced is passed straight
                        // through.
                        return result
                    }
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineSupport.checkResult(result)
                // An inactive page fails with a coded exception before reset is called, so nothing
                // is started.
                val isActive = page.active
                if (!isActive) {
                    val error = CodedException("PLAYER_UNAVAILABLE", "Gift preview page is inactive")
                    throw error
                }
                page.reset()
                val request = second as PreviewRequest
                val callback = third as PreviewCallback
                val task = PreviewTask(request, page, callback, null, 12)
                state = 1
                val await = Coroutines.runScoped(task, this)
                // Either the finished value or the suspend marker goes straight back to the
                // caller.
                return await
            }
            7 -> {
                val scope = first as TaskScope
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                // States 0 and 1 are treated alike: both start a fresh lookup.
                if (state == 0 || state == 1) {
                    CoroutineSupport.checkResult(result)
                    // Retries the lookup every 16 ms until it yields a hit.
                    do {
                        val target = second as SearchTarget
                        val key = third as SearchKey
                        var found: Any? = try {
                            Searches.find(target, key)
                        } catch (e3: Throwable) {
                            // A throwing lookup is wrapped and then mapped to null, so errors
                            // count as a miss and polling continues.
                            CaughtFailure(e3)
                        }
                        if (found is CaughtFailure) {
                            found = null
                        }
                        val hit = found as SearchHit?
                        if (hit != null) {
                            return hit
                        }
                        // The scope is spilled and state set to 1 before the delay, so the resume
                        // re-enters this loop.
                        first = scope
                        state = 1
                    } while (Coroutines.delay(16L, this) !== suspended)
                    // Reached only when the delay suspended. Its resume restarts the loop at state
                    // 1.
                    return suspended
                }
                Checks.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Registers an emitter on the callback source with the context, then suspends in
            // awaitClose until the producer closes, passing it an action that removes that
            // emitter.
            8 -> {
                val registry = second as CallbackRegistry
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val producer = first as EmitterScope
                    val emitter = ScopeSender(producer, 3)
                    (registry.source as CallbackSource).register(third as Context, CallbackExecutor(1), emitter)
                    // The removal action captures the same registry and emitter, so the callback
                    // that is removed is the one registered above.
                    val unregister = RemoveCallbackAction(2, registry, emitter)
                    state = 1
                    if (ChannelSupport.awaitClose(producer, unregister, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Collects the tracker's signals for the job spec into a collector that wraps the
            // listener. It returns Unit once collection ends.
            9 -> {
                val spec = second as JobSpec
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val signals = (first as ConstraintTracker).track(spec)
                    val listener = third as ConstraintListener
                    val collector = ConstraintCollector(26, listener, spec)
                    state = 1
                    if (signals.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // Optionally runs a preliminary ScopedTask, then calls startWork and waits for the
                // worker's result.
                val worker = second as BackgroundWorker
                val launcher = first as WorkLauncher
                val permutation = launcher.spec
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        // State 2 is the resume from awaitResult, and its value is returned
                        // unchanged.
                        if (state == 2) {
                            CoroutineSupport.checkResult(result)
                            return result
                        }
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val file = launcher.context
                    val ifcNS = third as ForegroundNotifier
                    val context = launcher.executors
                    state = 1
                    // The preliminary step runs only for expedited specs on API levels below 31.
                    // Otherwise outcome is Unit and the code moves straight on to starting the
                    // work.
                    val isExpedited = permutation.expedited && Build.VERSION.SDK_INT < 31
                    val outcome: Any?
                    if (isExpedited) {
                        val shadow = context.taskExecutor
                        // The launcher's task executor is adapted to a coroutine context, so the
                        // ScopedTask runs on it.
                        val scope = ExecutorContexts.asContext(shadow)
                        val spellreferences = ScopedTask(worker, permutation, ifcNS, file, null, 9)
                        outcome = ContextRunner.runIn(scope, spellreferences, this)
                    } else {
                        outcome = Unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val spellreferences2 = WorkLaunch.TAG
                WorkLog.get().debug(spellreferences2, "Starting work for ".plus(permutation.workerClassName))
                // startWork is called on this path whether or not the preliminary step ran, and
                // only after it has completed.
                val future = worker.startWork()
                // State becomes 2 before awaitResult, so a suspended wait resumes into the branch
                // that returns the result.
                state = 2
                return WorkLaunch.awaitResult(future, worker, this)
            }
        }
    }
}
