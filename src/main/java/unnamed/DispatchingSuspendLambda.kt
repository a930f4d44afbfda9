/*
 * Runs about thirty unrelated coroutine bodies through one class, and the integer kind fixed at
 * construction picks the body. A caller starts a body with invoke, which builds a fresh instance
 * through create and runs that instance's invokeSuspend. Each body is a state machine on label: it
 * returns SuspendMarker.COROUTINE_SUSPENDED when a call it makes suspends, and invokeSuspend is
 * entered again with the resumed value or failure in x. Each instance carries two values: capture,
 * fixed for its lifetime, and param, which starts as the start argument or a first captured value
 * and in several bodies holds a value across a suspension. The bodies cover resource URL loading,
 * chat and login events, list and pager scrolling, network body reads, a database action followed
 * by a preference edit, PAG loading, a camera permission check and a session refresh.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.textclassifier.TextClassifier
import com.zalriren.lito.R
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import org.libpag.PAGFile

class DispatchingSuspendLambda : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine. 0 means the body has not run yet. Each body sets a higher
     * value just before a call that may suspend, so the next invokeSuspend takes the matching
     * resume branch. A value that a body does not expect ends in StateErrors.fail.
     */
    @JvmField
    var label: Int = 0
    /**
     * Fixed at construction. It selects the branch in create, invoke and invokeSuspend.
     */
    @JvmField
    val kind: Int
    /**
     * Holds either the start argument given to create or a first captured value, depending on
     * kind. Bodies 14, 16, 20 and the last one overwrite it to keep a scope, a response, a job or
     * a result alive across a suspension. Bodies 0, 2 and 8 set it to null before they suspend.
     */
    @JvmField
    var param: Any? = null
    /**
     * Second captured value, set once by either constructor. create and the body cast it to the
     * type the kind expects, so a mismatched value fails with ClassCastException only at that
     * point.
     */
    @JvmField
    val capture: Any?

    constructor(first: Any?, second: Any?, completion: ContinuationLike?, kind: Int) : super(2, completion) {
        // Used when both values are known up front: first becomes param and second becomes
        // capture.
        this.kind = kind
        this.param = first
        this.capture = second
    }

    /**
     * Used when param is filled in later. create sets param to the start argument right after
     * construction, and until then param is null.
     */
    constructor(second: Any?, completion: ContinuationLike?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.capture = second
    }

    /**
     * Builds a fresh instance with label 0, so every start runs its body from the beginning and
     * shares no progress with earlier runs. Kinds 0, 2, 8, 14, 16 and 20 take value as their
     * param. The other listed kinds copy this instance's param and capture and ignore value, and
     * the else branch keeps only capture. The casts check the stored values early; for example,
     * kind 5 fails here unless param is a UriTaskOwner and capture is a Uri.
     */
    override fun create(value: Any?, completion: ContinuationLike): ContinuationLike {
        val kind = this.kind
        val capture = this.capture
        when (kind) {
            0 -> {
                val lambda = DispatchingSuspendLambda(capture as VoiceModel, completion, 0)
                lambda.param = value
                return lambda
            }
            1 -> return DispatchingSuspendLambda(param as ChatEvent, capture as Dispatcher2, completion, 1)
            2 -> {
                val lambda = DispatchingSuspendLambda(capture as CallbackAdapter, completion, 2)
                lambda.param = value
                return lambda
            }
            // Kind 3 is AccountRecoveryCoroutine.
            4 -> return DispatchingSuspendLambda(param as LoginViewModel, capture as LoginCallbacks, completion, 4)
            5 -> return DispatchingSuspendLambda(param as UriTaskOwner, capture as Uri, completion, 5)
            6 -> return DispatchingSuspendLambda(param as EventSourceOwner, capture as ValueHandler, completion, 6)
            7 -> return DispatchingSuspendLambda(param as EventSourceHost, capture as ValueHandler, completion, 7)
            8 -> {
                val lambda = DispatchingSuspendLambda(capture as MomentListModel, completion, 8)
                lambda.param = value
                return lambda
            }
            9 -> return DispatchingSuspendLambda(param as Function1<*, *>, capture as MomentListModel, completion, 9)
            10 -> return DispatchingSuspendLambda(param as ChatProfile, capture as ChatRoomModel, completion, 10)
            11 -> return DispatchingSuspendLambda(param as MapEventOwner, capture as Map<*, *>, completion, 11)
            12 -> return DispatchingSuspendLambda(param as PagerController, capture as PageKind, completion, 12)
            13 -> return DispatchingSuspendLambda(param as StateSource, capture as ScrollTarget, completion, 13)
            14 -> {
                val lambda = DispatchingSuspendLambda(capture as ScrollAnimator, completion, 14)
                lambda.param = value
                return lambda
            }
            15 -> return DispatchingSuspendLambda(param as RegisteredItem, capture as ItemRegistry, completion, 15)
            16 -> {
                val lambda = DispatchingSuspendLambda(capture as NetworkFetcher, completion, 16)
                lambda.param = value
                return lambda
            }
            17 -> return DispatchingSuspendLambda(param as LazyProvider, capture as Context, completion, 17)
            18 -> return DispatchingSuspendLambda(param as ConstraintController, capture as ConstraintChannel, completion, 18)
            19 -> return DispatchingSuspendLambda(param as ScrollHost, capture as Function2<*, *, *>, completion, 19)
            20 -> {
                val lambda = DispatchingSuspendLambda(capture as RequestChannel, completion, 20)
                lambda.param = value
                return lambda
            }
            21 -> return DispatchingSuspendLambda(param as PagLoader, capture as File, completion, 21)
            22 -> return DispatchingSuspendLambda(param as Function2<*, *, *>, capture as HandlerArgument, completion, 22)
            23 -> return DispatchingSuspendLambda(param as CameraScreenModel, capture as PermissionLauncher, completion, 23)
            24 -> return DispatchingSuspendLambda(param as TextClassifier?, capture as Function2<*, *, *>, completion, 24)
            25 -> return DispatchingSuspendLambda(param as ItemFlowProvider, capture as ValueHandler, completion, 25)
            26 -> return DispatchingSuspendLambda(param as QueryRunner, capture as String, completion, 26)
            27 -> return DispatchingSuspendLambda(param as SessionModel, capture as SessionInput, completion, 27)
            28 -> return DispatchingSuspendLambda(param as SessionHost, capture as SessionModel, completion, 28)
            else -> return DispatchingSuspendLambda(capture as SessionModel, completion, 29)
        }
    }

    /**
     * Starts a body. p1 is cast to the start argument type for the kind: List for 0, SourceRequest
     * for 2, Long? for 8, NetworkResponse for 16, and ScopeLike otherwise. p2 is the continuation
     * that receives the result. For kinds whose create ignores value, the ScopeLike cast only
     * checks the argument's type. The return is the body's result or
     * SuspendMarker.COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return (create(p1 as List<*>, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            1 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            2 -> return (create(p1 as SourceRequest, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            // Kind 3 is AccountRecoveryCoroutine.
            4 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            5 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            // Kinds 6, 7, 11 and 13 report suspension whatever invokeSuspend returned, because
            // their bodies keep collecting a flow and are not expected to finish with a value.
            6 -> {
                (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            7 -> {
                (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            8 -> return (create(p1 as Long?, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            9 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            10 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            11 -> {
                (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            12 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            13 -> {
                (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            14 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            15 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            16 -> return (create(p1 as NetworkResponse, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            17 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            18 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            19 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            20 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            21 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            22 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            23 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            24 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            25 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            26 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            27 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            28 -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
            else -> return (create(p1 as ScopeLike, p2 as ContinuationLike) as DispatchingSuspendLambda).invokeSuspend(Unit)
        }
    }

    /**
     * Runs one step of the body chosen by kind. Most branches share one shape. At label 0 the
     * branch checks x with CoroutineSupport.throwOnFailure, does its work, sets label and makes a
     * call that may suspend. If that call returns SuspendMarker.COROUTINE_SUSPENDED, the branch
     * returns it at once; otherwise it goes on with the returned value. On a later entry x is the
     * resumed value, and throwOnFailure rethrows it when it carries a failure.
     */
    override fun invokeSuspend(x: Any?): Any? {
        when (kind) {
            0 -> {
                val t = param as List<*>
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    val voiceModel = capture as VoiceModel
                    // The loader is taken from the model's dataSource on each start.
                    val loader = voiceModel.dataSource.get()
                    val list = ArrayList<String>(CollectionSupport.sizeOrDefault(t, 10))
                    // Each element must be a CommonResource, or the cast throws. URLs are
                    // collected in list order, so an empty list hands the loader an empty list.
                    for (sfd in t) {
                        val commonResource = sfd as CommonResource
                        list.add(commonResource.url)
                    }
                    this.param = null
                    this.label = 1
                    // label becomes 1 before load, so a suspended load resumes into the label 1
                    // branch, which only checks for failure and returns Unit.
                    if (loader.load(list, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    val chatEvent = param as ChatEvent
                    // The event's text is wrapped in IndefiniteText and sent through the captured
                    // dispatcher. The body returns Unit once send completes, either directly or on
                    // resume at label 1.
                    val predicate: String = chatEvent.text
                    val dispatcher = capture as Dispatcher2
                    this.label = 1
                    if (dispatcher.send(IndefiniteText(predicate), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                val sourceRequest = param as SourceRequest
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                val invoke: Any?
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                    invoke = x
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // fn is read from the adapter on each start. A null fn fails with the same
                    // "Web page is closed" error used for a null result below, without calling
                    // anything.
                    val fVar = (capture as CallbackAdapter).fn
                    if (fVar == null) {
                        StateErrors.fail("Web page is closed")
                        return null
                    }
                    this.param = null
                    this.label = 1
                    // fn's result arrives here directly, or through x at label 1. Either path ends
                    // at the null check below.
                    invoke = fVar.invoke(sourceRequest, this)
                    if (invoke === suspended) {
                        return suspended
                    }
                }
                // A null SourceResult counts as failure. A non-null one is returned as the body's
                // value.
                val resolve = invoke as SourceResult?
                if (resolve != null) {
                    return resolve
                }
                StateErrors.fail("Web page is closed")
                return null
            }
            // Kind 3 (an account recovery from the login screen) is AccountRecoveryCoroutine.
            4 -> {
                val model = param as LoginViewModel
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // The login UI state becomes a flow, is mapped by MappedFlow and passes
                    // through FlowOps.distinct before LoginStateCollector sees it. The body
                    // returns Unit only when collectWith completes.
                    val stateFlow = model.uiState.asFlow()
                    val changes = FlowOps.distinct(MappedFlow(stateFlow, 4))
                    val callbacks = capture as LoginCallbacks
                    val collector = LoginStateCollector(model, callbacks, null)
                    this.label = 1
                    if (CoroutineSupport.collectWith(changes, collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // The handler and the Uri were both fixed when the lambda was created, so
                    // every start hands the same Uri to the same handler.
                    val handler = (param as UriTaskOwner).handler
                    val uri = capture as Uri
                    this.label = 1
                    if (handler.handle(uri, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            6 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                var result: Any? = null
                if (label != 0) {
                    if (label == 1) {
                        throw ResumeErrors.afterNothing(x)
                    }
                    StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // Collects events.flow with a HandlerCollector around the captured handler.
                    // The body returns COROUTINE_SUSPENDED after collect even if collect returned
                    // normally. A resume at label 1 throws what ResumeErrors.afterNothing builds
                    // from x. So this body never finishes with a value.
                    val events = (param as EventSourceOwner).events
                    val handler = capture as ValueHandler
                    val collector = HandlerCollector(handler, 1)
                    this.label = 1
                    events.flow.collect(collector, this)
                    result = suspended
                }
                return result
            }
            7 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                var result: Any? = null
                if (label != 0) {
                    if (label == 1) {
                        throw ResumeErrors.afterNothing(x)
                    }
                    StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // Same shape as kind 6, but it reads the events of an EventSourceHost; only
                    // the number passed to HandlerCollector differs.
                    val events = (param as EventSourceHost).events
                    val handler = capture as ValueHandler
                    val collector = HandlerCollector(handler, 2)
                    this.label = 1
                    events.flow.collect(collector, this)
                    result = suspended
                }
                return result
            }
            8 -> {
                val model = capture as MomentListModel
                val state = model.uiState
                // The start argument is a nullable moment id. Null is allowed and handled below.
                val id = param as Long?
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // The body does nothing unless id equals the model's current moment id. For
                    // example, id 5 while the current id is 7 returns Unit at once.
                    if (id != model.currentMomentId()) {
                        return Unit
                    }
                    // When focus is already on id, the reset and save are skipped. Otherwise the
                    // selection is cleared and the state is replaced.
                    if ((state.value as MomentListState).focusedId != id) {
                        model.clearSelection()
                        val store = model.stateStore
                        val key = model.storeKey
                        var updated: MomentListState
                        // The new state depends only on id, not on current. The loop repeats only
                        // when another writer changed state between the read and compareAndSet, so
                        // the write lands over the latest value. store.save then persists that
                        // same state under storeKey.
                        do {
                            val current = state.value
                            updated = MomentListState(null, null, null, 0L, false, null, id, -1, 24575)
                        } while (!state.compareAndSet(current, updated))
                        store.save(key, updated)
                    }
                    // A null id can still reset focus above, but there is no moment to follow, so
                    // the body ends here.
                    if (id == null) {
                        return Unit
                    }
                    val updates = model.momentSource.updates()
                    // Updates are collected with a collector holding the model and the id. The
                    // body returns Unit only if that collection completes.
                    val collector = CapturingCollector(13, model, id)
                    this.param = null
                    this.label = 1
                    if (updates.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            9 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        // Label 2 is the resume after the toast emit below. It only rethrows a
                        // failed emit.
                        if (label == 2) {
                            CoroutineSupport.throwOnFailure(x)
                            return Unit
                        }
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(x)
                }
                // The action runs inside try, so both a direct throw and a failure delivered on
                // resume at label 1 through throwOnFailure reach the catch blocks.
                // CancellationException is rethrown, so cancelling the coroutine does not turn
                // into a toast.
                val error: Exception = try {
                    if (label != 0) {
                        CoroutineSupport.throwOnFailure(x)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val action = param as Function1<Any?, Any?>
                        this.label = 1
                        // action receives this as its only argument, which is the continuation
                        // form of a suspend function with no parameters.
                        if (action.invoke(this) === suspended) {
                            return suspended
                        }
                    }
                    return Unit
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e
                }
                val toasts = (capture as MomentListModel).toasts
                val message = error.message
                // For example, an exception with message "timeout" shows "timeout", and one with a
                // null message shows the moment_list_toast2 string.
                val s = message ?: ResourceStrings.getString(R.string.moment_list_toast2, null)
                val event = ToastEvent(s)
                // label becomes 2 before emit, so a suspended emit resumes into the label 2 branch
                // above.
                this.label = 2
                if (toasts.emit(event, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            10 -> {
                val events = (capture as ChatRoomModel).events
                val profile = param as ChatProfile
                val relation = profile.relation
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // RelationStatusMappings.ordinalMap turns the relation's ordinal into the
                    // index checked below. A null relation gives -1.
                    val index = if (relation == null) -1 else RelationStatusMappings.ordinalMap[relation.ordinal]
                    val messageId: Int?
                    if (index != -1) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3 && index != 4) {
                                    WhenErrors.noBranch()
                                    return null
                                }
                                messageId = null
                            } else {
                                messageId = R.string.im_chat_toast7
                            }
                        } else {
                            messageId = R.string.im_chat_toast6
                        }
                    } else {
                        messageId = R.string.common_try_again_later
                    }
                    if (messageId != null) {
                        val text = ResourceStrings.getString(messageId, null)
                        events.tryEmit(ShowToastEvent(text))
                        // With a null relation the body stops after the toast and never opens the
                        // profile.
                        if (relation == null) {
                            return Unit
                        }
                        // After a toast, the profile opens 100 ms later. For example, index 2
                        // emits the im_chat_toast7 toast, waits, then reaches the OpenProfileEvent
                        // below. Index 3 or 4 skips both the toast and the wait.
                        val delay = DurationOps.toDuration(100L, DelayUnit.MILLISECONDS)
                        this.label = 1
                        if (Delays.delayFor(delay, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // A resume at label 1 lands here too, so the profile is built from the same
                // captured ChatProfile either way.
                val userId = profile.userId
                val nickname = profile.nickname
                val avatar = profile.avatar
                // A null avatar becomes an empty string, and isMale false maps to Female.
                val avatarText = avatar ?: ""
                val gender = if (profile.isMale) Gender.Male else Gender.Female
                val flagged = profile.flagged
                val currentRelation = profile.relation
                val badge = profile.badge
                // Fields not taken from the profile are passed as null, false or zero.
                val user = UserInfo(userId, null, nickname, avatarText, gender, false, null, null, null, null, null,
                        false, null, null, 0L, 0L, 0, null, null, 0L, false, null, currentRelation, flagged, badge,
                        507510754)
                // tryEmit does not suspend, and its return value is not checked.
                events.tryEmit(OpenProfileEvent(user))
                return Unit
            }
            11 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                var result: Any? = null
                if (label != 0) {
                    if (label == 1) {
                        throw ResumeErrors.afterNothing(x)
                    }
                    StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // Same shape as kind 6. It collects the MapEventOwner's events with a
                    // TaggedCollector around the captured map and never finishes with a value.
                    val events = (param as MapEventOwner).events
                    val map = capture as Map<*, *>
                    val collector = TaggedCollector(map, 12)
                    this.label = 1
                    events.flow.collect(collector, this)
                    result = suspended
                }
                return result
            }
            12 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    val controller = param as PagerController
                    // The page index is the PageKind ordinal, so the order of PageKind constants
                    // must match the pager's page order. For example, the third constant scrolls
                    // to page 2.
                    val ordinal = (capture as PageKind).ordinal
                    this.label = 1
                    if (PagerController.scrollToPage(controller, ordinal, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            13 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // The StateSource is used as a FlowSource and collected into a TaggedCollector
                    // around the captured ScrollTarget.
                    val flow: FlowSource = param as StateSource
                    val target = capture as ScrollTarget
                    val collector = TaggedCollector(target, 13)
                    this.label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                // collecting never completes normally
                FlowErrors.unreachable()
                return null
            }
            14 -> {
                // Drives scrolling from the animator's request channel until the scope is no
                // longer active. Label 1 means waiting on receive and label 2 means waiting on
                // runScroll, and param keeps the scope across both.
                val animator = capture as ScrollAnimator
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                val scope: ScopeLike
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the scope is read back from param. A failed resume clears
                    // animator.job before rethrowing.
                    scope = param as ScopeLike
                    try {
                        CoroutineSupport.throwOnFailure(x)
                    } catch (e: Throwable) {
                        animator.job = null
                        throw e
                    }
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    scope = param as ScopeLike
                }
                try {
                    var received: Any? = x
                    // resuming from label 1 already carries a received request
                    var awaiting = label != 1
                    // Example: the first start checks the scope, then suspends on receive at label
                    // 1. Resuming with request R skips receive, runs the scroll and suspends at
                    // label 2. Resuming from that sets awaiting, checks that the scope is still
                    // active, then receives the next request.
                    while (true) {
                        if (awaiting) {
                            if (!ContextChecks.isActive(scope.context())) {
                                break
                            }
                            val requests = animator.requests
                            this.param = scope
                            this.label = 1
                            received = requests.receive(this)
                            if (received === suspended) {
                                return suspended
                            }
                        }
                        awaiting = true
                        val request = received as ScrollRequest
                        // Both pixel sizes are computed from the animator's density for every
                        // request and passed with it to runScroll.
                        val step = animator.density.toPx(6.0f)
                        val minStep = animator.density.toPx(1.0f)
                        val scrollState = animator.scrollState
                        this.param = scope
                        this.label = 2
                        if (animator.runScroll(scrollState, request, step, minStep, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // animator.job is cleared on every way out: an inactive scope, a thrown
                    // failure, or a failure on resume.
                    animator.job = null
                    throw e
                }
                animator.job = null
                return Unit
            }
            15 -> {
                val item = param as RegisteredItem
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // There is no suspension point. The first run and a resume at label 1 both end
                    // by removing the item from the registry, so setting label only changes which
                    // branch a repeated call takes.
                    this.label = 1
                }
                (capture as ItemRegistry).remove(item)
                return Unit
            }
            16 -> {
                val fetcher = capture as NetworkFetcher
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                val networkResponse: NetworkResponse
                val read: Any?
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    networkResponse = param as NetworkResponse
                    CoroutineSupport.throwOnFailure(x)
                    read = x
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    networkResponse = param as NetworkResponse
                    val obj = networkResponse.body
                    // A response without a body fails with "body == null" before any read.
                    if (obj == null) {
                        StateErrors.fail("body == null")
                        return null
                    }
                    // The response is kept in param so the resumed run can still read its request
                    // URL.
                    this.param = networkResponse
                    this.label = 1
                    read = fetcher.readBody(obj, this)
                    if (read === suspended) {
                        return suspended
                    }
                }
                val source = read as BodySource
                // The MIME type comes from the fetcher's data together with the request URL, and
                // the result is always marked as coming from the network.
                val mimeType = NetworkFetcher.mimeTypeOf(fetcher.data, networkResponse.request.url())
                val origin = DataOrigin.NETWORK
                return FetchResult(source, mimeType, origin)
            }
            17 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            CoroutineSupport.throwOnFailure(x)
                            return Unit
                        }
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // Two steps run in order: a database action on the holder's database, then an
                    // edit of a preference store. A failure in the first step is rethrown at label
                    // 1, and the preference edit never runs.
                    val holder = (param as LazyProvider).get() as DatabaseHolder
                    this.label = 1
                    val cleared = DatabaseOps.perform(this, holder.database, TableAction(18), false, true)
                    if (cleared === suspended) {
                        return suspended
                    }
                }
                val context = capture as Context
                // label becomes 2 before the edit, so a suspended edit resumes into the label 2
                // branch, which returns Unit.
                this.label = 2
                val applicationContext = context.applicationContext
                // The store comes from PreferenceStores.storeDelegate, using the application
                // context of the captured Context.
                val store = PreferenceStores.storeDelegate.getValue(applicationContext, PreferenceStores.properties[0])
                val edited = CoroutineSupport.editStore(store, PreferenceEditLambda(2, null, 11), this)
                if (edited === suspended) {
                    return suspended
                }
                return Unit
            }
            18 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // The body waits 1000 ms, then logs and offers ConstraintState(7) to the
                    // captured channel. A failure delivered on resume is rethrown before logging,
                    // so nothing is offered in that case.
                    this.label = 1
                    if (Delays.delayMillis(1000L, this) === suspended) {
                        return suspended
                    }
                }
                WorkLogger.get().debug(ConstraintTags.tag,
                        "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms")
                (capture as ConstraintChannel).offer(ConstraintState(7))
                return Unit
            }
            19 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // Runs the captured block through the host's scrollState.scroll at UserInput
                    // priority. The body returns Unit when that call completes.
                    val scrollState = (param as ScrollHost).scrollState
                    val priority = ScrollPriority.UserInput
                    val function = capture as Function2<*, *, *>
                    this.label = 1
                    if (scrollState.scroll(priority, function, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            20 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                val job: JobLike
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    job = param as JobLike
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // A helper job is launched in the start scope before waiting. It is kept in
                    // param across the suspension so the resumed run can still cancel it.
                    job = ScopeOps.launch(param as ScopeLike, null, null, LaunchedBlock(2, null, 1), 3)
                }
                // The first value received from the channel is the body's result. The job is
                // cancelled on both the normal and the failing path, so it lives only while the
                // body waits.
                val received: Any? = try {
                    if (label != 0) {
                        // throwOnFailure sits inside try, so a failed resume still cancels the
                        // job.
                        CoroutineSupport.throwOnFailure(x)
                        x
                    } else {
                        val channel = capture as RequestChannel
                        this.param = job
                        this.label = 1
                        val value = channel.receive(this)
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    }
                } catch (e: Throwable) {
                    job.cancel(null)
                    throw e
                }
                job.cancel(null)
                return received
            }
            21 -> {
                val loader = param as PagLoader
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(x)
                }
                try {
                    val loaded: Any?
                    if (label != 0) {
                        CoroutineSupport.throwOnFailure(x)
                        loaded = x
                    } else {
                        // Loading runs through ScopeOps.withContext on IoDispatcher.instance. The
                        // result is applied after a resume at label 1, or directly if withContext
                        // did not suspend.
                        val io = IoDispatcher.instance
                        val source = capture as File
                        val block = PagLoadBlock(source, null, 1)
                        this.label = 1
                        loaded = ScopeOps.withContext(io, block, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    val file = loaded as PAGFile
                    // The released check keeps a released loader from being given a composition.
                    // For example, if the load succeeds after released became true, nothing is set
                    // and the body still returns Unit.
                    if (!loader.released) {
                        loader.pagView.setComposition(file)
                        loader.loaded = true
                        loader.play()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (!loader.released) {
                        loader.onError(e)
                    }
                }
                return Unit
            }
            22 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineSupport.throwOnFailure(x)
                        return x
                    }
                    StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Hands the captured argument to the block and returns the block's result as is,
                // including COROUTINE_SUSPENDED. On resume at label 1, the resumed value is the
                // result.
                CoroutineSupport.throwOnFailure(x)
                @Suppress("UNCHECKED_CAST")
                val block = param as Function2<Any?, Any?, Any?>
                val argument = capture as HandlerArgument
                this.label = 1
                return block.invoke(argument, this)
            }
            23 -> {
                val screen = param as CameraScreenModel
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                val status: Any?
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                    status = x
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // The status comes from the screen's permission checker. If granted,
                    // showCamera is set to true. Any other status asks the captured launcher for
                    // the camera permission, and the camera is not shown in that run.
                    val checker = screen.permissions
                    this.label = 1
                    status = checker.check()
                    if (status === suspended) {
                        return suspended
                    }
                }
                if ((status as PermissionStatus) is PermissionGranted) {
                    screen.showCamera.value = true
                } else {
                    (capture as PermissionLauncher).invoke("android.permission.CAMERA")
                }
                return Unit
            }
            24 -> {
                val label = this.label
                var result: Any? = null
                if (label != 0) {
                    if (label == 1) {
                        CoroutineSupport.throwOnFailure(x)
                        result = x
                    } else {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // A null classifier skips the function, and the body returns null. Otherwise
                    // the body returns the function's result, or the resumed value at label 1. An
                    // unexpected label also returns null after StateErrors.fail.
                    val classifier = param as TextClassifier?
                    if (classifier != null) {
                        @Suppress("UNCHECKED_CAST")
                        val function = capture as Function2<Any?, Any?, Any?>
                        this.label = 1
                        result = function.invoke(classifier, this)
                    }
                }
                return result
            }
            25 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    // A new list is made on every start and handed to the collector together with
                    // the handler.
                    val list = ArrayList<Any?>()
                    val items = (param as ItemFlowProvider).items()
                    val handler = capture as ValueHandler
                    val collector = CapturingCollector(17, list, handler)
                    this.label = 1
                    if (items.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            26 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        CoroutineSupport.throwOnFailure(x)
                        return x
                    }
                    StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineSupport.throwOnFailure(x)
                val handler = (param as QueryRunner).handler
                val s = capture as String
                // The captured string is wrapped in a TextQuery for the runner's handler. The
                // handler's result, or the resumed value at label 1, is the body's result.
                val query = TextQuery(s)
                this.label = 1
                return handler.invoke(query, this)
            }
            27 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    val events = (param as SessionModel).events
                    val input = capture as SessionInput
                    // Collects the session's events with a SessionEventLambda built around the
                    // captured input. A new lambda is created for each start.
                    val handler = SessionEventLambda(input, null, 1)
                    this.label = 1
                    if (CoroutineSupport.collectWith(events, handler, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            28 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    val updates = (param as SessionHost).updates
                    val session = capture as SessionModel
                    // Collects the host's updates with a SessionCollector around the captured
                    // session. The body returns Unit when collection completes.
                    val collector = SessionCollector(session, 0)
                    this.label = 1
                    if (updates.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // Refreshes the session and reports a failure's message through session.errors.
                // Label 1 waits on the refresh. Label 2 waits on the error emit and only rethrows
                // its failure.
                val session = capture as SessionModel
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            CoroutineSupport.throwOnFailure(x)
                            return Unit
                        }
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(x)
                    // On resume the refresh outcome arrives wrapped in a ResultBox and is
                    // unwrapped here. A direct return is used as is.
                    outcome = (x as ResultBox).value
                } else {
                    CoroutineSupport.throwOnFailure(x)
                    val refresher = session.refresher
                    this.label = 1
                    outcome = refresher.refresh(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Example: a refresh failing with message "offline" emits "offline" on errors. A
                // failure with a null message, or any success, ends with Unit and nothing emitted.
                val error = ResultBox.exceptionOrNull(outcome)
                if (error != null) {
                    val message = error.message
                    if (message != null) {
                        val errors = session.errors
                        // The outcome is kept in param while the emit may suspend.
                        this.param = outcome
                        this.label = 2
                        if (errors.emit(message, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
        }
    }
}
