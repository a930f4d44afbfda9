/*
 * Implements by hand the state machine of a suspending block that several call sites share:
 * caseIndex picks one of thirteen bodies, and receiver, argument and extra carry the values that
 * body reads. invoke asks create for a fresh instance bound to the caller's continuation and
 * starts it at label 0 with a Unit result. Each body either finishes at once, or stores the next
 * label, calls a suspending function with this as its continuation and returns
 * COROUTINE_SUSPENDED. On resume, invokeSuspend runs again, checks the delivered outcome and
 * finishes. The suppressions allow subclassing the stdlib-internal SuspendLambda and calling
 * throwOnFailure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspending block shared by several call sites. [caseIndex] selects the body that runs;
 * [receiver], [argument] and [extra] hold the values that body captured.
 */
class ResumableCoroutine(
    val receiver: Any?,
    val argument: Any?,
    val extra: Any?,
    completion: Continuation<*>?,
    val caseIndex: Int,
) : SuspendLambda(1, completion as Continuation<Any?>?), Function1<Continuation<*>, Any?> {
    /**
     * Resume state: 0 means not yet started and 1 means waiting for the awaited call's outcome.
     * Case 8 stores 2 instead, and its branch accepts both 1 and 2. Any other value makes
     * invokeSuspend throw IllegalStateException.
     */
    var label: Int = 0

    /**
     * Fixes caseIndex at 9; create uses this constructor only for that case.
     */
    constructor(
        controller: PlayerController?,
        config: Map<*, *>?,
        options: MediaOptions?,
        completion: Continuation<*>?,
    ) : this(controller, config, options, completion, 9)

    /**
     * Each call works on a fresh copy, so this instance's label and captured values stay untouched
     * and the instance can be invoked again. The return is either the body's value or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(completion: Continuation<*>): Any? =
        (create(completion) as ResumableCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * Casts each captured value to the type its body expects, so a non-null value of the wrong
     * type fails here with ClassCastException, while null passes every cast. Cases 0 and 1 leave
     * argument uncast. Any caseIndex outside 0..11 becomes a copy with caseIndex 12; for example,
     * 15 runs the uploadFile body.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        0 -> ResumableCoroutine(receiver as AnchorState?, argument, extra as DragBlock?, completion, 0)
        1 -> ResumableCoroutine(receiver as AnchorDragState?, argument, extra as DragBlock?, completion, 1)
        2 -> ResumableCoroutine(receiver as GoogleLoginHelper?, argument as Context?, extra as String?, completion, 2)
        3 -> ResumableCoroutine(receiver as SessionGate?, argument as ContextHolder?, extra as Function2<*, *, *>?, completion, 3)
        4 -> ResumableCoroutine(receiver as GiftCatalogCache?, argument as GiftRequest?, extra as GiftRecord?, completion, 4)
        5 -> ResumableCoroutine(receiver as MomentRepository?, argument as CacheEntry?, extra as MomentCategory?, completion, 5)
        6 -> ResumableCoroutine(receiver as RemoteRechargeRepository?, argument as SessionSnapshot?, extra as String?, completion, 6)
        7 -> ResumableCoroutine(receiver as UploadApi?, argument as LogReportRequest?, extra as Long?, completion, 7)
        8 -> ResumableCoroutine(receiver as ActionHandler?, argument as Action?, extra as CoroutineDispatcher2?, completion, 8)
        9 -> ResumableCoroutine(receiver as PlayerController?, argument as Map<*, *>?, extra as MediaOptions?, completion)
        10 -> ResumableCoroutine(receiver as PlayerController?, argument as CaptureSettings?, extra as Map<*, *>?, completion, 10)
        11 -> ResumableCoroutine(receiver as UploadManager?, argument as UploadItem?, extra as UploadOptions?, completion, 11)
        else -> ResumableCoroutine(receiver as UploadManager?, argument as FileItem?, extra as UploadOptions?, completion, 12)
    }

    /**
     * Called with Unit on start and with the awaited call's outcome on resume. throwOnFailure
     * rethrows a failed outcome before the body reads it or changes any state.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {
            0 -> {
                val anchorState = receiver as AnchorState
                val coroutine_suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The target is set before the observed run starts, so it stays in place
                        // even if that run suspends or throws.
                        anchorState.updateTarget(argument)
                        val contentKey =
                            ValueProvider(anchorState, 3)
                        val dragBlock =
                            extra as DragBlock?
                        val pandoraTransitionState =
                            SuspendTaskBody(dragBlock, anchorState, null, 5)
                        // The label is stored before the call, so a resume from inside
                        // runWhileObserved enters branch 1. If the call returns without
                        // suspending, control falls through to Unit.
                        label = 1
                        if (UtilityHelpers.runWhileObserved(
                                contentKey,
                                pandoraTransitionState,
                                this
                            ) === coroutine_suspended
                        ) {
                            return coroutine_suspended
                        }
                    }
                    // Branch 1 only checks the outcome; case 0 always completes with Unit,
                    // whatever the run produced.
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                Unit
            }
            1 -> {
                val dragState = receiver as AnchorDragState
                val coroutine_suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Case 1 records argument as pending before collecting, and settles on it
                        // only once collectWhileRunning completes.
                        dragState.pendingValue.value =
                            argument
                        val counter =
                            Counter(dragState, 2)
                        val dragBlock =
                            extra as DragBlock?
                        val pandoraTransitionState = SuspendTaskBody(dragBlock, dragState, null, 6)
                        label = 1
                        if (FlowUtils.collectWhileRunning(
                                counter,
                                pandoraTransitionState,
                                this
                            ) === coroutine_suspended
                        ) {
                            return coroutine_suspended
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                val content = dragState.config
                // These finishing steps run both when the call returned without suspending and
                // after a resume at label 1; a thrown failure skips them. The offset is looked up
                // for argument in the current anchors and updated together with the current
                // velocity.
                val key =
                    dragState.anchors().offsetFor(argument)
                dragState.offsetHolder.update(
                    key,
                    dragState.velocityHolder.current()
                )
                // Current and settled values are set last, after the offset, and both to argument.
                dragState.currentValue.value =
                    argument
                dragState.settledValue.value =
                    argument
                Unit
            }
            // Cases 2 to 7, 9 and 10 return the awaited call's value straight out of the when.
            // That value is COROUTINE_SUSPENDED if the call suspends; otherwise it is the call's
            // result, which becomes the lambda's result.
            2 -> when (label) {
                0 -> {
                    result.throwOnFailure()
                    val googleAuthGatewayState =
                        (receiver as GoogleLoginHelper).authGateway
                    val appContext =
                        argument as Context?
                    val authRedirectUrl =
                        extra as String?
                    label = 1
                    googleAuthGatewayState.authenticate(
                        appContext,
                        authRedirectUrl,
                        this
                    )
                }
                1 -> {
                    result.throwOnFailure()
                    // After a resume, the outcome's success value, possibly null, is the lambda's
                    // result.
                    result.getOrNull()
                }
                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            3 -> when (label) {
                0 -> {
                    result.throwOnFailure()
                    val gate =
                        receiver as SessionGate
                    val workContext =
                        argument as ContextHolder?
                    val block =
                        extra as Function2<*, *, *>?
                    label = 1
                    gate.withSession(workContext, block, this)
                }
                1 -> {
                    result.throwOnFailure()
                    result.getOrNull()
                }
                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            4 -> when (label) {
                0 -> {
                    result.throwOnFailure()
                    val giftApi =
                        (receiver as GiftCatalogCache).giftApi
                    // A null record gives a lookup request with a null id rather than an error.
                    val giftId =
                        (extra as GiftRecord?)?.id
                    val request =
                        GiftLookupRequest(giftId)
                    label = 1
                    giftApi.fetch(
                        request,
                        this
                    )
                }
                1 -> {
                    result.throwOnFailure()
                    result.getOrNull()
                }
                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            5 -> when (label) {
                0 -> {
                    result.throwOnFailure()
                    val momentsApi =
                        (receiver as MomentRepository).momentsApi
                    // The cache entry and the category both go into the query as captured, nulls
                    // included.
                    val request =
                        MomentQuery(
                            argument as CacheEntry?,
                            extra as MomentCategory?
                        )
                    label = 1
                    momentsApi.loadMoments(
                        request,
                        this
                    )
                }
                1 -> {
                    result.throwOnFailure()
                    result.getOrNull()
                }
                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            6 -> {
                val repository = receiver as RemoteRechargeRepository
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The session snapshot is checked before confirming. If isSessionCurrent
                        // returns false, no confirm request is sent and the lambda fails with
                        // IllegalStateException.
                        if (repository.isSessionCurrent(argument as SessionSnapshot?)) {
                            val purchaseApi =
                                repository.purchaseApi
                            val request =
                                ConfirmIapRequest(extra as String?)
                            label = 1
                            purchaseApi.confirm(request, this)
                        } else {
                            throw IllegalStateException("Login session changed during payment request")
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            7 -> when (label) {
                0 -> {
                    result.throwOnFailure()
                    val deviceApi =
                        (receiver as UploadApi).deviceApi
                    val enqueueUpsert =
                        argument as LogReportRequest?
                    val retryCount =
                        extra as Long?
                    label = 1
                    // The report request and retry count are forwarded as captured, and the third
                    // argument is always null.
                    deviceApi.sendReport(
                        enqueueUpsert,
                        retryCount,
                        null,
                        this
                    )
                }
                1 -> {
                    result.throwOnFailure()
                    result.getOrNull()
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            8 -> {
                // These three values are read before the state switch because the catch blocks and
                // the final release step need them on every path.
                val dispatcher = extra as CoroutineDispatcher2?
                val action =
                    argument as Action?
                val handler =
                    receiver as ActionHandler
                val coroutine_suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            // Limit in milliseconds handed to withTimeoutMillis together with the
                            // timeout block.
                            val add_action_timeout_timeout_mill: Long = 1500
                            val add_action_timeout_timeout_mill_after_block =
                                TimeoutBlock(action, null, 17)
                            // Label 2 is stored here, and the 1, 2 branch accepts it. A resume
                            // there checks the outcome inside a try, so a failed wait still
                            // releases the handler.
                            label = 2
                            if (NodeUtils.withTimeoutMillis(
                                    add_action_timeout_timeout_mill,
                                    add_action_timeout_timeout_mill_after_block,
                                    this
                                ) === coroutine_suspended
                            ) {
                                return coroutine_suspended
                            }
                        } catch (e: Throwable) {
                            if (dispatcher != CoroutineDispatcher2.PreventUserInput) {
                                handler.release()
                            }
                            throw e
                        }
                    }
                    1, 2 -> {
                        try {
                            result.throwOnFailure()
                        } catch (e: Throwable) {
                            if (dispatcher != CoroutineDispatcher2.PreventUserInput) {
                                handler.release()
                            }
                            throw e
                        }
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Release on the success path, reached after a non-suspending call or a successful
                // resume. Together with the catch blocks, this gives one release per completion,
                // none while suspended, and none at all for PreventUserInput.
                if (dispatcher != CoroutineDispatcher2.PreventUserInput) {
                    handler.release()
                }
                Unit
            }
            9 -> when (label) {
                0 -> {
                    result.throwOnFailure()
                    // Case 9 always applies the parameters under PlaybackSession.DEFAULT, with the
                    // map and options as captured.
                    val controller =
                        receiver as PlayerController
                    val session =
                        PlaybackSession.DEFAULT
                    val customConfig =
                        argument as Map<*, *>?
                    val mediaOptions =
                        extra as MediaOptions?
                    label = 1
                    controller.applyParameters(
                        session,
                        customConfig,
                        mediaOptions,
                        this
                    )
                }
                1 -> {
                    result.throwOnFailure()
                    result.getOrNull()
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            10 -> {
                val controller = receiver as PlayerController
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Logging is gated on the CXCP tag being enabled, and only the method name
                        // is written.
                        if (NodeUtils.isDebugEnabled("CXCP")) {
                            Log
                                .d("CXCP", "UseCaseCameraRequestControlImpl#updateCamera2ConfigAsync")
                        }
                        val configs = controller.configsBySource
                        // The new entry holds a builder filled from argument and the LinkedHashMap
                        // that MapCopies.toLinkedHashMap returns for extra.
                        val builder = CaptureOptionsBuilder(0)
                        builder.addAll(argument as CaptureSettings?)
                        val parameters = MapCopies.toLinkedHashMap(extra as Map<*, *>?)
                        // The entry is stored under CAMERA2_CAMERA_CONTROL before merging, so the
                        // merged request submitted next includes it alongside the entries from
                        // other sources.
                        configs[PlaybackSession.CAMERA2_CAMERA_CONTROL] =
                            CameraRequestConfig(builder, parameters, null, 12)
                        val request =
                            PlayerController.mergeConfigs(
                                controller.configsBySource
                            )
                        label = 1
                        // submitConfig receives the merged request and null, and its value
                        // completes case 10.
                        controller.submitConfig(
                            request,
                            null,
                            this
                        )
                    }
                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            11 -> {
                val coroutine_suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val manager =
                            receiver as UploadManager
                        val item =
                            argument as UploadItem?
                        val options =
                            extra as UploadOptions?
                        label = 1
                        // Cases 11 and 12 drop the upload's return value and act only on a
                        // suspension. Both complete with Unit once the upload finishes.
                        if (manager.upload(item, options, this) === coroutine_suspended
                        ) {
                            return coroutine_suspended
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            else -> {
                val coroutine_suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val manager =
                            receiver as UploadManager
                        val item =
                            argument as FileItem?
                        val options =
                            extra as UploadOptions?
                        label = 1
                        // Handled the same way as upload in case 11, but with a FileItem in place
                        // of an UploadItem.
                        if (manager.uploadFile(item, options, this) === coroutine_suspended
                        ) {
                            return coroutine_suspended
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
        }
    }
}
