/*
 * Packs twenty-five different coroutine bodies into one two-argument suspend lambda, choosing the
 * body by caseIndex and casting seed to the object that body works on. invoke casts its arguments
 * to a scope and a continuation, calls create to get a fresh instance with the same caseIndex and
 * seed, and runs invokeSuspend on it with Unit. invokeSuspend is a resumable state machine: before
 * each suspending call a body stores its next step in label and returns COROUTINE_SUSPENDED if
 * that call suspends; on resumption it re-enters at the branch for that label. The bodies range
 * from single awaited calls to flow collection, compare-and-set uiState updates, executor shutdown
 * and delayed release.
 */
package unnamed

import android.util.Log
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.lorvodor.core.push.LitoFirebaseMessagingService
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/**
 * Suspend lambda shared by several call sites; [caseIndex] selects the body and [seed] holds the captured value.
 */
class SwitchingSuspendLambda2 : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Marks where the running body resumes: 0 on first entry, then the value set just before each
     * suspending call. Any other value on entry logs an illegal-state message, and invokeSuspend
     * then returns null.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the body in create and invokeSuspend. Values 0 to 23 have their own branches, and
     * every other value is treated as 24.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Holds the object the body works on. Each case casts it to the type it expects, so a seed of
     * the wrong type fails with ClassCastException at that cast.
     */
    @JvmField
    val seed: Any?

    constructor(completion: Continuation2<Any?>?, session: UseCaseCameraSession) : super(2, completion) {
        // This constructor always sets the case to 19, so it only fits a UseCaseCameraSession
        // seed.
        caseIndex = 19
        seed = session
    }

    constructor(seed: Any?, completion: Continuation2<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.seed = seed
    }

    /**
     * Builds a new instance with the same case and seed but bound to completion, so each invoke
     * starts with a fresh label. The value argument is not used.
     */
    override fun create(value: Any?, completion: Continuation2<Any?>): Continuation2<Any?> {
        when (caseIndex) {
            0 -> {
                // Each branch casts seed to its case's type before copying it, so a seed of the
                // wrong type fails when the coroutine is created, not later when the body runs.
                return SwitchingSuspendLambda2(seed as LitoFirebaseMessagingService, completion, 0)
            }
            1 -> {
                return SwitchingSuspendLambda2(seed as LinkGetterHost, completion, 1)
            }
            2 -> {
                return SwitchingSuspendLambda2(seed as DelegatingLoader, completion, 2)
            }
            3 -> {
                return SwitchingSuspendLambda2(seed as HideableState, completion, 3)
            }
            4 -> {
                return SwitchingSuspendLambda2(seed as SpeechController, completion, 4)
            }
            5 -> {
                return SwitchingSuspendLambda2(seed as AuthStateSource, completion, 5)
            }
            6 -> {
                return SwitchingSuspendLambda2(seed as SuspendingWorker, completion, 6)
            }
            7 -> {
                return SwitchingSuspendLambda2(seed as TimeTickerHost, completion, 7)
            }
            8 -> {
                return SwitchingSuspendLambda2(seed as DefFileInfoGenerator, completion, 8)
            }
            9 -> {
                return SwitchingSuspendLambda2(seed as SmartDownloadManager, completion, 9)
            }
            10 -> {
                return SwitchingSuspendLambda2(seed as CountryGroupViewModel, completion, 10)
            }
            11 -> {
                return SwitchingSuspendLambda2(seed as TopicNotificationPresenter, completion, 11)
            }
            12 -> {
                return SwitchingSuspendLambda2(seed as SuspendPointerInputNode, completion, 12)
            }
            13 -> {
                return SwitchingSuspendLambda2(seed as PlaybackWaiter, completion, 13)
            }
            14 -> {
                return SwitchingSuspendLambda2(seed as CollectingSource, completion, 14)
            }
            15 -> {
                return SwitchingSuspendLambda2(seed as BucketCollector, completion, 15)
            }
            16 -> {
                return SwitchingSuspendLambda2(seed as UpdateDeferred, completion, 16)
            }
            17 -> {
                return SwitchingSuspendLambda2(seed as SuspendBlockLambda, completion, 17)
            }
            18 -> {
                return SwitchingSuspendLambda2(seed as PendingOperation, completion, 18)
            }
            19 -> {
                // Case 19 is rebuilt through the session constructor, which sets the index itself.
                return SwitchingSuspendLambda2(completion, seed as UseCaseCameraSession)
            }
            20 -> {
                return SwitchingSuspendLambda2(seed as List<*>, completion, 20)
            }
            21 -> {
                return SwitchingSuspendLambda2(seed as SessionAwareViewModel, completion, 21)
            }
            22 -> {
                return SwitchingSuspendLambda2(seed as DelayedReleaser, completion, 22)
            }
            23 -> {
                return SwitchingSuspendLambda2(seed as StateObserver, completion, 23)
            }
            else -> {
                // Any caseIndex not matched above, including negative ones, lands here and is
                // rebuilt as 24.
                return SwitchingSuspendLambda2(seed as EventCollectorHost, completion, 24)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The scope is cast here but is only passed on to create, which ignores it.
        val scope = p1 as CoroutineScope2
        val completion = p2 as Continuation2<Any?>
        // Branches are tried in order, so 1 and 11 are caught before the 0..23 range. For those
        // two, and for any index outside the range, the value that invokeSuspend returns is
        // dropped and COROUTINE_SUSPENDED is reported instead.
        when (caseIndex) {
            // These bodies collect endlessly and never complete normally.
            1, 11 -> {
                (create(scope, completion) as SwitchingSuspendLambda2).invokeSuspend(Unit)
                return CoroutineSingletons2.COROUTINE_SUSPENDED
            }
            in 0..23 -> {
                // These cases pass back whatever invokeSuspend returns: either the finished value,
                // or COROUTINE_SUSPENDED when the body paused.
                return (create(scope, completion) as SwitchingSuspendLambda2).invokeSuspend(Unit)
            }
            else -> {
                (create(scope, completion) as SwitchingSuspendLambda2).invokeSuspend(Unit)
                return CoroutineSingletons2.COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * Every case begins its resume branch with throwOnFailure. It rethrows a failure carried in
     * result, so an exception from the awaited call surfaces at the resume point instead of being
     * treated as a value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Only the case 19 shutdown wait uses this. It records that an interrupt has already
        // forced shutdownNow, so that happens only once and the thread's interrupt flag is
        // restored afterwards.
        var interrupted = false
        // The bodies below share nothing except label and seed, and each one reads its own fields
        // from seed.
        when (caseIndex) {
            0 -> {
                val service = seed as LitoFirebaseMessagingService
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val authSessionManager = service.authSessionManager
                        label = 1
                        // label is set to 1 before the call, so a suspended awaitRestored resumes
                        // into the branch that only checks result and then reads the user id.
                        if (authSessionManager.awaitRestored(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A logged-in user id is widened with toLong before the session lookup. With no
                // logged-in user the body returns null without any lookup, and it also returns
                // null when the lookup finds nothing.
                val userId = service.authSessionManager.getUserIdIfLoggedIn()
                var sessionId: Any? = null
                if (userId != null) {
                    sessionId = service.authSessionManager.getSessionIdIfUserMatches(userId.toLong())
                }
                return sessionId
            }
            1 -> {
                val host = seed as LinkGetterHost
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                // Decides whether the body waits for a signal before entering the loop. It is true
                // on first entry and after a frame resume, and false after resuming from a
                // receive, because the signal has then already arrived.
                var receiveFirst = true
                when (label) {
                    0 -> ExceptionHelper.throwOnFailure(result)
                    1 -> {
                        ExceptionHelper.throwOnFailure(result)
                        receiveFirst = false
                    }
                    // Resuming from the frame wait carries out the cancel the loop would have
                    // done. Because receiveFirst stays true, control then falls through to
                    // receiving the next signal.
                    2 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val job = host.linkGetterJob
                        if (job != null) {
                            (job as JobHandleImpl).cancel()
                        }
                    }
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (receiveFirst) {
                    val signal = host.linkSignal
                    // With a null linkSignal nothing is awaited here, and control goes straight
                    // into the loop.
                    if (signal != null) {
                        // Label 1 marks a receive wait. Resuming there skips this first receive
                        // and enters the loop directly.
                        label = 1
                        if (signal.receive(this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Cancel the link getter job on each frame and wait for the next signal.
                while (true) {
                    if (host.linkGetterJob != null) {
                        val frameLambda = FrameTimeLambda(17)
                        // Label 2 marks the frame wait, so a suspended withFrame resumes into the
                        // branch that cancels the job.
                        label = 2
                        if (UiUtils.frameClock(context).withFrame(FrameCallbackAdapter(1, frameLambda), this) === suspended) {
                            // The break lets the shared return below report COROUTINE_SUSPENDED
                            // for either suspending call in the loop.
                            break
                        }
                        // The job is read again after the frame instead of reusing the earlier
                        // read, so the job cancelled is the one set at this moment.
                        val job = host.linkGetterJob
                        if (job != null) {
                            (job as JobHandleImpl).cancel()
                        }
                    }
                    val signal = host.linkSignal
                    if (signal != null) {
                        label = 1
                        if (signal.receive(this) === suspended) {
                            break
                        }
                    }
                }
                // Reached only through a break, that is, when either the frame wait or a receive
                // has suspended.
                return suspended
            }
            2 -> {
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val source = (seed as DelegatingLoader).source
                        label = 1
                        // Returns load's result directly. If it is the value, the body ends here;
                        // if it is COROUTINE_SUSPENDED, the resumed value is returned unchanged
                        // from label 1. Cases 5, 16 and 20 follow the same pattern.
                        return source.load(this)
                    }
                    1 -> {
                        ExceptionHelper.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            3 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val state = seed as HideableState
                        val target = PlaybackSessionState.Hidden
                        label = 1
                        // Moves the HideableState to PlaybackSessionState.Hidden. The body
                        // finishes with Unit whether the transition completed at once or after
                        // resuming.
                        if (SubscriptionGateLambda.transitionTo(state, target, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            4 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val animator = (seed as SpeechController).progressAnimator
                        label = 1
                        // Animates the speech controller's progress animator towards 0.0f, with
                        // this instance as the continuation. The body ends with Unit once the
                        // animation call returns or resumes.
                        if (ProgressAnimator.animateToDefault(animator, 0.0f, null, null, this, 14) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val signal = (seed as AuthStateSource).authSignal
                        label = 1
                        // Runs a scoped block built around authSignal and returns its result, or
                        // the suspension marker, unchanged.
                        return ScopeBuilders.runScoped(ScopedSuspendLambda(signal, null, 20), this)
                    }
                    1 -> {
                        ExceptionHelper.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            6 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val worker = seed as SuspendingWorker
                        label = 1
                        // The return value of run is not checked. The body always reports
                        // COROUTINE_SUSPENDED here, and it finishes with Unit only when resumed at
                        // label 1.
                        worker.run(this)
                        return suspended
                    }
                    1 -> {
                        ExceptionHelper.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            7 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val host = seed as TimeTickerHost
                        label = 1
                        // Runs TimeTickerLambda for the host through ChatUtils.launchScope. The
                        // body completes with Unit once that call returns or resumes.
                        if (ChatUtils.launchScope(TimeTickerLambda(host, null, 10), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            8 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                var value: Any?
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val generator = seed as DefFileInfoGenerator
                        val repository = generator.repository
                        val block = SuspendBlockLambda(generator, null, 8)
                        label = 1
                        // The repository runs SuspendBlockLambda for the generator. A value
                        // returned at once is used as it is, while on resumption the value is
                        // unwrapped from a ResultBox.
                        value = Repository.executeDefault(repository, null, null, block, this, 3)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ExceptionHelper.throwOnFailure(result)
                        value = (result as ResultBox).value
                    }
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Only failures are passed on. A Failure2 is boxed and returned; anything else
                // becomes ResultBox(Unit), so callers see success but not the payload.
                if (value !is Failure2) {
                    value = Unit
                }
                return ResultBox(value)
            }
            9 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val manager = seed as SmartDownloadManager
                        label = 1
                        if (manager.cancelDownloads(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            10 -> {
                // Each compare-and-set loop below reads uiState afresh on every pass. If another
                // writer changes the state between the read and the write, the update is retried
                // rather than overwriting that change.
                val viewModel = seed as CountryGroupViewModel
                val uiState = viewModel.uiState
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                val value: Any?
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        // Mark the state as loading.
                        while (true) {
                            val current = uiState.getValue()
                            // Passes true as the first flag. Both later updates pass false in the
                            // same position.
                            if (uiState.compareAndSet(current, CountryGroupUiState.copyDefault(current as CountryGroupUiState, true, null, null, null, null, 28))) {
                                break
                            }
                        }
                        val source = viewModel.source
                        label = 1
                        // The fetch result is used directly when the call does not suspend, and is
                        // unwrapped from ResultBox when resuming at label 1. Either way, value
                        // ends up holding the country groups or a failure.
                        value = source.fetch(RequestLambda(11), this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ExceptionHelper.throwOnFailure(result)
                        value = (result as ResultBox).value
                    }
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null exception means the fetch succeeded and value is the list of groups.
                val error = ResultBox.exceptionOrNull(value)
                if (error == null) {
                    val groups = value as List<*>
                    do {
                        val current = uiState.getValue()
                        val state = current as CountryGroupUiState
                        // Example: groups [A of type COUNTRY_GROUP_TYPE_HOT, B of another type]
                        // give A's countries as the hot list and B's as the other list. With only
                        // a hot group, the other list is EmptyList2.instance, and with no hot
                        // group the hot list is.
                        val hotGroup = groups.firstOrNull { (it as CountryGroup).type == "COUNTRY_GROUP_TYPE_HOT" } as CountryGroup?
                        val hotCountries = hotGroup?.countries ?: EmptyList2.instance
                        // Only the first group whose type is not hot is used, so countries in any
                        // further groups are not included.
                        val otherGroup = groups.firstOrNull { (it as CountryGroup).type != "COUNTRY_GROUP_TYPE_HOT" } as CountryGroup?
                        val otherCountries = otherGroup?.countries ?: EmptyList2.instance
                    } while (!uiState.compareAndSet(current, CountryGroupUiState.copyDefault(state, false, null, null, hotCountries, otherCountries, 4)))
                    return Unit
                }
                // On cancellation the body returns without writing uiState, so no error message is
                // stored.
                if (error is CancellationException) {
                    return Unit
                }
                // The error update passes false for the flag and puts the message in the position
                // after it.
                do {
                    val current = uiState.getValue()
                    val state = current as CountryGroupUiState
                    // A failure with no message falls back to the home_main_toast5 string
                    // resource.
                    var message = error.message
                    if (message == null) {
                        message = UiUtils.getString(com.zalriren.lito.R.string.home_main_toast5, null)
                    }
                } while (!uiState.compareAndSet(current, CountryGroupUiState.copyDefault(state, false, message, null, null, null, 28)))
                return Unit
            }
            11 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val events = EventBus.stateEvents
                        val collector = SwitchingFlowCollector(seed as TopicNotificationPresenter, 17)
                        label = 1
                        // Collects the delegate of stateEvents with a SwitchingFlowCollector bound
                        // to the presenter. Code after this runs only once the collection has
                        // ended.
                        if (events.delegate.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // If the collection ever returns, Failures.nothingValue() is called and the body
                // returns null.
                Failures.nothingValue()
                return null
            }
            12 -> {
                val node = seed as SuspendPointerInputNode
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        // Runs the node's PointerInputEventHandler, passing the node itself as its
                        // first argument.
                        val handler: PointerInputEventHandler = node.pointerInputEventHandler
                        // Only label 2 is set here. The resume branch accepts 1 and 2 alike, and
                        // either one ends the body with Unit.
                        label = 2
                        if (handler.invoke(node, this) === suspended) {
                            return suspended
                        }
                    }
                    1, 2 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            13 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val flow = (seed as PlaybackWaiter).playbackState.stateFlow
                        val predicate = PredicateLambda(2, null, 15)
                        label = 1
                        // Waits until the playback state flow emits a value the predicate accepts.
                        // The body then reports true, and it never returns false.
                        if (FlowOps.awaitFirst(flow, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return true
            }
            14 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val source = seed as CollectingSource
                        label = 1
                        // Runs CollectScopeLambda for the source inside a scope. The body finishes
                        // with Unit once that scope returns or resumes.
                        val scoped = ScopeBuilders.runScoped(CollectScopeLambda(source, null, 13), this)
                        if (scoped === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            15 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val collector = seed as BucketCollector
                        label = 1
                        // A new Bucket is created on each run of the body and handed to the flow
                        // collector together with the BucketCollector.
                        val bucket = Bucket()
                        val collected = collector.store.flow().collect(BucketFlowCollector(11, bucket, collector), this)
                        if (collected === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            16 -> {
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val deferred = seed as UpdateDeferred
                        label = 1
                        // The deferred's value is returned directly, or, if the wait suspends, it
                        // arrives on resumption at label 1 and is passed back unchanged.
                        return deferred.await(this)
                    }
                    1 -> {
                        ExceptionHelper.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            17 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val block = seed as SuspendBlockLambda
                        label = 1
                        // Runs the stored block with this instance as its continuation. Its result
                        // is discarded and the body finishes with Unit.
                        if (block.invoke(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            18 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val operation = seed as PendingOperation
                        label = 1
                        // Executes the pending operation and finishes with Unit, discarding
                        // whatever the operation returns.
                        if (operation.execute(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            19 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        // Logs the session being closed only when debug logging is enabled for the
                        // CXCP tag.
                        if (CameraLog.isDebugLoggable("CXCP")) {
                            Log.d("CXCP", "Closing " + (seed as UseCaseCameraSession))
                        }
                        val threads = (seed as UseCaseCameraSession).threads
                        // The executor is shut down only when markClosed returns true. Otherwise
                        // shutdown is skipped, and the surface stop below still runs.
                        if (threads.closeGuard.markClosed()) {
                            val executor = threads.executor()
                            if (executor is AutoCloseable) {
                                executor.close()
                            } else {
                                val executorObject: Any = executor
                                // An executor that is neither AutoCloseable nor an ExecutorService
                                // ends in Exceptions2.unsupportedClose. The body then returns null
                                // without stopping any surfaces.
                                if (executorObject !is ExecutorService) {
                                    Exceptions2.unsupportedClose()
                                    return null
                                }
                                val service = executorObject
                                // ForkJoinPool.commonPool() is left running. Any other service is
                                // shut down and then waited on.
                                if (service !== ForkJoinPool.commonPool()) {
                                    var terminated = service.isTerminated
                                    if (!terminated) {
                                        service.shutdown()
                                        // Wait for termination, forcing shutdown once if interrupted.
                                        while (!terminated) {
                                            try {
                                                // Each wait lasts at most one day, and the loop
                                                // repeats until termination is confirmed. This
                                                // blocks the calling thread until the service
                                                // finishes its tasks.
                                                terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                                            } catch (e: InterruptedException) {
                                                // Only the first interrupt calls shutdownNow. Later
                                                // interrupts just go back to waiting.
                                                if (!interrupted) {
                                                    service.shutdownNow()
                                                    interrupted = true
                                                }
                                            }
                                        }
                                        if (interrupted) {
                                            // Restores the interrupt status that the catch
                                            // swallowed, so callers can still see it.
                                            Thread.currentThread().interrupt()
                                        }
                                    }
                                }
                            }
                        }
                        val manager = (seed as UseCaseCameraSession).surfaceManager.value as UseCaseSurfaceManager
                        // Under manager.lock, a second close reuses the existing stopDeferred.
                        // Repeated calls therefore all await the same completion instead of
                        // releasing the surfaces twice.
                        val stopping = synchronized(manager.lock) {
                            val existing = manager.stopDeferred
                            if (existing != null) {
                                if (CameraLog.isWarnLoggable()) {
                                    Log.w("CXCP", "UseCaseSurfaceManager is already stopping!")
                                }
                                existing
                            } else {
                                // A new stop cancels any setup job, releases the surface set and
                                // clears pendingConfig. It then stores the new deferred in
                                // stopDeferred before onStopping runs.
                                val setupJob = manager.setupJob
                                if (setupJob != null) {
                                    setupJob.cancel(null)
                                }
                                manager.surfaceSet.release()
                                manager.pendingConfig = null
                                val created = CompletableDeferred2()
                                manager.stopDeferred = created
                                manager.onStopping()
                                created
                            }
                        }
                        label = 1
                        // The wait happens after the synchronized block has exited, so
                        // manager.lock is not held while suspended. The body ends with Unit once
                        // the deferred completes.
                        if (stopping.await(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            20 -> {
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val sources = seed as List<SourceEntry>
                        // Example: three entries produce three normalized paths in the same order.
                        // They are copied into a new ArrayList for a BatchRequest built with the
                        // flag false and Defaults2.provide() as the last argument.
                        val paths = sources.map { PathUtils.normalize(it.path()) }
                        val request = BatchRequest(ArrayList(paths), false, Defaults2.provide())
                        label = 1
                        // The result of process, or the suspension marker, is returned as it is. A
                        // resumed value comes back unchanged from label 1.
                        return SerializationHelper.process(request, this)
                    }
                    1 -> {
                        ExceptionHelper.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            21 -> {
                val viewModel = seed as SessionAwareViewModel
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val authSessionManager = viewModel.authSessionManager
                        val loginState = authSessionManager.loginState
                        val sessionState = authSessionManager.sessionState
                        val transform = AuthStateTransform(viewModel, null, 5)
                        val collector = SwitchingFlowCollector(viewModel, 22)
                        label = 1
                        val flows = arrayOf<Flow2>(loginState, sessionState)
                        val arrayFactory = NullArrayFactory.instance
                        // Combines the loginState and sessionState flows through
                        // AuthStateTransform and sends the results to the SwitchingFlowCollector
                        // bound to the view model. combineInternal is given this instance as its
                        // continuation.
                        val combined = FlowCombiner.combineInternal(this, collector, CombineTransformLambda(transform, null, 5), arrayFactory, flows)
                        if (combined === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            22 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        label = 1
                        // Waits 1000 ms before checking whether the release is still wanted.
                        if (ChatUtils.delay(1000L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val releaser = seed as DelayedReleaser
                // The decision is made under releaser.lock, but onRelease is invoked after the
                // block exits, so the callback runs without the lock held.
                synchronized(releaser.lock) {
                    // Example: if refCount is 1 when the delay ends, or something has already
                    // released, the body ends with Unit and nothing is released. Only refCount 0
                    // together with released false goes on.
                    if (releaser.released || releaser.refCount != 0) {
                        return Unit
                    }
                    // Because pendingJob is cleared and released is set inside the lock, a later
                    // run of this body stops at the check above.
                    releaser.pendingJob = null
                    releaser.released = true
                }
                ((seed as DelayedReleaser).onRelease as ReleaseCallback).invoke()
                return Unit
            }
            23 -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val observer = seed as StateObserver
                        // Casts the holder's flow to CollectableFlow and collects it with a
                        // SwitchingFlowCollector bound to the observer. The body ends with Unit
                        // when the collection returns.
                        val flow = observer.holder.flow as CollectableFlow
                        val collector = SwitchingFlowCollector(observer, 23)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionHelper.throwOnFailure(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                val suspended = CoroutineSingletons2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionHelper.throwOnFailure(result)
                        val events = EventBus.sharedEvents
                        // The collector is bound to the EventCollectorHost under the same index,
                        // 24.
                        val collector = SwitchingFlowCollector(seed as EventCollectorHost, 24)
                        label = 1
                        // The return value of collect is not checked, and the body always reports
                        // COROUTINE_SUSPENDED at this point.
                        events.collect(collector, this)
                        return suspended
                    }
                    // On resumption at label 1, the result is turned into a throwable and thrown,
                    // so this body does not return a normal result after resuming.
                    1 -> throw FailureUtils.toThrowable(result)
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}
