/*
 * Runs one of many small coroutine bodies from a single class, choosing the body by variant and
 * the resume point inside it by label. A caller invokes an instance as a two-argument function:
 * invoke asks create for a fresh copy that carries the captured receiver, target and payload plus
 * the incoming value, then starts invokeSuspend with Unit. Each body casts those three fields to
 * its own types. Before a call that may return COROUTINE_SUSPENDED, it sets label and stores
 * anything it needs later in receiver or target, then re-enters with that call's result when
 * resumed. The larger bodies live in checkItemSize, readAndCollect, sendUpdate and runMutation,
 * and runMutation builds a variant 27 instance of this class as its inner block.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import com.lorvodor.core.analytics.eventlog.AnalyticsUploadWorker
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * Body shared by several suspend lambdas; [variant] selects which one runs.
 * [receiver] holds the lambda argument or a value kept across a suspension,
 * [target] and [payload] hold the captured values.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTaskBody : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the body's state machine. It is 0 on first entry and is set to the next
     * step's number just before each call that may suspend, so resuming with that call's result
     * jumps past the call. Any value the current body has no case for raises RESUME_BEFORE_INVOKE.
     */
    @JvmField var label: Int = 0
    /**
     * Selects the body in invokeSuspend and the constructor in create; create rebuilds any variant
     * it does not list as 29, which the final else branch of invokeSuspend handles.
     */
    @JvmField val variant: Int
    /**
     * Used as scratch by many bodies: they overwrite it with a value needed after resuming, such
     * as a scope, an iterator or a pending failure, and several set it to null before suspending
     * so the old value is no longer held.
     */
    @JvmField var receiver: Any? = null
    /**
     * Mutable, unlike payload: create writes the incoming value here for variant 25, and variant
     * 13 and readAndCollect keep per-step state in it.
     */
    @JvmField var target: Any? = null
    /**
     * Fixed at construction and never reassigned; create passes it on to every new instance.
     */
    @JvmField val payload: Any?

    constructor(receiver: Any?, target: Any?, payload: Any?, completion: CoroutineContinuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.receiver = receiver
        this.target = target
        this.payload = payload
    }

    /**
     * Leaves receiver null; for most variants built this way, create then stores the lambda
     * argument in receiver.
     */
    constructor(target: Any?, payload: Any?, completion: CoroutineContinuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.target = target
        this.payload = payload
    }

    /**
     * Captures only payload; variants 13 and 25 start here, and variant 25 then receives its
     * argument in target.
     */
    constructor(payload: Any?, completion: CoroutineContinuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.payload = payload
    }

    /**
     * Body of variant 22. It measures the item named by id against the queue's maxSize and writes
     * the measured size into the matching QueueItem, then publishes. On failure it drops the item,
     * publishes and sends one event describing the failure. On normal exit and on a thrown exit,
     * the job slot for id is removed only when it still maps to this coroutine's Job, so a newer
     * job registered under the same id is left alone.
     */
    private fun checkItemSize(result: Any?): Any? {
        val jobKey = JobKey.KEY
        val id = payload as String
        val queue = target as SizeCheckQueue
        // The scope arrives as the lambda argument in receiver; it is written back into receiver
        // before each suspension so the resumed call can cast it again.
        val scope = receiver as CoroutineScopeBase
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        // Labels 1 to 5 are valid resume points: 1 returns from the measurement, and 2 to 5 return
        // from sending one of the four failure events.
        when (label) {
            0 -> CoroutineUtil.throwOnFailure(result)
            1, 2, 3, 4, 5 -> {}
            else -> {
                Errors.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
        }
        // The outer try catches anything thrown from the measurement, its handlers or an event
        // send, releases the job slot if this coroutine owns it, and rethrows.
        try {
            if (label == 0 || label == 1) {
                try {
                    val measured: Any?
                    if (label == 0) {
                        val sizeSource = queue.sizeSource
                        val maxSize = (queue.settings.getValue() as QueueSettings).maxSize
                        receiver = scope
                        label = 1
                        // The measurement may complete at once or suspend; in both cases a failure
                        // carried in its value is rethrown by the throwOnFailure after this branch
                        // and lands in the matching catch.
                        measured = sizeSource.measure(maxSize, this, id)
                        if (measured === suspended) return suspended
                    } else {
                        CoroutineUtil.throwOnFailure(result)
                        // On resume the result is a ResultBox whose value may itself be a failure,
                        // which the next throwOnFailure turns back into an exception.
                        measured = (result as ResultBox).value
                    }
                    CoroutineUtil.throwOnFailure(measured)
                    val size = (measured as Number).toLong()
                    // Stops before touching the list if the scope was cancelled while measuring;
                    // the resulting exception goes to the CancellationException handler.
                    JobChecks.ensureActive(scope.scopeContext())
                    val items = queue.items
                    // maxSize is read again rather than reused, so a settings change during the
                    // measurement decides the comparison. Example: maxSize 100 and size 150 throw
                    // SizeLimitException(100), which the handler below catches, removing the item
                    // and sending SizeLimitEvent(100).
                    val maxSize = (queue.settings.getValue() as QueueSettings).maxSize
                    if (size > maxSize) {
                        throw SizeLimitException(maxSize)
                    }
                    // Linear search for the first item whose key equals id. index ends at that
                    // item's position, or at -1 when nothing matches, and position only bounds the
                    // loop. Example: keys a, b, c with id b give index 1.
                    val count = items.size
                    var index = 0
                    var position = 0
                    while (true) {
                        if (position >= count) {
                            index = -1
                            break
                        }
                        val item = items.get(position)
                        position++
                        if ((item as QueueItem).key == id) {
                            break
                        }
                        index++
                    }
                    // A missing item is not added back; the size is written only while the item is
                    // still listed.
                    if (index >= 0) {
                        items.set(index, QueueItem(size, id))
                        queue.publish()
                    }
                } catch (e: CancellationException) {
                    // Cleanup on cancellation runs only when the job registered for id is this
                    // coroutine's own Job, so a cancelled older job cannot remove items that
                    // belong to a newer one. The exception is rethrown in both cases.
                    if (queue.jobs.get(id) === scope.scopeContext().get(jobKey)) {
                        ListUtils.removeMatching(queue.items, KeyPredicate(id, 6))
                        queue.publish()
                    }
                    throw e
                } catch (e: SizeLimitException) {
                    // Checked before cleanup, so a cancellation at this point escapes to the outer
                    // handler without the size event being sent.
                    JobChecks.ensureActive(scope.scopeContext())
                    ListUtils.removeMatching(queue.items, KeyPredicate(id, 7))
                    queue.publish()
                    val events = queue.events
                    val event = SizeLimitEvent(e.limit)
                    receiver = scope
                    label = 2
                    // Resuming at label 2 lands in the else branch below, which only rethrows a
                    // failed send and then releases the slot.
                    if (events.send(event, this) === suspended) return suspended
                } catch (e: Exception) {
                    // Any other exception removes the item regardless of job ownership, then maps
                    // by type to one of three events.
                    JobChecks.ensureActive(scope.scopeContext())
                    ListUtils.removeMatching(queue.items, KeyPredicate(id, 8))
                    queue.publish()
                    if (e is MissingSourceException) {
                        val events = queue.events
                        val event = MissingSourceEvent.INSTANCE
                        receiver = scope
                        label = 3
                        if (events.send(event, this) === suspended) return suspended
                    } else if (e is InvalidSourceException) {
                        val events = queue.events
                        val event = InvalidSourceEvent.INSTANCE
                        receiver = scope
                        label = 4
                        if (events.send(event, this) === suspended) return suspended
                    } else {
                        // Unknown errors are reported by message, and a null or blank message
                        // becomes an empty string in the ErrorEvent. A CancellationException found
                        // here is rethrown instead of reported.
                        val error = ResultBox.exceptionOf(ResultFailure(e))
                        if (error != null) {
                            if (error is CancellationException) {
                                throw error
                            }
                            val message = ThrowableUtils.messageOf(error)?.takeUnless { it.isBlank() } ?: ""
                            val events = queue.events
                            val event = ErrorEvent(message)
                            receiver = scope
                            label = 5
                            if (events.send(event, this) === suspended) return suspended
                        }
                    }
                }
            } else {
                // Resumed after an event was sent.
                CoroutineUtil.throwOnFailure(result)
            }
        } catch (t: Throwable) {
            // Same ownership check as on the normal exit: the slot is freed on failure too, and
            // the original throwable then propagates.
            if (queue.jobs.get(id) === scope.scopeContext().get(jobKey)) {
                queue.jobs.remove(id)
            }
            throw t
        }
        // Releases the job slot only if it still belongs to this coroutine.
        if (queue.jobs.get(id) === scope.scopeContext().get(jobKey)) {
            queue.jobs.remove(id)
        }
        return Unit
    }

    /**
     * Body of variant 25. It reads the store's current state in the store scope's context, emits
     * that value once to the collector held in target, then collects a chain of later updates from
     * the cached state into the same collector. A failed read rethrows its error, and a final
     * state ends the body with no emission. A stale or uninitialized first read is reported
     * through DATASTORE_BUG.
     */
    private fun readAndCollect(result: Any?): Any? {
        val store = payload as DataStoreCore
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val state: StoreState
        val collector: FlowCollectorBase
        when (label) {
            0, 1 -> {
                val read: Any?
                if (label == 0) {
                    CoroutineUtil.throwOnFailure(result)
                    // target holds the collector that create stored there; it is written back so a
                    // resume at label 1 or 2 can recover it.
                    collector = target as FlowCollectorBase
                    target = collector
                    label = 1
                    // The read runs in the store scope's context and may suspend; on resume the
                    // raw result is used directly as the state.
                    val value = Coroutines.withContextOf(store.scope.scopeContext(), StoreLambda(store, null, 2), this)
                    if (value === suspended) return suspended
                    read = value
                } else {
                    collector = target as FlowCollectorBase
                    CoroutineUtil.throwOnFailure(result)
                    read = result
                }
                val current = read as StoreState
                // Only a DataState carries a value to emit; every other state type either returns,
                // throws or reports an error before anything is emitted.
                if (current !is DataState) {
                    if (current !is UninitializedState) {
                        if (current is ReadFailedState) {
                            throw current.error
                        }
                        if (current is FinalState) {
                            return Unit
                        }
                        if (current is StaleState) {
                            Errors.illegalState(DATASTORE_BUG)
                            return null
                        }
                        WhenErrors.noBranchMatched()
                        return null
                    }
                    Errors.illegalState(DATASTORE_BUG)
                    return null
                }
                val value = current.value
                target = collector
                // The state being emitted is kept in receiver because the update chain below is
                // built from it after the emit resumes.
                receiver = current
                label = 2
                if (collector.emit(value, this) === suspended) return suspended
                state = current
            }
            2 -> {
                state = receiver as DataState
                collector = target as FlowCollectorBase
                CoroutineUtil.throwOnFailure(result)
            }
            3 -> {
                CoroutineUtil.throwOnFailure(result)
                return Unit
            }
            else -> {
                Errors.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
        }
        // Builds the follow-up flow from the cached state: a transform, a filtering combinator, a
        // mapping seeded with the emitted state, and a catching wrapper tied to the store.
        // Collecting it is the last suspension, at label 3.
        val stateFlow = store.cache.state as StateFlowCell
        val updates = FlowTransform(StoreLambda(store, null, 0), stateFlow)
        val filtered = FlowCombinator(4, updates, FlowLambda(2, null, 4))
        val mapped = FlowTransform(filtered, StateLambda(state, null, 16), 1)
        val flow = SimpleFlow(mapped, 1)
        val collecting = CatchingFlow(flow, StoreCollectLambda(store, null))
        // Both fields are cleared before the long-running collect, so the instance stops
        // referencing the first state and the collector.
        target = null
        receiver = null
        label = 3
        // A ThrowingCollector ends the body by throwing its stored error instead of collecting.
        if (collector is ThrowingCollector) {
            throw collector.error
        }
        if (collecting.collect(collector, this) === suspended) return suspended
        return Unit
    }

    /**
     * Body of variant 26. It posts an UpdateMessage to the store's write actor, carrying the
     * transform from payload, an acknowledgement and a snapshot of the current state. It then
     * waits for the acknowledgement and returns its value, resuming at label 1 if the wait
     * suspends.
     */
    private fun sendUpdate(result: Any?): Any? {
        val store = target as DataStoreCore
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {}
            1 -> {
                CoroutineUtil.throwOnFailure(result)
                return result
            }
            else -> {
                Errors.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
        }
        CoroutineUtil.throwOnFailure(result)
        val scope = receiver as CoroutineScopeBase
        val ack = DeferredValue()
        val current = store.cache.currentState()
        // A DataState is sent as a StaleState with the same version, so the message does not carry
        // the live value; any other state is sent unchanged.
        val snapshot = if (current is DataState) StaleState(current.version) else current
        val message = UpdateMessage(payload as Function2<*, *, *>?, ack, snapshot, scope.scopeContext())
        val actor = store.writeActor
        // trySend does not suspend; its outcome is sorted into closed, failed or delivered below.
        val sent = (actor.channel as BufferedChannel).trySend(message)
        // The closed case is tested first. It throws the channel's close cause, or
        // SendClosedException when the channel closed without one.
        if (sent is ChannelClosedOutcome) {
            val error = ChannelOutcome.exceptionOrNull(sent)
            throw error ?: SendClosedException("Channel was closed normally", 0)
        }
        if (sent !is ChannelFailedOutcome) {
            // Starts the consumer only for the first pending message.
            if (((actor.counter as Counter).value as AtomicInteger).getAndIncrement() == 0) {
                // Example: a counter at 0 returns 0 from getAndIncrement and launches the
                // consumer, while a counter at 3 returns 3 and launches nothing.
                Coroutines.launchDefault(actor.scope as CoroutineScopeBase, null, null, ActorConsumeLambda(actor, null, 19), 3)
            }
            label = 1
            // The acknowledgement's value becomes this body's result, either directly or after
            // resuming at label 1.
            val awaited = ack.await(this)
            if (awaited === suspended) return suspended
            return awaited
        }
        // A send that failed without the channel being closed is treated as impossible here and
        // raises "Check failed.".
        Errors.illegalState("Check failed.")
        return null
    }

    /**
     * Body of variant 28. It wraps the captured block in a variant 27 instance that sets the
     * holder's inProgress flag. That wrapper runs through MutateLambda, together with the holder's
     * mutex and scope and the priority from target, inside a new coroutine scope. The body ends
     * with Unit once that scope completes.
     */
    private fun runMutation(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CoroutineUtil.throwOnFailure(result)
                val holder = receiver as ScrollStateHolder
                val mutex = holder.mutex
                val stateScope = holder.scope
                val priority = target as MutationPriority?
                val block = SuspendTaskBody(holder, payload, null, 27)
                label = 1
                if (ScopeUtils.coroutineScopeOf(MutateLambda(priority, mutex, block, stateScope, null), this) === suspended) return suspended
            }
            1 -> CoroutineUtil.throwOnFailure(result)
            else -> {
                Errors.illegalState(RESUME_BEFORE_INVOKE)
                return null
            }
        }
        return Unit
    }

    /**
     * Builds the instance that actually runs. It copies the captured fields by variant and stores
     * the call's value where that variant reads it: in target for 25, and in receiver for the
     * argument-taking variants and the fallback. Variants that ignore the value copy receiver,
     * target and payload as they are.
     */
    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return when (variant) {
            0, 2, 11, 12, 14, 15, 18, 19, 20, 23, 28 -> SuspendTaskBody(receiver, target, payload, completion, variant)
            8, 9, 10 -> SuspendTaskBody(target, payload, completion, variant)
            13 -> SuspendTaskBody(payload, completion, 13)
            25 -> SuspendTaskBody(payload, completion, 25).also { it.target = value }
            // These variants read the value from receiver. Any variant not listed anywhere,
            // including 29, is rebuilt as variant 29, also with the value in receiver.
            1, 3, 4, 5, 6, 7, 16, 17, 21, 22, 24, 26, 27 -> SuspendTaskBody(target, payload, completion, variant).also { it.receiver = value }
            else -> SuspendTaskBody(target, payload, completion, 29).also { it.receiver = value }
        }
    }

    /**
     * Entry point for callers. Each call runs on its own instance from create, starting at label 0
     * with Unit as the first result, so this instance's own label and fields do not change.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as CoroutineContinuation?) as SuspendTaskBody).invokeSuspend(Unit)
    }

    /**
     * Dispatches on variant. Within each body, label picks the resume point, and a
     * COROUTINE_SUSPENDED return means the body is entered again later with the awaited result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (variant) {
            // Emits the interaction, then calls the optional completion callback; the callback
            // does not run if the emit throws.
            0 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val emitter = receiver as InteractionEmitter
                        val interaction = target as Interaction?
                        label = 1
                        if (emitter.emit(interaction, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                (payload as CompletionCallback?)?.onDone()
                return Unit
            }
            // Uploads the file as an image and returns a boxed result. The box holds the upload's
            // value on success, or a failure for a thrown error, a failed upload result, or a
            // missing or blank fileUrl.
            1 -> {
                var uploaded: Any? = null
                var error: Throwable? = null
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val uploader = target as AlbumImageUploader
                        val file = payload as File?
                        try {
                            val service = uploader.fileUploader
                            val mediaType = MediaType.IMAGE
                            // receiver is cleared before suspending because nothing from it is
                            // needed on resume.
                            receiver = null
                            label = 1
                            uploaded = (service as FileUploadServiceImpl).upload(file, mediaType, "avatar", this)
                            if (uploaded === suspended) return suspended
                        } catch (t: Throwable) {
                            error = t
                        }
                    }
                    1 -> try {
                        CoroutineUtil.throwOnFailure(result)
                        // On resume the upload's value arrives wrapped in a ResultBox and is
                        // unwrapped here. Errors are captured rather than thrown so they reach the
                        // shared failure path.
                        uploaded = (result as ResultBox).value
                    } catch (t: Throwable) {
                        error = t
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                var outcome: Any? = null
                if (error == null) {
                    try {
                        // A failed upload result is rethrown with its own exception, or with a
                        // generic message when none is attached, and is caught just below as
                        // error.
                        if (uploaded is ResultFailure) {
                            throw ResultBox.exceptionOf(uploaded) ?: IllegalStateException("album image upload failed")
                        }
                        val fileUrl = (uploaded as UploadResult?)?.fileUrl
                        // Example: a result whose fileUrl is "" or "  " returns a failure at once,
                        // without going through the error handling below.
                        if (fileUrl == null || fileUrl.isBlank()) {
                            return ResultBox(ResultFailure(IllegalStateException("album image upload returned no fileUrl")))
                        }
                        outcome = ResultBox(uploaded)
                    } catch (t: Throwable) {
                        error = t
                    }
                }
                if (error != null) {
                    outcome = ResultFailure(error)
                }
                // Any failure found in outcome is boxed, so the caller also gets a ResultBox in
                // that case.
                val failure = ResultBox.exceptionOf(outcome)
                if (failure != null) {
                    outcome = ResultBox(ResultFailure(failure))
                }
                return outcome
            }
            // Records the cancellation of the batch, together with its cause, in the worker's
            // event store, then finishes with Unit.
            2 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val eventStore = (receiver as AnalyticsUploadWorker).eventStore
                        val batch = target as UploadBatch?
                        val cause = payload as CancellationException?
                        label = 1
                        if (eventStore.recordCancellation(batch, cause, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Passes a single source event and the node's spec to the handler; variant 4 is the
            // same step for target events.
            3 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val event = receiver as SourceEvent?
                        val handler = target as SingleEventHandler
                        val spec = (payload as SourceNode).spec as SourceSpec?
                        label = 1
                        if (handler.handle(spec, event, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Same as variant 3, for a TargetNode, whose spec is passed without a cast.
            4 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val event = receiver as TargetEvent?
                        val handler = target as SingleEventHandler
                        val spec = (payload as TargetNode).spec
                        label = 1
                        if (handler.handle(spec, event, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Splits the lambda argument into an event and a value and passes both, with the
            // source node's spec, to the pair handler; variant 6 does the same for target nodes.
            5 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val pair = receiver as Pair<*, *>
                        val event = pair.first as SourceEvent?
                        val value = pair.second
                        val handler = target as PairEventHandler
                        val spec = (payload as SourceNode).spec as SourceSpec?
                        label = 1
                        if (handler.handle(spec, event, value, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Same pair dispatch as variant 5, using a TargetNode's spec.
            6 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val pair = receiver as Pair<*, *>
                        val event = pair.first as TargetEvent?
                        val value = pair.second
                        val handler = target as PairEventHandler
                        val spec = (payload as TargetNode).spec
                        label = 1
                        if (handler.handle(spec, event, value, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Collects a flow produced from the model into a FlowItemCollector that also gets the
            // scope and the state holder, and returns once that collect call finishes.
            7 -> {
                val model = target as ObservedModel?
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val scope = receiver as CollectScope?
                        val flow = FlowFactory.fromProducer(ValueProducer(model, 2))
                        val collector = FlowItemCollector(scope, model, payload as StateHolder?, 0)
                        label = 1
                        if (flow.collect(collector, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Loads an image and publishes the resulting paint state. If an interceptor is
            // present, it produces the state directly, and a resume at label 1 only forwards it.
            // Otherwise the loader runs, resuming at label 2, and its load result is converted
            // here.
            8 -> {
                val input = payload as ImageInput
                val painterState = target as ImagePainterState
                val holder: ImagePainterState
                val loaded: Any?
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val interceptor = painterState.interceptor
                        if (interceptor != null) {
                            // The second argument to buildRequest is true on the intercepted path
                            // and false on the direct path.
                            val request = painterState.buildRequest(input.request, true)
                            val loader = input.loader
                            label = 1
                            val intercepted = interceptor.intercept(loader, request, this)
                            if (intercepted === suspended) return suspended
                            painterState.updateState(intercepted as PaintState)
                            return Unit
                        }
                        val request = painterState.buildRequest(input.request, false)
                        val loader = input.loader
                        // The painter state is saved in receiver so a resume at label 2 can read
                        // its contentScale.
                        receiver = painterState
                        label = 2
                        val executed = loader.execute(request, this)
                        if (executed === suspended) return suspended
                        holder = painterState
                        loaded = executed
                    }
                    1 -> {
                        CoroutineUtil.throwOnFailure(result)
                        painterState.updateState(result as PaintState)
                        return Unit
                    }
                    2 -> {
                        holder = receiver as ImagePainterState
                        CoroutineUtil.throwOnFailure(result)
                        loaded = result
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                val loadResult = loaded as LoadResult
                val state: PaintState
                // A success always yields a painter. A failure yields one only when it carries an
                // image; otherwise PaintFailure gets null. Any other load result type reaches
                // noBranchMatched.
                if (loadResult is LoadSuccess) {
                    state = PaintSuccess(Converters.toPainter(loadResult.image, loadResult.request.context, holder.contentScale), loadResult)
                } else {
                    if (loadResult !is LoadFailure) {
                        WhenErrors.noBranchMatched()
                        return null
                    }
                    val image = loadResult.image
                    val painter = if (image != null) Converters.toPainter(image, loadResult.request.context, holder.contentScale) else null
                    state = PaintFailure(painter, loadResult)
                }
                painterState.updateState(state)
                return Unit
            }
            // Runs a recovery step in two suspending calls: an API call through the repository's
            // caller, then handleResponse on that call's unwrapped value. The final value is
            // wrapped in a ResultBox.
            9 -> {
                val ticket = target as String
                val repository: RecoveryRepository
                val response: Any?
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        // A blank ticket, such as "" or "  ", returns a failure before any call is
                        // made.
                        if (ticket.isBlank()) {
                            return ResultBox(ResultFailure(RecoveryException("Recovery ticket is missing", null)))
                        }
                        repository = payload as RecoveryRepository
                        val caller = repository.apiCaller
                        val request = RecoveryRequestLambda(repository, ticket, null, 8)
                        // The repository is kept in receiver for a resume at label 1, and receiver
                        // is cleared before the second suspension, which needs nothing from it.
                        receiver = repository
                        label = 1
                        val called = ApiCaller.callWithDefaults(caller, null, null, request, this, 3)
                        if (called === suspended) return suspended
                        response = called
                    }
                    1 -> {
                        repository = receiver as RecoveryRepository
                        CoroutineUtil.throwOnFailure(result)
                        response = (result as ResultBox).value
                    }
                    2 -> {
                        CoroutineUtil.throwOnFailure(result)
                        // After a resume at label 2 the result arrives boxed; its value is boxed
                        // again, matching what the non-suspending path returns.
                        return ResultBox((result as ResultBox).value)
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                receiver = null
                label = 2
                val handled = repository.handleResponse(response, false, this)
                if (handled === suspended) return suspended
                return ResultBox(handled)
            }
            // Marks busy, then takes the guard's lock with PreventUserInput priority. Afterwards,
            // if the guard reports it is locked, a release step runs through runWithFlag with the
            // busy state. A failure from the lock step goes through the same release before it is
            // rethrown.
            10 -> {
                val busy = target as BooleanState?
                val guard = payload as InteractionGuard
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        try {
                            (busy as StateFlowCell).updateState(null, true)
                            label = 1
                            if (guard.lock(MutationPriority.PreventUserInput, this) === suspended) return suspended
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    1 -> try {
                        CoroutineUtil.throwOnFailure(result)
                    } catch (t: Throwable) {
                        failure = t
                    }
                    2 -> {
                        CoroutineUtil.throwOnFailure(result)
                        return Unit
                    }
                    3 -> {
                        val cause = receiver as Throwable
                        CoroutineUtil.throwOnFailure(result)
                        throw cause
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                if (failure != null) {
                    if (guard.isLocked()) {
                        val release = ReleaseLambda(guard, null, 0)
                        // The failure is held in receiver across the release so a resume at label
                        // 3 can rethrow it once the release finishes.
                        receiver = failure
                        label = 3
                        if (CoroutineUtil.runWithFlag(busy, release, this) === suspended) return suspended
                    }
                    throw failure
                }
                // On success the release resumes at label 2 if it suspends, and the body ends with
                // Unit.
                if (guard.isLocked()) {
                    val release = ReleaseLambda(guard, null, 0)
                    label = 2
                    if (CoroutineUtil.runWithFlag(busy, release, this) === suspended) return suspended
                }
                return Unit
            }
            // Runs the processor with its input and options and returns Unit both on success and
            // on a swallowed failure, so callers cannot tell the two apart.
            11 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        try {
                            val processor = receiver as BatchProcessor
                            val input = target as ProcessInput?
                            val options = payload as ProcessOptions?
                            label = 1
                            if (processor.process(input, options, this) === suspended) return suspended
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // Failures are ignored; only cancellation propagates.
                        }
                    }
                    1 -> try {
                        CoroutineUtil.throwOnFailure(result)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Failures are ignored; only cancellation propagates.
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Brings a layout target into view. The body returns at once when no bounds are known
            // or the node already shows them. Otherwise it queues a ViewRequest on the node, makes
            // sure the node is animating, and waits on a cancellable continuation unless that
            // continuation has already been resumed.
            12 -> {
                val responder = receiver as BringIntoViewResponder
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val node = responder.node
                        val boundsProvider = BoundsLambda(responder, target as LayoutTarget?, payload as BoundsSource?)
                        // label is set to 1 before any wait, so a later resumption re-enters
                        // through the label 1 case.
                        label = 1
                        val bounds = boundsProvider.invoke() as Bounds?
                        val outcome: Any?
                        if (bounds != null && !ViewportNode.isVisibleWithDefaults(node, bounds, 0L, 0L, 3)) {
                            // The continuation wraps this coroutine's intercepted continuation,
                            // and its result is what this body waits on.
                            val continuation = SuspendableContinuation(1, ContinuationUtils.intercepted(this))
                            continuation.initCancellability()
                            val request = ViewRequest(boundsProvider, continuation)
                            val queue = node.requestQueue
                            val vector = queue.vector as RequestVector
                            // The bounds are read a second time when the request is queued. If
                            // they have become null by then, the continuation resumes at once and
                            // nothing is queued.
                            val current = boundsProvider.invoke() as Bounds?
                            if (current == null) {
                                continuation.resumeWith(Unit)
                            } else {
                                // The cancellation handler is built from the queue and this
                                // request.
                                continuation.invokeOnCancellation(CancelHandlerLambda(11, queue, request))
                                // The scan runs from the last queued request back to the first.
                                // Example: an existing request for (0,0)-(100,100) and a new one
                                // for (10,10)-(50,50) intersect in exactly the new bounds, so the
                                // new request goes right after the existing one.
                                val range = RangeUtils.until(0, vector.size)
                                val first = range.first
                                var index = range.last
                                // Inserts the request after the last queued request whose bounds contain it.
                                run enqueue@{
                                    if (first <= index) {
                                        while (true) {
                                            val existing = (vector.content[index] as ViewRequest).currentBounds.invoke() as Bounds?
                                            if (existing != null) {
                                                val overlap = current.intersect(existing)
                                                if (overlap == current) {
                                                    vector.add(index + 1, request)
                                                    return@enqueue
                                                }
                                                if (overlap != existing) {
                                                    val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                    var cancelIndex = vector.size - 1
                                                    if (cancelIndex <= index) {
                                                        while (true) {
                                                            (vector.content[index] as ViewRequest).continuation.cancel(cause)
                                                            if (cancelIndex == index) {
                                                                break
                                                            }
                                                            cancelIndex++
                                                        }
                                                    }
                                                }
                                            }
                                            if (index == first) {
                                                break
                                            }
                                            index--
                                        }
                                    }
                                    // When no queued request contains the new bounds, the request
                                    // goes to the front of the queue.
                                    vector.add(0, request)
                                }
                                // Starts the animation only when the node is not already
                                // animating.
                                if (!node.animating) {
                                    node.startAnimation(0L)
                                }
                            }
                            // If the continuation was already resumed, the body continues with
                            // Unit; otherwise it suspends.
                            val waited = continuation.getResult()
                            outcome = if (waited !== CoroutineMarker.COROUTINE_SUSPENDED) Unit else waited
                        } else {
                            outcome = Unit
                        }
                        if (outcome === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Shuts the backend down. It waits for each active camera to close, one at a time,
            // then completes the shutdown signal, sends a close-all request and waits for that
            // request to finish.
            13 -> {
                val pending: Iterator<*>
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val backend = payload as CameraBackend
                        // The camera list is read under the backend lock, and the iteration
                        // happens afterwards, outside the lock.
                        val cameras = synchronized(backend.lock) {
                            backend.activeCameras
                        }
                        pending = cameras.iterator()
                    }
                    1 -> {
                        val handle = target as CameraHandle?
                        pending = receiver as Iterator<*>
                        CoroutineUtil.throwOnFailure(result)
                        if (!(result as Boolean)) {
                            Log.w("CXCP", "Failed to await closure from $handle!")
                        }
                    }
                    2 -> {
                        CoroutineUtil.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                while (pending.hasNext()) {
                    val handle = pending.next() as CameraHandle
                    Log.d("CXCP", "Camera2Backend#shutdownAsync: Awaiting closure from $handle")
                    receiver = pending
                    target = handle
                    label = 1
                    val closed = handle.awaitClosed(this)
                    if (closed === suspended) return suspended
                    if (!(closed as Boolean)) {
                        Log.w("CXCP", "Failed to await closure from $handle!")
                    }
                }
                Log.d("CXCP", "Camera2Backend#shutdownAsync: Closing all cameras (if any)")
                val manager = (payload as CameraBackend).deviceManager
                val shutdownSignal = manager.controller.state.shutdownSignal as DeferredValue
                // The shutdown signal is completed before the close-all request is sent.
                shutdownSignal.complete(Unit)
                val request = CloseAllRequest()
                val done = request.done
                // When the request cannot be queued, done is completed here so the await below
                // returns instead of waiting on a request that was never sent.
                if ((manager.requests.channel as BufferedChannel).trySend(request) is ChannelFailedOutcome) {
                    Log.e("CXCP", "Camera close all request failed!")
                    done.complete(Unit)
                }
                // Both fields are cleared before the final wait so the finished iterator and the
                // last handle are no longer held.
                receiver = null
                target = null
                label = 2
                if (done.await(this) === suspended) return suspended
                return Unit
            }
            // Sends a CameraMessage, built from the string in target and the callback in payload,
            // to the dispatcher's queue, suspending if the send has to wait.
            14 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val channel: MessageChannel = (receiver as RequestDispatcher).queue as RequestQueue
                        val message = CameraMessage(0, target as String?, payload as OpenCallback?)
                        label = 1
                        if (channel.send(message, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Asks the opener to open the camera with the listener. An exception from that call,
            // whether thrown directly or delivered on resume, is logged. If it maps to a non-zero
            // error code, it is also reported to the listener as an error event. Every path that
            // does not suspend returns null.
            15 -> {
                val listener = payload as CameraStateListener
                val cameraId = target as String?
                val error: Exception
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        try {
                            val opener = (receiver as CameraManagerHolder).manager as CameraOpener
                            label = 1
                            return if (opener.openCamera(cameraId, listener) === suspended) suspended else null
                        } catch (e: Exception) {
                            error = e
                        }
                    }
                    1 -> try {
                        CoroutineUtil.throwOnFailure(result)
                        return null
                    } catch (e: Exception) {
                        error = e
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                Log.w("CXCP", "Failed to open " + CameraIds.describe(cameraId), error)
                val code = Converters.cameraErrorCode(error)
                if (code != 0) {
                    listener.onError(null, CameraErrorEvent(ErrorKind.CAMERA2_EXCEPTION, CameraErrorCode(code), error, 2))
                }
                Converters.cameraErrorCode(error)
                return null
            }
            // Opens a subscription on the channel within the given scope and passes it, with the
            // collector, to emitAllFrom.
            16 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val scope = receiver as CoroutineScopeBase?
                        val collector = target as FlowCollectorBase?
                        val subscription = (payload as MessageChannel).openSubscription(scope)
                        label = 1
                        if (ChannelFlows.emitAllFrom(collector, subscription, true, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Sends the element through the sink and reports the outcome instead of throwing.
            // Success gives ChannelOutcome(Unit). Any throwable, raised at once or delivered on
            // resume, gives a closed outcome that holds the exception.
            17 -> {
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val sink = target as ChannelSink
                        val element = payload
                        try {
                            label = 1
                            if (sink.send(this, element) === suspended) return suspended
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    1 -> try {
                        CoroutineUtil.throwOnFailure(result)
                    } catch (t: Throwable) {
                        failure = t
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                if (failure == null) {
                    return ChannelOutcome(Unit)
                }
                val outcome = ResultFailure(failure)
                return ChannelOutcome(ChannelClosedOutcome(ResultBox.exceptionOf(outcome)))
            }
            // Searches a flow built from the state source and the two holders for the first
            // element that MatchPredicate accepts. The search's return value is passed straight
            // back, so a suspension here reaches the caller, and label 1 later returns the value
            // found.
            18 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val source = receiver as StateSource?
                        val first = target as StateHolder?
                        val second = payload as StateHolder?
                        val flow = FlowFactory.fromProducer(StateTripleProducer(source, first, second, 4))
                        val predicate = MatchPredicate(2, null, 0)
                        label = 1
                        return FlowSearch.firstWhere(flow, predicate, this)
                    }
                    1 -> {
                        CoroutineUtil.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
            }
            // Animates the value to 1720 with a tween, then calls the callback stored in the state
            // holder with the string in target.
            19 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val animator = receiver as FloatAnimator
                        val spec = AnimationSpecs.tween(1720, 2, EasingCurves.standard)
                        label = 1
                        if (FloatAnimator.animateToWithDefaults(animator, 1720.0f, spec, null, this, 12) === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                // The callback is read from the state after the animation finishes, so a callback
                // replaced during the animation is the one that runs.
                val callbackState: ReadableState = payload as StateHolder
                (callbackState.getValue() as Function1<String?, Any?>).invoke(target as String?)
                return Unit
            }
            // Like variant 14, but sends to the controller's command channel, with the string
            // taken from payload and the callback from target.
            20 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val commands = (receiver as CameraController).commands
                        val callback = target as CommandCallback?
                        val message = CameraMessage(2, payload as String?, callback)
                        label = 1
                        if (commands.send(message, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtil.throwOnFailure(result)
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Loads the image named by the string in payload at a fixed 2048 by 2048 request size,
            // turns it into a Bitmap, and builds a small blurred copy; both are returned together
            // in CropImages. A failed load becomes an IOException, and an empty image becomes an
            // invalid-argument error.
            21 -> {
                val context = target as Context
                val scope = receiver as CoroutineScopeBase
                val loaded: Any?
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val fetcher = ImageFetchers.forContext(context)
                        val builder = LoadRequestBuilder(context)
                        builder.data = payload as String?
                        PixelDimension.requireValid(2048)
                        val width = PixelDimension(2048)
                        PixelDimension.requireValid(2048)
                        val size = PixelSize(width, PixelDimension(2048))
                        builder.sizeResolver = FixedSizeSource(size)
                        builder.scale = ScaleMode.FIT
                        builder.precision = PrecisionMode.EXACT
                        val current = builder.extras
                        val options: OptionsBuilder
                        // The extras are either already a builder or an Options value. An Options
                        // value is copied into a builder and stored back, so the option set next
                        // ends up in the built request. Anything else raises an AssertionError.
                        if (current is OptionsBuilder) {
                            options = current
                        } else {
                            if (current !is Options) {
                                throw AssertionError()
                            }
                            options = OptionsBuilder(current)
                            builder.extras = options
                        }
                        // Sets allowHardware to false for this request; the result is later drawn
                        // and read through Canvas and Bitmap pixel calls.
                        options.values.put(LoadOptionKeys.allowHardware, false)
                        val request = builder.build()
                        // The scope is stored in receiver again before suspending so the
                        // cancellation checks after the load can use it.
                        receiver = scope
                        label = 1
                        val executed = fetcher.execute(request, this)
                        if (executed === suspended) return suspended
                        loaded = executed
                    }
                    1 -> {
                        CoroutineUtil.throwOnFailure(result)
                        loaded = result
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                val loadResult = loaded as LoadResult
                if (loadResult is LoadFailure) {
                    throw IOException("Unable to load crop image", loadResult.throwable)
                }
                val image = loadResult.resultImage()
                if (image == null) {
                    Errors.invalidArgument("The selected image is empty")
                    return null
                }
                val width = image.width()
                val height = image.height()
                val isBitmapImage = image is BitmapBackedImage
                // The config falls back to ARGB_8888 when the image is not bitmap-backed or its
                // bitmap reports no config.
                val config = (if (isBitmapImage) (image as BitmapBackedImage).bitmap.config else null)
                    ?: Bitmap.Config.ARGB_8888
                val source: Bitmap
                // The backing bitmap is reused only when its size and config match the reported
                // ones; otherwise the image is drawn into a new bitmap of that size.
                if (isBitmapImage && (image as BitmapBackedImage).bitmap.let {
                        it.width == width && it.height == height && it.config == config
                    }) {
                    source = (image as BitmapBackedImage).bitmap
                } else {
                    source = Bitmap.createBitmap(width, height, config)
                    image.draw(Canvas(source))
                }
                // Checks for cancellation before the scaling and blur work starts.
                ScopeUtils.checkActive(scope)
                // Downscales so the longer side is at most 256 px before blurring.
                val scale = Math.min(1.0f, 256.0f / Math.max(source.width, source.height))
                // Example: a 1024 by 512 source gives scale 0.25 and a 256 by 128 result, while a
                // 100 by 50 source keeps scale 1, so small images are not enlarged. Each side is
                // clamped to at least 1 pixel, so a very thin image still yields a usable bitmap
                // size.
                var scaledWidth = MathUtils.round(source.width * scale)
                if (scaledWidth < 1) {
                    scaledWidth = 1
                }
                var scaledHeight = MathUtils.round(source.height * scale)
                if (scaledHeight < 1) {
                    scaledHeight = 1
                }
                val blurred = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(blurred)
                canvas.drawColor(-16777216)
                // Drawing into the destination rectangle scales the source down to the reduced
                // size in one step.
                canvas.drawBitmap(source, null, Rect(0, 0, scaledWidth, scaledHeight), Paint(2))
                // Normalized Gaussian kernel applied horizontally, then vertically.
                val radius = MathUtils.round(24.0f)
                // With radius 24 the kernel has 49 taps. The weights follow exp(-x^2/128), a
                // Gaussian with sigma 8, so before normalizing the edge tap at x = 24 is about
                // e^-4.5, roughly 0.011, against 1 at the centre.
                val kernelSize = radius * 2 + 1
                val kernel = FloatArray(kernelSize)
                for (i in 0 until kernelSize) {
                    val x = (i - radius).toFloat()
                    kernel[i] = Math.exp((-x * x / 128.0f).toDouble()).toFloat()
                }
                var sum = 0.0f
                for (i in 0 until kernelSize) {
                    sum += kernel[i]
                }
                // Dividing by the sum makes the weights add up to 1, so a blur pass keeps the
                // overall brightness.
                for (i in 0 until kernelSize) {
                    kernel[i] /= sum
                }
                // The pixels are read out once, blurred by two passes and written back in place;
                // the second pass is given height and width in swapped order.
                val pixels = IntArray(scaledWidth * scaledHeight)
                blurred.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight)
                blurred.setPixels(
                    BlurUtils.blurPass(BlurUtils.blurPass(pixels, scaledWidth, scaledHeight, kernel), scaledHeight, scaledWidth, kernel),
                    0, scaledWidth, 0, 0, scaledWidth, scaledHeight
                )
                // A last cancellation check, so a cancelled scope does not get the images
                // returned.
                JobChecks.ensureActive(scope.scopeContext())
                return CropImages(source, blurred)
            }
            // Variant 22 is the size check in checkItemSize.
            22 -> return checkItemSize(result)
            // Runs a ContextLambda over the captured target and payload in the given context and
            // returns its result directly, which may be the suspended marker; a resume at label 1
            // returns the resumed value.
            23 -> {
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val context = receiver as CoroutineContext?
                        val block = ContextLambda(target, payload, null, 27)
                        label = 1
                        return Coroutines.withContextOf(context, block, this)
                    }
                    1 -> {
                        CoroutineUtil.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
            }
            // Writes the request's config entry on the store's dispatcher and reports the outcome
            // as a Boolean. It is true when the write completes and false when it throws,
            // including on cancellation, since every Throwable is caught.
            24 -> {
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val store = target as ConfigStore
                        val request = payload as ConfigRequest
                        try {
                            val entry = ConfigStore.entryFor(request.key)
                            val dispatcher = store.dispatcher
                            val write = ConfigWriteLambda(store, entry, request, null, 1)
                            receiver = null
                            label = 1
                            if (CoroutineUtil.runOnDispatcher(dispatcher, write, this) === suspended) return suspended
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    1 -> try {
                        CoroutineUtil.throwOnFailure(result)
                    } catch (t: Throwable) {
                        failure = t
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return failure == null
            }
            // Variants 25, 26 and 28 are handled by readAndCollect, sendUpdate and runMutation.
            25 -> return readAndCollect(result)
            26 -> return sendUpdate(result)
            // Runs the captured block with the mutation scope as its argument while the holder's
            // inProgress state is true. The state goes back to false on normal completion and on
            // any throwable before it propagates. runMutation creates this variant as its inner
            // block.
            27 -> {
                val inProgress = (target as ScrollStateHolder).inProgress
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val scope = receiver as MutationScope?
                        inProgress.setValue(true)
                        try {
                            val block = payload as Function2<Any?, Any?, Any?>
                            label = 1
                            if (block.invoke(scope, this) === suspended) return suspended
                        } catch (t: Throwable) {
                            inProgress.setValue(false)
                            throw t
                        }
                    }
                    1 -> try {
                        CoroutineUtil.throwOnFailure(result)
                    } catch (t: Throwable) {
                        inProgress.setValue(false)
                        throw t
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                inProgress.setValue(false)
                return Unit
            }
            28 -> return runMutation(result)
            else -> {
                // Fallback for 29 and any other variant. It follows the same pattern as variant
                // 27, but the flag lives on a TransformStateHolder and the block is a
                // TransformBlock run with the transform scope.
                val holder = target as TransformStateHolder
                when (label) {
                    0 -> {
                        CoroutineUtil.throwOnFailure(result)
                        val scope = receiver as TransformScope?
                        holder.inProgress.setValue(true)
                        try {
                            val block = payload as TransformBlock
                            label = 1
                            if (block.invoke(scope, this) === suspended) return suspended
                        } catch (t: Throwable) {
                            holder.inProgress.setValue(false)
                            throw t
                        }
                    }
                    1 -> try {
                        CoroutineUtil.throwOnFailure(result)
                    } catch (t: Throwable) {
                        holder.inProgress.setValue(false)
                        throw t
                    }
                    else -> {
                        Errors.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                holder.inProgress.setValue(false)
                return Unit
            }
        }
    }

    /**
     * Messages for invalid resumes and for store states that the first read in readAndCollect does
     * not expect.
     */
    private companion object {
        /**
         * Raised whenever label holds a value the current body has no case for.
         */
        const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"
        const val DATASTORE_BUG =
            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
    }
}
