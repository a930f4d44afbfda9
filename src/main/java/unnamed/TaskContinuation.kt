/*
 * Runs one of thirty suspendable bodies, chosen by caseIndex: remote config calls, download
 * bookkeeping, drag callbacks, screen-model event collection, preference reads and writes, and a
 * few single-purpose tasks. A caller builds an instance with up to three captured values in first,
 * second and third. invoke casts its two arguments, calls create to get a fresh copy bound to the
 * given completion handle, and runs invokeSuspend on that copy with Unit. invokeSuspend is a
 * resumable state machine: label records the suspension point last reached, and first and second
 * are reused to carry values across a suspension. When a called suspend function returns
 * COROUTINE_SUSPENDED, the body returns that marker and is later re-entered with the awaited
 * result.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import android.webkit.WebSettings

import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException

import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Suspend block shared by several call sites; [caseIndex] selects which body runs.
 */
class TaskContinuation : SuspendBlock, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine: 0 before the first run, then the number of the suspension
     * point last reached. Most bodies accept only 0 and 1; cases 4 and 13 also use 2, and cases 21
     * and 25 use up to 3. Any value a body does not expect goes to Errors.illegalState, and if
     * that returns, the body returns null.
     */
    @JvmField var label: Int = 0
    /**
     * Fixed at construction and read by create, invoke and invokeSuspend to pick the body. Values
     * 0 and 1 come from the two typed constructors. Any value outside 0–28 falls to the
     * measurement-registration branch, which create rebuilds with index 29.
     */
    @JvmField val caseIndex: Int
    /**
     * Starts as a captured value for most cases or as the value passed to invoke, but several
     * bodies overwrite it to keep something alive across a suspension. Examples are the prepared
     * download in case 4, the channel in case 17, the outcome in cases 21 and 25 and the holder in
     * case 28. Some bodies set it to null once it is no longer needed.
     */
    @JvmField var first: Any? = null
    /**
     * Usually a captured argument; case 17 reuses it to keep the channel iterator across
     * suspensions, and case 28 clears it after moving the holder to first.
     */
    @JvmField var second: Any? = null
    /**
     * Last captured value; being a val, no body reassigns it, and create passes it to the new
     * copy.
     */
    @JvmField val third: Any?

    constructor(service: ConfigService, completion: ContinuationHandle, parameters: Map<*, *>, request: SessionRequest) : super(2, completion) {
        caseIndex = 0
        first = service
        second = parameters
        third = request
    }

    /**
     * Binds case 1; its parameter order differs from case 0, but the fields end up in the same
     * layout: service, parameters, request.
     */
    constructor(service: ConfigService, completion: ContinuationHandle, request: ConfigRequest, parameters: Map<*, *>) : super(2, completion) {
        caseIndex = 1
        first = service
        third = request
        second = parameters
    }

    /**
     * Single-value form used by cases 17 and 28; first and second start as null. For case 28,
     * create later stores the invoke argument in second.
     */
    constructor(captured: Any?, completion: ContinuationHandle, index: Int) : super(2, completion) {
        caseIndex = index
        third = captured
    }

    /**
     * Two-value form; for cases 3, 6, 7, 11, 16 and 26, create then puts the invoke argument into
     * first, where the body reads it. Cases 21 and 25 use this form without an invoke argument.
     */
    constructor(argument: Any?, captured: Any?, completion: ContinuationHandle, index: Int) : super(2, completion) {
        caseIndex = index
        second = argument
        third = captured
    }

    /**
     * Three-value form, used by cases whose body needs nothing from invoke except the completion.
     */
    constructor(owner: Any?, argument: Any?, captured: Any?, completion: ContinuationHandle, index: Int) : super(2, completion) {
        caseIndex = index
        first = owner
        second = argument
        third = captured
    }

    /**
     * Returns a new instance of the same case bound to completion, so each run starts at label 0
     * and shares no progress with this instance. The casts only restore field types. Where a body
     * reads the scope, event or holder passed to invoke, create stores that value after
     * construction.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        val index = caseIndex
        val captured = third
        when (index) {
            0 -> return TaskContinuation(first as ConfigService, completion, second as Map<*, *>, captured as SessionRequest)
            1 -> return TaskContinuation(first as ConfigService, completion, captured as ConfigRequest, second as Map<*, *>)
            2 -> return TaskContinuation(first as EventsScreenModel?, second as NavigationState?, captured as Navigator?, completion, 2)
            3 -> {
                val continuation = TaskContinuation(second as DownloadWorker?, captured as DownloadTask?, completion, 3)
                // The progress event passed to invoke goes into first, where invokeSuspend case 3
                // reads its counts.
                continuation.first = value
                return continuation
            }
            4 -> return TaskContinuation(second as DownloadManager?, captured as DownloadRequest?, completion, 4)
            5 -> return TaskContinuation(first as DownloadManager?, second as File?, captured as StorageKind?, completion, 5)
            6 -> {
                val continuation = TaskContinuation(second as DragHandler?, captured as DraggableNode?, completion, 6)
                continuation.first = value
                return continuation
            }
            7 -> {
                val continuation = TaskContinuation(second as DraggableNode?, captured as DragStoppedEvent?, completion, 7)
                continuation.first = value
                return continuation
            }
            8 -> return TaskContinuation(first as ListScreenModel?, second as MutableObservable?, captured as MutableObservable?, completion, 8)
            9 -> return TaskContinuation(first as SettingsScreenModel?, second as Navigator?, captured as MutableObservable?, completion, 9)
            10 -> return TaskContinuation(first as DetailScreenModel?, second as MutableObservable?, captured as MutableObservable?, completion, 10)
            11 -> {
                val continuation = TaskContinuation(second as List<*>?, captured as ImportScreenModel?, completion, 11)
                continuation.first = value
                return continuation
            }
            12 -> return TaskContinuation(first as DialogScreenModel?, second as Navigator?, captured as Function0<*>?, completion, 12)
            13 -> return TaskContinuation(first as CoroutineContext?, second as Stream?, captured as ValueHolder?, completion, 13)
            14 -> return TaskContinuation(first as InteractionSink?, second as Interaction?, captured as DoneCallback?, completion, 14)
            15 -> return TaskContinuation(first as TabModel?, second as ListScrollState?, captured as String?, completion, 15)
            16 -> {
                val continuation = TaskContinuation(second as SyncController?, captured as SyncCommand?, completion, 16)
                continuation.first = value
                return continuation
            }
            17 -> return TaskContinuation(captured as SignalChannel?, completion, 17)
            18 -> return TaskContinuation(first as PagerController?, second as BusyGuard?, captured as MutableObservable?, completion, 18)
            19 -> return TaskContinuation(first as RecordService?, second as RecordRef?, captured as String?, completion, 19)
            20 -> return TaskContinuation(first as ObservableValue?, second as List<*>?, captured as MutableObservable?, completion, 20)
            21 -> return TaskContinuation(second as ToggleScreenModel?, captured as ToggleRequest?, completion, 21)
            // third is passed without a cast because case 22 returns it as the fallback when no
            // stored preference exists, so it may be of any type.
            22 -> return TaskContinuation(first as SettingsStore?, second as PreferenceKey?, third, completion, 22)
            23 -> return TaskContinuation(first as SettingsStore?, second as PreferenceKey?, captured as Long?, completion, 23)
            24 -> return TaskContinuation(first as LanguageScreenModel?, second as Navigator?, captured as MutableObservable?, completion, 24)
            25 -> return TaskContinuation(second as LanguageScreenModel?, captured as Language?, completion, 25)
            26 -> {
                val continuation = TaskContinuation(second as Function2<*, *, *>?, captured as ResultSink?, completion, 26)
                continuation.first = value
                return continuation
            }
            27 -> return TaskContinuation(first as SyncService?, second as String?, captured as ValueRef?, completion, 27)
            28 -> {
                // Case 28 stores the invoke argument in second rather than first; its body reads
                // the holder from second and moves it to first before suspending.
                val continuation = TaskContinuation(captured as Context?, completion, 28)
                continuation.second = value
                return continuation
            }
            else -> return TaskContinuation(first as MeasurementApi?, second as Uri?, captured as InputEvent?, completion, 29)
        }
    }

    /**
     * Two-argument entry point: p1 is the receiver value (scope, event or holder) and p2 the
     * completion. The cast on p1 differs by case only to match what each body reads. The body's
     * return value is passed back unchanged, except for cases 9, 12 and 24.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            3 -> return (create(p1 as ProgressEvent?, p2 as ContinuationHandle) as TaskContinuation).invokeSuspend(Unit)
            6 -> return (create(p1 as DragEventScope?, p2 as ContinuationHandle) as TaskContinuation).invokeSuspend(Unit)
            // These three bodies collect an event source, return the suspended marker, and on
            // resume at label 1 only throw through NeverCompletes.failure. invoke therefore
            // discards their result and always reports COROUTINE_SUSPENDED.
            9, 12, 24 -> {
                (create(p1 as TaskScope?, p2 as ContinuationHandle) as TaskContinuation).invokeSuspend(Unit)
                return SuspendState.COROUTINE_SUSPENDED
            }
            28 -> return (create(p1 as ValueHolder?, p2 as ContinuationHandle) as TaskContinuation).invokeSuspend(Unit)
            else -> return (create(p1 as TaskScope?, p2 as ContinuationHandle) as TaskContinuation).invokeSuspend(Unit)
        }
    }

    /**
     * Runs or resumes the body for caseIndex. Each body sets label before calling a suspend
     * function, so a later resume with that call's result lands in the matching branch. Every
     * branch passes result through CoroutineSupport.checkResult before using it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            // Session config: gets the api from the service and awaits the call. await's return is
            // handed back unchecked, because the value or COROUTINE_SUSPENDED is exactly what
            // invokeSuspend must return in either case.
            0 -> {
                val step = label
                val value: Any?
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.checkResult(result)
                        value = result
                    } else {
                        // value is set to null only so the branch has a value if
                        // Errors.illegalState returns normally.
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    CoroutineSupport.checkResult(result)
                    val api = (first as ConfigService).api()
                    val call = api.sessionConfig(second as Map<*, *>, third as SessionRequest)
                    // label must be 1 before await, so a later resume returns the awaited result
                    // through the step == 1 branch.
                    label = 1
                    value = (call as ApiCallImpl).await(this)
                }
                return value
            }
            // Same shape as case 0, but calls config with the request first and the parameters
            // second.
            1 -> {
                val step = label
                val value: Any?
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.checkResult(result)
                        value = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    CoroutineSupport.checkResult(result)
                    val call = (first as ConfigService).api().config(third as ConfigRequest, second as Map<*, *>)
                    label = 1
                    value = (call as ApiCallImpl).await(this)
                }
                return value
            }
            // Collects the screen model's events with collectLatest into an EventsCollector built
            // from the navigation state and navigator. Unit is returned once collection ends, on
            // either the direct or the resumed path.
            2 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val events = (first as EventsScreenModel).events
                    val collector = EventsCollector(second as NavigationState?, third as Navigator?, null)
                    label = 1
                    // collectLatest is given this as its continuation, so if it suspends, the body
                    // resumes at label 1 and only checks the result.
                    if (CoroutineSupport.collectLatest(events, collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Records download progress: takes the downloaded and total counts from the event
            // passed to invoke, adds the current time and the task id, and runs a ProgressWriter
            // in the manager's database through DbRunner.
            3 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val event = first as ProgressEvent
                    val manager = (second as DownloadWorker).manager
                    val taskId = (third as DownloadTask).id
                    val downloaded = event.downloaded
                    val total = event.total
                    // Only the two counts are needed after this point, so the event is dropped
                    // from first before the write can suspend.
                    first = null
                    label = 1
                    // The timestamp is taken just before the write, in epoch milliseconds, so it
                    // reflects when the progress was stored rather than when the event was built.
                    val currentTimeMillis = System.currentTimeMillis()
                    val written = DbRunner.perform(this, manager.dao.database, ProgressWriter(downloaded, total, currentTimeMillis, taskId), false, true)
                    if (written === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Checks whether a download request may proceed. Step 0 prepares the request and looks
            // it up by dedupe key, step 1 examines that match, and step 2 looks up its destination
            // path. The result is the existing task, or null when neither lookup blocks the
            // request.
            4 -> {
                val dao = (second as DownloadManager).dao
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                val destinationOwner: Any?
                if (step == 2) {
                    CoroutineSupport.checkResult(result)
                    destinationOwner = result
                } else {
                    val prepared: PreparedDownload
                    val found: Any?
                    if (step != 0) {
                        if (step != 1) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // On resume at label 1, the prepared request is recovered from first,
                        // where it was stored before the dedupe lookup suspended.
                        prepared = first as PreparedDownload
                        CoroutineSupport.checkResult(result)
                        found = result
                    } else {
                        CoroutineSupport.checkResult(result)
                        prepared = DownloadManager.prepare(third as DownloadRequest)
                        val dedupeKey = prepared.dedupeKey
                        // prepared is kept in first because step 1 must compare its request hash
                        // after the lookup returns.
                        first = prepared
                        label = 1
                        found = DbExecutor.perform(this, dao.database, DownloadLookup(dedupeKey, 11), true, false)
                        if (found === suspended) {
                            return suspended
                        }
                    }
                    val entity = found as DownloadEntity?
                    if (entity != null) {
                        // A row with the same dedupe key but a different request hash is rejected
                        // with DEDUPE_KEY_CONFLICT. Equal hashes mean the stored task is returned
                        // instead of creating a new one.
                        if (entity.requestHash() != prepared.requestHash()) {
                            throw DownloadException(DownloadError.DEDUPE_KEY_CONFLICT,
                                    "Dedupe key already belongs to a different download request")
                        }
                        val task = DownloadMapper.toTask(entity)
                        // A SUCCEEDED task whose output is no longer present yields null directly,
                        // skipping the destination check, rather than handing back a finished task
                        // without its file.
                        if (task.status == DownloadStatus.SUCCEEDED && !DownloadManager.isOutputPresent(task)) {
                            return null
                        }
                        return task
                    }
                    val path = prepared.destination.path
                    // prepared is not needed after the path is read, so first is cleared before
                    // the second lookup.
                    first = null
                    label = 2
                    destinationOwner = DbExecutor.perform(this, dao.database, DownloadLookup(path, 10), true, false)
                    if (destinationOwner === suspended) {
                        return suspended
                    }
                }
                // Any row owning the destination path raises DESTINATION_CONFLICT; with none, null
                // reports that no existing download blocks the request.
                if (destinationOwner != null) {
                    throw DownloadException(DownloadError.DESTINATION_CONFLICT,
                            "Destination is already used by another download task")
                }
                return null
            }
            // Lists the stored downloads for one folder and storage kind, then maps each entity to
            // a task. Entities come back from DbRunner as an iterable and are converted one by one
            // in order.
            5 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                val rows: Any?
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                    rows = result
                } else {
                    CoroutineSupport.checkResult(result)
                    val dao = (first as DownloadManager).dao
                    // The folder is canonicalised and given a trailing separator before the query;
                    // for example, /data/files becomes /data/files/, which /data/files2/a does not
                    // start with.
                    val folder = Texts.concat((second as File).canonicalPath, File.separator)
                    val kind = (third as StorageKind).name
                    label = 1
                    rows = DbRunner.perform(this, dao.database, CapturedBlock(20, kind, folder), true, false)
                    if (rows === suspended) {
                        return suspended
                    }
                }
                val entities = rows as Iterable<*>
                // The initial capacity comes from CollectionSupport.sizeOrDefault with 10; it only
                // presizes the list, which still grows if more entities arrive.
                val tasks = ArrayList<Any?>(CollectionSupport.sizeOrDefault(entities, 10))
                for (entity in entities) {
                    tasks.add(DownloadMapper.toTask(entity as DownloadEntity))
                }
                return tasks
            }
            // Runs the drag handler with a block built from the drag scope passed to invoke and
            // the node, and returns Unit once the handler finishes.
            6 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val scope = first as DragEventScope?
                    val handler = second as DragHandler
                    val node = third as DraggableNode?
                    val block = CapturedBlock(22, scope, node)
                    label = 1
                    // If the handler suspends, the body resumes at label 1 and only checks the
                    // result.
                    if (handler.invoke(block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Reports the end of a drag to the node's onDragStopped callback, passing the scope
            // from invoke and a single-axis speed derived from the event's velocity.
            7 -> {
                val node = second as DraggableNode
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val scope = first as TaskScope?
                    val callback = node.onDragStopped
                    val velocity = (third as DragStoppedEvent).velocity
                    // The velocity is negated when reverseDirection is set. For example, (120,
                    // -300) becomes (-120, 300).
                    val adjusted = VelocityMath.times(if (node.reverseDirection) -1.0f else 1.0f, velocity)
                    val orientation = node.orientation
                    // Vertical nodes use the y component and all others use x; a reversed vertical
                    // node with velocity (120, -300) therefore reports 300.
                    val speed = if (orientation == DragOrientation.Vertical) VelocityMath.y(adjusted) else VelocityMath.x(adjusted)
                    label = 1
                    if (callback.call(scope, speed, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Collects the list model's updates into a StateSync over the two observables. Case 10
            // does the same for the detail model with a different final StateSync argument.
            8 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val updates = (first as ListScreenModel).updates
                    // Collection ends only when updates completes; until then the body stays
                    // suspended at label 1.
                    val sync = StateSync(second as MutableObservable?, third as MutableObservable?, 0)
                    label = 1
                    if (updates.collect(sync, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Collects the settings model's event source into an EventRouter and returns
            // COROUTINE_SUSPENDED whatever collect returns. A resume at label 1 is turned into a
            // thrown NeverCompletes.failure, so this body has no normal completion.
            9 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        throw NeverCompletes.failure(result)
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineSupport.checkResult(result)
                val events = (first as SettingsScreenModel).events
                val router = EventRouter(second as Navigator?, third as MutableObservable?, 0)
                label = 1
                // collect's return value is ignored; the fixed suspended marker below is what the
                // caller sees.
                events.source.collect(router, this)
                return suspended
            }
            10 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val updates = (first as DetailScreenModel).updates
                    val sync = StateSync(second as MutableObservable?, third as MutableObservable?, 1)
                    label = 1
                    if (updates.collect(sync, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Imports a list of URIs concurrently and then updates the import state. One async job
            // per URI is started on the io dispatcher in the scope passed to invoke, and all of
            // them are awaited together.
            11 -> {
                val model = third as ImportScreenModel
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val scope = first as TaskScope?
                    val uris = second as List<*>
                    val jobs = ArrayList<Any?>(CollectionSupport.sizeOrDefault(uris, 10))
                    for (uri in uris) {
                        // Each job gets its own ImportBlock for the model and one URI; an empty
                        // list starts no jobs and goes straight to awaitAll with an empty list.
                        jobs.add(Jobs.async(scope, AppDispatchers.io, null, ImportBlock(model, uri as Uri?, null, 10), 2))
                    }
                    // The scope is not used after the jobs start, so first is cleared before
                    // awaitAll can suspend.
                    first = null
                    label = 1
                    if (FlowSupport.awaitAll(jobs, this) === suspended) {
                        return suspended
                    }
                }
                val state = model.state
                // Compare-and-set retry loop: it rereads the state and retries the copy until no
                // other writer changed the state in between, so neither update is lost.
                while (true) {
                    val value = state.getValue()
                    if (state.compareAndSet(value, ImportState.copy(value as ImportState?, null, false, false, 5))) {
                        break
                    }
                }
                return Unit
            }
            // Same pattern as case 9 for the dialog model: events go to a CallbackBlock holding
            // the navigator and the captured function, and a resume at label 1 only throws.
            12 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        throw NeverCompletes.failure(result)
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineSupport.checkResult(result)
                val events = (first as DialogScreenModel).events
                val callback = CallbackBlock(5, second as Navigator?, third as Function0<*>?)
                label = 1
                events.source.collect(callback, this)
                return suspended
            }
            // Collects a stream into the holder. With the empty context it collects in place
            // (label 1); otherwise it runs a StateCollectBlock on the given context through
            // Jobs.withContext (label 2). Both resume points only check the result and return
            // Unit.
            13 -> {
                val holder = third as ValueHolder?
                val stream = second as Stream
                val context = first as CoroutineContext
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step == 0) {
                    CoroutineSupport.checkResult(result)
                    // EmptyCoroutineContext means no context switch was requested, so the
                    // withContext hop is skipped.
                    if (context == EmptyCoroutineContext) {
                        val collector = StateCollector(holder, 0)
                        label = 1
                        if (stream.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } else {
                        // The block receives the stream and holder itself, so the same collection
                        // happens, just inside the given context.
                        val block = StateCollectBlock(stream, holder, null, 0)
                        label = 2
                        if (Jobs.withContext(context, block, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (step != 1 && step != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                }
                return Unit
            }
            // Emits an interaction into the sink, then calls notifyDone on the callback if one was
            // given. The callback runs only after emit returns, whether directly or on resume.
            14 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val sink = first as InteractionSink
                    val interaction = second as Interaction?
                    label = 1
                    if (sink.emit(interaction, this) === suspended) {
                        return suspended
                    }
                }
                // A null callback is allowed; the body then just returns Unit after emitting.
                val callback = third as DoneCallback?
                if (callback != null) {
                    callback.notifyDone()
                }
                return Unit
            }
            // Scrolls a list so the tab whose key equals third becomes fully visible. index stays
            // -1 when the model, its items or a matching key is missing, and then no scroll
            // happens.
            15 -> {
                val scrollState = second as ListScrollState
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step == 0) {
                    CoroutineSupport.checkResult(result)
                    val tabs = first as TabModel?
                    var index = -1
                    if (tabs != null) {
                        val items = tabs.items as List<*>?
                        if (items != null) {
                            val key = third as String?
                            var position = 0
                            // Linear search that stops at the first equal key. The comparison uses
                            // ==, so a null key matches an item whose key is null.
                            for (item in items) {
                                if ((item as TabItem).key == key) {
                                    index = position
                                    break
                                }
                                position++
                            }
                        }
                    }
                    val layoutInfo = scrollState.layoutInfo()
                    var match: Any? = null
                    // Finds the visible entry for that index; if none is found, the tab is off
                    // screen and fullyVisible stays false.
                    val iterator = layoutInfo.visibleItems.iterator()
                    while (iterator.hasNext()) {
                        val candidate = iterator.next()
                        if ((candidate as VisibleItem).index == index) {
                            match = candidate
                            break
                        }
                    }
                    val visible = match as VisibleItem?
                    var fullyVisible = false
                    if (visible != null) {
                        // Offset and size are packed; the low 32 bits hold the main-axis value.
                        val start = (visible.offset and 0xffffffffL).toInt()
                        // Fully visible means the item starts at or after viewportStart and ends
                        // at or before viewportEnd. For example, offset 40 with size 100 in a
                        // viewport of 0–120 ends at 140 > 120, so the list scrolls.
                        if (start >= layoutInfo.viewportStart && start + (visible.size and 0xffffffffL).toInt() <= layoutInfo.viewportEnd) {
                            fullyVisible = true
                        }
                    }
                    // Scrolls only when a tab was found and is not already fully visible, so a tab
                    // already on screen causes no movement.
                    if (index >= 0 && !fullyVisible) {
                        label = 1
                        if (ListScrollState.scrollTo(scrollState, index, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                }
                return Unit
            }
            // Starts a SyncBlock job for the controller in the scope passed to invoke, then
            // applies the command. The job is not awaited here, and its handle is not kept.
            16 -> {
                val controller = second as SyncController
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    // The scope is needed only to start the job, so first is cleared right after,
                    // before apply can suspend.
                    val scope = first as TaskScope?
                    Jobs.async(scope, null, null, SyncBlock(controller, null, 1), 3)
                    val command = third as SyncCommand?
                    first = null
                    label = 1
                    if (controller.apply(command, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Consumes signals from a channel until it has no more elements. Each element clears
            // ApplyFlags.pending and applies pending snapshot changes if the global snapshot has
            // modifications. At the end the channel is cancelled; on failure it is cancelled with
            // that failure as the cause, and the failure is rethrown.
            17 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                val channel: ReceivingChannel
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    channel = first as ReceivingChannel
                } else {
                    CoroutineSupport.checkResult(result)
                    channel = third as SignalChannel
                }
                try {
                    val iterator: SignalIterator
                    var hasNext: Any?
                    if (step != 0) {
                        iterator = second as SignalIterator
                        CoroutineSupport.checkResult(result)
                        hasNext = result
                    } else {
                        iterator = SignalIterator(channel as SignalChannel)
                        // channel and iterator are stored in first and second before every
                        // hasNext, because a resume at label 1 rebuilds both locals from those
                        // fields.
                        first = channel
                        second = iterator
                        label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    // Each received signal applies pending snapshot changes.
                    while (hasNext as Boolean) {
                        iterator.next()
                        ApplyFlags.pending.set(false)
                        // The modified check is done while holding SnapshotRegistry.lock, while
                        // applyPending is called after the lock is released.
                        val changed = synchronized(SnapshotRegistry.lock) {
                            val modified = SnapshotRegistry.global.modified
                            modified != null && modified.hasChanges()
                        }
                        if (changed) {
                            SnapshotRegistry.applyPending()
                        }
                        first = channel
                        second = iterator
                        label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    // Normal end of input: the channel is cancelled without a cause once hasNext
                    // reports false.
                    channel.cancel(null)
                    return Unit
                } catch (failure: Throwable) {
                    // A failure that is not already a cancellation is wrapped in one carrying the
                    // original as its cause. The original throwable, not the wrapper, is what
                    // propagates.
                    val cancellation = failure as? CancellationException
                            ?: Cancellations.create("Channel was consumed, consumer had failed", failure)
                    channel.cancel(cancellation)
                    throw failure
                }
            }
            // Once the selection is found active, it scrolls the pager to page 0 when the
            // selection has items, or resets the pager when it has none. From that point on,
            // guard.release runs on every exit path, normal or failing.
            18 -> {
                val guard = second as BusyGuard
                val selection = third as ObservableValue
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failure delivered on resume also releases the guard before being rethrown.
                    try {
                        CoroutineSupport.checkResult(result)
                    } catch (failure: Throwable) {
                        guard.release()
                        throw failure
                    }
                } else {
                    CoroutineSupport.checkResult(result)
                    // An inactive selection ends the body immediately with Unit, before the items
                    // are read.
                    if (!(selection.getValue() as SelectionState).active) {
                        return Unit
                    }
                    val empty = try {
                        (selection.getValue() as SelectionState).items.isEmpty()
                    } catch (failure: Throwable) {
                        guard.release()
                        throw failure
                    }
                    val pager = first as PagerController
                    try {
                        if (empty) {
                            // Reset does not suspend, so the empty case goes straight to the
                            // release below.
                            PagerController.reset(pager)
                        } else {
                            label = 1
                            if (pager.scrollTo(0, this) === suspended) {
                                return suspended
                            }
                        }
                    } catch (failure: Throwable) {
                        guard.release()
                        throw failure
                    }
                }
                guard.release()
                return Unit
            }
            // Fetches a record by id with an optional query string through the service's client.
            // On resume, the awaited Outcome is unwrapped to its value before the final check.
            19 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                val outcome: Any?
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                    outcome = (result as Outcome).value
                } else {
                    CoroutineSupport.checkResult(result)
                    val client = (first as RecordService).client
                    val id = (second as RecordRef).id
                    val query = third as String?
                    label = 1
                    outcome = client.fetch(id, this, query)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The fetched value is passed through checkResult once more before being returned,
                // on both the direct and the resumed path.
                CoroutineSupport.checkResult(outcome)
                return outcome
            }
            // Turns the source observable into a flow through a SnapshotReader, passes it through
            // FlowOps.distinct, and collects it into a CallbackBlock with the list and target
            // observable.
            20 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    // A null source is passed through as is, without a check.
                    val source = first as ObservableValue?
                    val stream = FlowOps.distinct(FlowSupport.snapshot(SnapshotReader(source, 0)))
                    val callback = CallbackBlock(10, second as List<*>?, third as MutableObservable?)
                    label = 1
                    if (stream.collect(callback, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Saves a toggle through the repository and updates the screen state. Label 1 follows
            // update, 2 follows sending ToggleSaved, and 3 follows error handling. Every exit,
            // including a thrown failure, ends by resetting the state with the same copy call.
            21 -> {
                val model = second as ToggleScreenModel
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step == 0) {
                    CoroutineSupport.checkResult(result)
                } else if (step != 1 && step != 2 && step != 3) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    if (step == 3) {
                        CoroutineSupport.checkResult(result)
                    } else {
                        val outcome: Any?
                        if (step == 2) {
                            // On resume after the send, the outcome saved in first is restored so
                            // the failure check below sees the same value.
                            outcome = first
                            CoroutineSupport.checkResult(result)
                        } else {
                            if (step == 1) {
                                CoroutineSupport.checkResult(result)
                                outcome = (result as Outcome).value
                            } else {
                                val repository = model.repository
                                val request = third as ToggleRequest
                                val option = request.option
                                val enabled = request.enabled
                                label = 1
                                outcome = repository.update(option, enabled, this)
                                if (outcome === suspended) {
                                    return suspended
                                }
                            }
                            // Only a successful outcome updates the toggle info and sends
                            // ToggleSaved; a failure goes straight to the exceptionOf check.
                            if (outcome !is OutcomeFailure) {
                                val toggled = outcome as ToggleResult
                                val state = model.state
                                do {
                                    val value = state.getValue()
                                    val current = value as ToggleState
                                    val info = current.current
                                    // With no current info, the field stays null rather than being
                                    // built from the result alone.
                                    val updated = if (info != null) {
                                        ToggleInfo(toggled.option, toggled.enabled, info.defaultOption, info.choices)
                                    } else {
                                        null
                                    }
                                } while (!state.compareAndSet(value, ToggleState.copy(current, updated, null, 0, false, false, false, false, 94)))
                                val events = model.events
                                val saved = ToggleSaved.instance
                                // outcome is kept in first across the send so that label 2 can
                                // restore it.
                                first = outcome
                                label = 2
                                if (events.send(this, saved) === suspended) {
                                    return suspended
                                }
                            }
                        }
                        // handleError runs only when exceptionOf gives a throwable, and it
                        // suspends at label 3.
                        val failure = Outcome.exceptionOf(outcome)
                        if (failure != null) {
                            first = outcome
                            label = 3
                            if (model.handleError(failure, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                } catch (failure: Throwable) {
                    // The failure path applies the same state reset as normal completion before
                    // rethrowing, so both exits leave the state alike.
                    val state = model.state
                    while (true) {
                        val value = state.getValue()
                        if (state.compareAndSet(value, ToggleState.copy(value as ToggleState?, null, null, 0, false, false, false, false, 111))) {
                            break
                        }
                    }
                    throw failure
                }
                // Normal exit: the same retry-until-set reset used in the catch block.
                val state = model.state
                while (true) {
                    val value = state.getValue()
                    if (state.compareAndSet(value, ToggleState.copy(value as ToggleState?, null, null, 0, false, false, false, false, 111))) {
                        break
                    }
                }
                return Unit
            }
            // Reads one preference: takes the first snapshot of the data store's data and returns
            // the stored value for the key.
            22 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                val snapshot: Any?
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                    snapshot = result
                } else {
                    CoroutineSupport.checkResult(result)
                    val data = (first as SettingsStore).dataStore.getData()
                    label = 1
                    snapshot = FlowTerminal.firstOrNull(data, this)
                    if (snapshot === suspended) {
                        return suspended
                    }
                }
                // A missing snapshot and a missing value are handled alike.
                val preferences = snapshot as PreferenceSnapshot?
                if (preferences != null) {
                    val value = preferences.get(second as PreferenceKey?)
                    if (value != null) {
                        return value
                    }
                }
                // Fallback used in either case is the captured third, passed from create without a
                // cast.
                return third
            }
            // Writes a long preference through CoroutineSupport.edit with an EditBlock for the key
            // and value.
            23 -> {
                val step = label
                val value: Any?
                if (step != 0) {
                    if (step == 1) {
                        CoroutineSupport.checkResult(result)
                        value = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    CoroutineSupport.checkResult(result)
                    val store = (first as SettingsStore).dataStore
                    val block = EditBlock(second as PreferenceKey?, third as Long?, null, 9)
                    label = 1
                    // edit's return value, whether the result or the suspended marker, is returned
                    // unchecked, as in cases 0 and 1.
                    value = CoroutineSupport.edit(store, block, this)
                }
                return value
            }
            // Same pattern as case 9 for the language model: events go to an EventRouter with a
            // different final argument, and a resume at label 1 only throws.
            24 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        throw NeverCompletes.failure(result)
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineSupport.checkResult(result)
                val events = (first as LanguageScreenModel).events
                val router = EventRouter(second as Navigator?, third as MutableObservable?, 1)
                label = 1
                events.source.collect(router, this)
                return suspended
            }
            // Sets the app language. On success the state takes the new language and
            // LanguageChanged is sent (label 2). On failure the state falls back to its selected
            // value and a LanguageError is sent (label 3).
            25 -> {
                val language = third as Language?
                val model = second as LanguageScreenModel
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                // Label 3 follows the error message send, so nothing is left to do.
                if (step == 3) {
                    CoroutineSupport.checkResult(result)
                    return Unit
                }
                if (step != 0 && step != 1 && step != 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val outcome: Any?
                if (step == 2) {
                    outcome = first
                    CoroutineSupport.checkResult(result)
                } else {
                    if (step == 1) {
                        CoroutineSupport.checkResult(result)
                        outcome = (result as Outcome).value
                    } else {
                        CoroutineSupport.checkResult(result)
                        val repository = model.repository
                        label = 1
                        outcome = repository.setLanguage(language, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    // The success path updates the state and sends LanguageChanged, keeping
                    // outcome in first so that label 2 can restore it.
                    if (outcome !is OutcomeFailure) {
                        val state = model.state
                        while (true) {
                            val value = state.getValue()
                            if (state.compareAndSet(value, LanguageState.copy(value as LanguageState?, null, language, language, false, 1))) {
                                break
                            }
                        }
                        val messages = model.messages
                        val changed = LanguageChanged.instance
                        first = outcome
                        label = 2
                        if (messages.send(changed, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // On the success path exceptionOf gives no throwable and this block is skipped.
                val failure = Outcome.exceptionOf(outcome)
                if (failure != null) {
                    val state = model.state
                    do {
                        val value = state.getValue()
                        val current = value as LanguageState
                    } while (!state.compareAndSet(value, LanguageState.copy(current, null, null, current.selected, false, 3)))
                    val messages = model.messages
                    var message = failure.message
                    // A null or blank message is replaced with a fixed text; for example, an
                    // exception whose message is "  " yields "Failed to set language".
                    if (message == null) {
                        message = ""
                    }
                    val text = if (message.isBlank()) "Failed to set language" else message
                    val error = LanguageError(text)
                    first = outcome
                    label = 3
                    if (messages.send(error, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Runs a supplied block in the scope passed to invoke and reports the result to the
            // sink: success with the value, cancelled on CancellationException, failure on any
            // other throwable. No exception leaves this body, so it always ends with Unit.
            26 -> {
                val sink = third as ResultSink
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                // scope is read only on the first pass; on resume the block has already run, so it
                // stays null and is unused.
                var scope: TaskScope? = null
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineSupport.checkResult(result)
                    scope = first as TaskScope?
                }
                try {
                    val value: Any?
                    if (step != 0) {
                        CoroutineSupport.checkResult(result)
                        value = result
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val block = second as Function2<Any?, Any?, Any?>
                        label = 1
                        value = block.invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    sink.success(value)
                } catch (cancelled: CancellationException) {
                    // This clause comes before the Throwable clause, so a cancellation is reported
                    // as cancelled rather than as a failure.
                    sink.cancelled()
                } catch (failure: Throwable) {
                    sink.failure(failure)
                }
                return Unit
            }
            // Submits a key and a timestamp, read from the ValueRef's element, through the sync
            // service. On resume the awaited Outcome is unwrapped first.
            27 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                val value: Any?
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                    value = (result as Outcome).value
                } else {
                    CoroutineSupport.checkResult(result)
                    val service = first as SyncService
                    val key = second as String?
                    val timestamp = (third as ValueRef).element as Long?
                    label = 1
                    value = service.submit(key, timestamp, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Both paths return the value wrapped in a new Outcome.
                return Outcome(value)
            }
            // Gets the platform default user agent via WebSettings.getDefaultUserAgent, lets the
            // resolver derive the final value, and stores it in the holder passed to invoke.
            28 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                val holder: ValueHolder
                val userAgent: Any?
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = first as ValueHolder
                    CoroutineSupport.checkResult(result)
                    userAgent = result
                } else {
                    holder = second as ValueHolder
                    CoroutineSupport.checkResult(result)
                    val resolver = UserAgentResolver.instance
                    val context = third as Context
                    val defaultUserAgent = WebSettings.getDefaultUserAgent(context)
                    // The holder moves from second to first so that the resume branch finds it in
                    // first; second is cleared since it is no longer read.
                    second = null
                    first = holder
                    label = 1
                    userAgent = resolver.resolve(context, defaultUserAgent, this)
                    if (userAgent === suspended) {
                        return suspended
                    }
                }
                // Runs on both the direct and the resumed path, so the holder is set exactly once
                // per run.
                holder.setValue(userAgent)
                return Unit
            }
            else -> {
                // Default body, created with index 29: registers a measurement source for the URI
                // and input event through the API's manager, then returns Unit.
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.checkResult(result)
                } else {
                    CoroutineSupport.checkResult(result)
                    val manager = (first as MeasurementApi).manager
                    val uri = second as Uri?
                    val event = third as InputEvent?
                    label = 1
                    if (manager.registerSource(uri, event, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
