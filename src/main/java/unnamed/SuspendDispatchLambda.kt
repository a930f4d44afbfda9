/*
 * Holds thirty separate suspend bodies in one class: cases 0 to 28 plus a fallback, chosen by
 * caseId, each reading the two values captured in arg1 and arg2. Every call enters through invoke.
 * invoke asks create for a fresh copy bound to the new completion, and for some cases to the
 * invoke receiver, then runs invokeSuspend on that copy with Unit. invokeSuspend is a resumable
 * state machine: label 0 is the first entry, and each body stores the next label before any call
 * that may return COROUTINE_SUSPENDED. A later invokeSuspend with the resumed value then jumps to
 * the code after that call. The bodies cover event emission, album upload, scrolling,
 * anchor-position tracking, camera availability callbacks, a blinking alpha, job joins and flow
 * forwarding.
 */
package unnamed

import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.Log
import com.zalriren.lito.R
import java.io.File
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executor

/**
 * Suspend lambda that runs one of several bodies, chosen by [caseId].
 * [arg1] and [arg2] hold the values captured for that body.
 */
class SuspendDispatchLambda : hq8, Function2<Any?, un1, Any?> {
    /**
     * Resume point of the state machine. It is 0 on first entry, and each body sets it just before
     * a call that may suspend; a later invokeSuspend branches on it. Label values a body does not
     * expect are passed to Errors.illegalState.
     */
    var label: Int = 0
    /**
     * Selects which body create copies and invokeSuspend runs. The first constructor fixes it at
     * 28. create maps any value outside 0 to 28 to 29, so caseId 40, for example, yields a copy
     * with caseId 29 that still runs the fallback body.
     */
    val caseId: Int
    /**
     * First captured value. It is a var because create fills it with the invoke receiver for cases
     * 5, 6, 8, 15, 16, 17, 20, 21 and the fallback, and cases 5 and 6 write it back before
     * suspending.
     */
    var arg1: Any? = null
    /**
     * Second captured value, set at construction and copied unchanged by create for every case.
     */
    val arg2: Any?

    constructor(completion: un1?, controller: np7, block: Function1<*, *>) : super(2, completion) {
        this.caseId = 28
        this.arg1 = controller
        this.arg2 = block
    }

    /**
     * Leaves arg1 null. create uses this form for the cases whose arg1 is filled afterwards from
     * the invoke receiver.
     */
    constructor(arg2: Any?, completion: un1?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.arg2 = arg2
    }

    /**
     * General form, used by create to copy both captured values for the remaining cases.
     */
    constructor(arg1: Any?, arg2: Any?, completion: un1?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Builds a fresh instance bound to completion, so each call runs with its own label and
     * fields. Cases that read their receiver take value as arg1; the others copy arg1 and arg2 as
     * they are.
     */
    override fun create(value: Any?, completion: un1): un1 = when (caseId) {
        0 -> SuspendDispatchLambda(arg1, arg2, completion, 0)
        1 -> SuspendDispatchLambda(arg1, arg2, completion, 1)
        2 -> SuspendDispatchLambda(arg1, arg2, completion, 2)
        3 -> SuspendDispatchLambda(arg1, arg2, completion, 3)
        4 -> SuspendDispatchLambda(arg1, arg2, completion, 4)
        5 -> SuspendDispatchLambda(arg2, completion, 5).also { it.arg1 = value }
        6 -> SuspendDispatchLambda(arg2, completion, 6).also { it.arg1 = value }
        7 -> SuspendDispatchLambda(arg1, arg2, completion, 7)
        8 -> SuspendDispatchLambda(arg2, completion, 8).also { it.arg1 = value }
        9 -> SuspendDispatchLambda(arg1, arg2, completion, 9)
        10 -> SuspendDispatchLambda(arg1, arg2, completion, 10)
        11 -> SuspendDispatchLambda(arg1, arg2, completion, 11)
        12 -> SuspendDispatchLambda(arg1, arg2, completion, 12)
        13 -> SuspendDispatchLambda(arg1, arg2, completion, 13)
        14 -> SuspendDispatchLambda(arg1, arg2, completion, 14)
        15 -> SuspendDispatchLambda(arg2, completion, 15).also { it.arg1 = value }
        16 -> SuspendDispatchLambda(arg2, completion, 16).also { it.arg1 = value }
        17 -> SuspendDispatchLambda(arg2, completion, 17).also { it.arg1 = value }
        18 -> SuspendDispatchLambda(arg1, arg2, completion, 18)
        19 -> SuspendDispatchLambda(arg1, arg2, completion, 19)
        20 -> SuspendDispatchLambda(arg2, completion, 20).also { it.arg1 = value }
        21 -> SuspendDispatchLambda(arg2, completion, 21).also { it.arg1 = value }
        22 -> SuspendDispatchLambda(arg1, arg2, completion, 22)
        23 -> SuspendDispatchLambda(arg1, arg2, completion, 23)
        24 -> SuspendDispatchLambda(arg1, arg2, completion, 24)
        25 -> SuspendDispatchLambda(arg1, arg2, completion, 25)
        26 -> SuspendDispatchLambda(arg1, arg2, completion, 26)
        27 -> SuspendDispatchLambda(arg1, arg2, completion, 27)
        // Case 28 goes back through the typed constructor, so arg1 and arg2 must still be an np7
        // and a Function1, or the casts throw ClassCastException.
        28 -> SuspendDispatchLambda(completion, arg1 as np7, arg2 as Function1<*, *>)
        else -> SuspendDispatchLambda(arg2, completion, 29).also { it.arg1 = value }
    }

    /**
     * p1 becomes the receiver for the cases that capture it, and p2 the completion. The copy from
     * create is started with Unit as its first result, so every run begins at label 0.
     */
    override fun invoke(p1: Any?, p2: un1): Any? {
        when (caseId) {
            // For cases 5 and 26 the caller always gets COROUTINE_SUSPENDED back, whatever the
            // first step of invokeSuspend returned. Every other case passes that return value
            // through.
            5, 26 -> {
                (create(p1, p2) as SuspendDispatchLambda).invokeSuspend(Unit)
                return mp1.COROUTINE_SUSPENDED
            }
            else -> return (create(p1, p2) as SuspendDispatchLambda).invokeSuspend(Unit)
        }
    }

    /**
     * Runs one step of the body chosen by caseId. result is the value the last suspending call
     * resumed with, or Unit on first entry. Each body checks it with
     * CoroutineSupport.throwOnFailure before using it, then returns either COROUTINE_SUSPENDED or
     * the body's final value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
        // Case 0 emits the captured EnterEvent into the EventSink once and finishes with Unit.
        0 -> {
            val c = arg1 as EventSink
            val d = arg2 as EnterEvent
            // Label 1 means emit suspended earlier. The resumed result is only checked, because
            // this body does not use the value emit returns.
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                label = 1
                // label is set to 1 before emit, so that if emit suspends, the resumed call skips
                // straight to the Unit return instead of emitting again.
                if (c.emit(d, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 1 works like case 0 but emits the captured ExitEvent.
        1 -> {
            val c = arg1 as EventSink
            val d = arg2 as ExitEvent
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                label = 1
                if (c.emit(d, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 2 uploads the File in arg2 as an album image, then adds the returned URL to the
        // album through the uploader's ChannelHolder. It returns the photo wrapped in nn7, or a
        // throwable wrapped as nn7(mn7(...)).
        2 -> {
            val c = arg1 as AlbumUploader
            // Block l1 yields the value of the addAlbum step as a1. Every problem before that step
            // returns from invokeSuspend directly.
            val a1: Any? = run l1@{
                val a2: Any?
                if (label == 0) {
                    CoroutineSupport.throwOnFailure(result)
                    label = 1
                    // The upload is tagged MediaType2.IMAGE with the "album" string. label 1 is
                    // stored first, so a resumed call reads the response from the a field of the
                    // nn7 it resumes with.
                    a2 = (c.uploadService as UploadServiceImpl).upload(arg2 as File, MediaType2.IMAGE, "album", this)
                    if (a2 === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
                } else if (label == 1) {
                    CoroutineSupport.throwOnFailure(result)
                    a2 = (result as nn7).a
                } else if (label == 2) {
                    CoroutineSupport.throwOnFailure(result)
                    return@l1 (result as nn7).a
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // An mn7 from the upload becomes a new nn7(mn7(...)). It carries the throwable
                // from nn7.b, or an IllegalStateException when nn7.b gives null.
                if (a2 is mn7) {
                    val e = nn7.b(a2)
                    val e1: Throwable = e ?: IllegalStateException("album image upload failed")
                    return nn7(mn7(e1))
                }
                val ud = a2 as UploadFileResponse?
                if (ud != null) {
                    // A missing or blank fileUrl falls through to the "returned no fileUrl"
                    // result. For example, "  " is blank, is set to null and skips the addAlbum
                    // call.
                    var b2 = ud.fileUrl
                    if (b2 != null) {
                        if (b2.isBlank()) b2 = null
                        if (b2 != null) {
                            val h = c.channelHolder
                            // AddAlbumResult comes from AddAlbumLambda, which receives the
                            // uploader and the non-blank URL. ChannelHolder.call runs it with
                            // label 2 already stored, so a resume continues at the label-2 branch.
                            val h1 = AddAlbumLambda(c, b2, null, 0)
                            label = 2
                            val a3 = ChannelHolder.call(h, null, null, h1, this, 3)
                            if (a3 === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
                            return@l1 a3
                        }
                    }
                }
                val e = IllegalStateException("album image upload returned no fileUrl")
                return nn7(mn7(e))
            }
            var photo = a1
            // An mn7 value from addAlbum passes through unchanged. Any other value is cast to
            // AddAlbumResult and reduced to its photo.
            if (photo !is mn7) {
                try {
                    val oa1 = photo as AddAlbumResult?
                    photo = oa1?.photo
                    // A null result or a null photo raises an IllegalStateException. The catch
                    // turns it into mn7, so this path returns an nn7 instead of throwing.
                    if (photo == null) throw IllegalStateException("addAlbum succeeded without photo")
                } catch (e: Throwable) {
                    photo = mn7(e)
                }
            }
            return nn7(photo)
        }

        // Case 3 scrolls the Controller by the stored offset. The offset is negated when the
        // controller is reversed, then reduced through jm9.c for vertical orientation or jm9.b
        // otherwise.
        3 -> {
            val c = arg1 as Controller
            // A resume at label 1 or 2 only checks the result and returns Unit.
            if (label != 0) {
                if (label != 1 && label != 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val a1 = (arg2 as OffsetHolder).value
                // The factor is -1 for a reversed controller and 1 otherwise, so the same offset
                // scrolls the opposite way when reversed.
                val f1 = jm9.f(if (c.isReversed()) (-1).toFloat() else 1.0f, a1)
                val f2 = if (c.orientation === Alignment2.Vertical) jm9.c(f1) else jm9.b(f1)
                label = 1
                if (c.scrollBy(f2, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 4 waits for one frame on the context's frame clock. It then hands a DispatchLambda2
        // over the ImageTarget to s98.m, together with the value from the mk's i().
        4 -> {
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    } else {
                        // After the hand-off the body has no normal completion: a resume at label
                        // 2 is always turned into a thrown exception by
                        // ExceptionHelper.toThrowable.
                        throw ExceptionHelper.toThrowable(result)
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val n = Counter(8)
                label = 1
                if (CoroutineUtils.frameClock(context).withFrame(RequestTwo(1, n), this) === mp1.COROUTINE_SUSPENDED) {
                    return mp1.COROUTINE_SUSPENDED
                }
            }
            // If the mk's i() gives null, the body ends with Unit and nothing is handed to s98.m.
            val h = (arg1 as mk).i() ?: return Unit
            val ie1 = DispatchLambda2(arg2 as ImageTarget, 1)
            label = 2
            s98.m(h as s98, ie1, this)
            // COROUTINE_SUSPENDED is returned unconditionally after s98.m, with label 2 already
            // stored.
            return mp1.COROUTINE_SUSPENDED
        }

        // Case 5 takes its ij4 receiver from invoke and acquires the gate of the InteractionLock's
        // state. It stores a Watcher over the state and gate, then registers a GestureLambda with
        // a tz0 built from this continuation. The body has no normal end, and invoke always
        // reports it as suspended.
        5 -> {
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    val c = arg1 as ij4
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = arg1 as ij4
                val d = arg2 as InteractionLock
                // The receiver is written back to arg1 before label 1 is set, so the label-1
                // branch can read it again on resume.
                arg1 = c
                label = 1
                val tz = tz0(1, lo4.b(this))
                tz.t()
                val b1 = d.state
                val a1 = b1.gate
                // The gate is acquired and the Watcher holding it is stored in state.watcher
                // before GestureLambda is passed to tz.v and tz.r is checked.
                a1.acquire()
                val xz = Watcher(b1, a1)
                b1.watcher.set(xz)
                tz.v(GestureLambda(1, c, d))
                if (tz.r() === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            // Reaching this line means tz.r returned without suspending, or a label-1 resume
            // arrived; both cases go to CoroutinesUtilKt.unreachable.
            CoroutinesUtilKt.unreachable()
            return null
        }

        // Case 6 runs once per frame while its lp1 receiver is active. Each time, it calls
        // updatePosition if the anchor view has moved on screen since the last check.
        6 -> {
            val c: lp1
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    // A label-1 resume finishes the location check for the frame that just
                    // arrived, then the loop waits for the next frame.
                    c = arg1 as lp1
                    CoroutineSupport.throwOnFailure(result)
                    val d = arg2 as WindowWatcher
                    val iss = d.location
                    if (d.isAttachedToWindow) {
                        // getLocationOnScreen overwrites the shared location array, so the old x
                        // and y are read into i and i1 first. For example, a stored (10, 20) and a
                        // new (10, 24) differ in y and trigger updatePosition.
                        val i = iss[0]
                        val i1 = iss[1]
                        d.anchorView.getLocationOnScreen(iss)
                        if (i != iss[0] || i1 != iss[1]) d.updatePosition()
                    }
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                c = arg1 as lp1
            }
            while (ContextUtils.isActive(c)) {
                val g = NoOpFrameCallback.INSTANCE
                // arg1 and label are stored before waiting, so the resume can rebuild c and run
                // the check.
                arg1 = c
                label = 1
                // If the context carries ContextKeys.KEY, the loop stops at once: d26.e() is
                // called and null is returned without waiting on the frame clock.
                if (context.get(ContextKeys.KEY) != null) {
                    d26.e()
                    return null
                } else {
                    if (CoroutineUtils.frameClock(context).withFrame(g, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
                }
                val d = arg2 as WindowWatcher
                val iss = d.location
                // While the window is detached, the location is neither refreshed nor compared.
                if (d.isAttachedToWindow) {
                    val i = iss[0]
                    val i1 = iss[1]
                    d.anchorView.getLocationOnScreen(iss)
                    if (i != iss[0] || i1 != iss[1]) d.updatePosition()
                }
            }
            // The loop exits with Unit once ContextUtils.isActive turns false.
            return Unit
        }

        // Case 7 loads the stored SessionInfo. It returns the name only when the id equals the
        // Long in arg2 and the name is not blank; every other outcome returns "unknown".
        7 -> {
            val o2: Any?
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    o2 = result
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = (arg1 as Session2).store
                label = 1
                o2 = c.load(this)
                if (o2 === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            val dh1 = o2 as SessionInfo?
            if (dh1 != null) {
                val d = arg2 as Long?
                val a1 = dh1.id
                // A null arg2 never matches. With arg2 = 5, an id of 5 keeps the info, while an id
                // of 6, or a name of "  ", leads to "unknown".
                val dh2 = if (d == null || a1 != d) null else dh1
                if (dh2 != null) {
                    val b1 = dh2.name
                    if (b1 != null) {
                        val b2 = if (!b1.isBlank()) b1 else null
                        if (b2 != null) return b2
                    }
                }
            }
            return "unknown"
        }

        // Case 8 registers a TrackerListener on the callback's tracker and sends the current state
        // into the CoroutineScope2 receiver. It then waits in awaitClose, with a DispatchLambda
        // built over the same callback and listener.
        8 -> {
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = arg1 as CoroutineScope2
                val d = arg2 as ResultCallback
                val pf = TrackerListener(d, c)
                val a1 = d.tracker
                // All listener bookkeeping runs under the tracker's lock, so the add, the size
                // check and the first start happen together.
                synchronized(a1.lock) {
                    // If add returns false, nothing more happens under the lock and no state is
                    // offered.
                    if (a1.listeners.add(pf)) {
                        // Only the first listener (size 1 after adding) reads the initial state,
                        // logs it and calls startTracking. Later listeners use the state already
                        // stored.
                        if (a1.listeners.size == 1) {
                            a1.state = a1.readState()
                            Logger2.get().debug(TrackerTags.TAG, a1.javaClass.simpleName + ": initial state = " + a1.state)
                            a1.startTracking()
                        }
                        // The offered value is BlockedState with the callback's reason when
                        // isConstrained accepts the state, and ClearState.INSTANCE otherwise.
                        val dm: TrackState = if (d.isConstrained(a1.state)) BlockedState(d.reason()) else ClearState.INSTANCE
                        c.offer(dm)
                    }
                }
                val dh1 = DispatchLambda(3, arg2 as ResultCallback, pf)
                label = 1
                if (ProducerSupport.awaitClose(c, dh1, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 9 takes the PreventUserInput priority on the ActionHandler while the InputBlocker
        // is blocking. Afterwards it releases the priority if blocking has stopped.
        9 -> {
            val c = arg1 as InputBlocker
            val d = arg2 as ActionHandler
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                // Nothing is acquired when the blocker is not blocking, but the release check
                // below still runs.
                if (c.isBlocking()) {
                    val s = InputPriority.PreventUserInput
                    label = 1
                    if (d.acquire(s, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
                }
            }
            // isBlocking is read again after acquire resumes. Blocking at the start but not
            // afterwards gives acquire then release; still blocking keeps the priority held.
            if (d.isHeld()) {
                if (!c.isBlocking()) d.release()
            }
            return Unit
        }

        // Case 10 collects the view model's effects flow with a ToastAction over the EventHandler,
        // and ends with Unit when collection returns.
        10 -> {
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val f1 = (arg1 as UserCardsViewModel).effects
                val oj = ToastAction(arg2 as EventHandler, null, 0)
                label = 1
                if (CoroutineSupport.collect(f1, oj, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 11 unblocks the user in arg2 through the repository. If the result is not an mn7,
        // it records the id, removes that user from the UI state and posts the first toast. If
        // nn7.b yields a throwable, it posts that throwable's message.
        11 -> {
            val a1 = (arg2 as BlockedUser).userId
            val c = arg1 as UserCardsViewModel
            val a2: Any?
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // A resume takes the repository's value from the a field of the nn7 it resumes
                    // with.
                    a2 = (result as nn7).a
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val b1 = c.repository
                label = 1
                a2 = b1.unblock(a1, this)
                if (a2 === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            if (a2 !is mn7) {
                c.unblockedIds.add(a1)
                val c1 = c.uiState
                // The loop repeats until compareAndSet accepts a copy built from the value it just
                // read. A fresh filtered list is made on every try; for example, users [u1, u2,
                // u3] with a1 = u2 become [u1, u3].
                do {
                    val o2 = c1.value
                    val qj = o2 as BlockListUiState
                    val g = qj.blockedUsers
                    val list = ArrayList<Any?>()
                    for (o3 in g) {
                        if ((o3 as BlockedUser).userId != a1) list.add(o3)
                    }
                } while (!c1.compareAndSet(o2, BlockListUiState.copyDefault(qj, false, false, null, list, 63)))
                // Objects.requireNonNull makes a null string from CoroutineUtils.getString throw
                // NullPointerException instead of posting a toast.
                c.toasts.post(ShowToast3(Objects.requireNonNull(CoroutineUtils.getString(R.string.me_blocklist_toast1, null))))
            }
            // When nn7.b yields a throwable, its message is shown. If the message is null, the
            // second blocklist string is used instead.
            val e = nn7.b(a2)
            if (e != null) {
                val s =
                    e.message ?: CoroutineUtils.getString(R.string.me_blocklist_toast2, null)
                c.toasts.post(ShowToast3(Objects.requireNonNull(s)))
            }
            return Unit
        }

        // Case 12 forwards the ActionBinding through FlowSupport.forward to a NodeLambda over the
        // NodeResult.
        12 -> {
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = arg1 as ActionBinding
                val gl1 = NodeLambda(arg2 as NodeResult, 3)
                label = 1
                if (FlowSupport.forward(c, gl1, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 13 forwards the Uploader into the ProgressReporter through FlowSupport.forward.
        13 -> {
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = arg1 as Uploader
                val d = arg2 as ProgressReporter
                label = 1
                if (FlowSupport.forward(c, d, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 14 collects the SpotlightProvider's spotlight flow with a SpotlightCollector over
        // the gh8 in arg2.
        14 -> {
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val p = (arg1 as SpotlightProvider).spotlight()
                val rp = SpotlightCollector(arg2 as gh8, 0)
                label = 1
                if (p.collect(rp, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 15 registers a CameraAvailabilityListener, bound to the CoroutineScope2 receiver,
        // on the CameraManager. It then waits in awaitClose, passing a RunnableTask over the
        // manager and the listener.
        15 -> {
            val d = arg2 as CameraHolder
            val c = d.threads as CameraThreads
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c1 = arg1 as CoroutineScope2
                val isCb = CameraAvailabilityListener(c1)
                val manager = (d.managerSupplier as a47).get() as CameraManager
                // The Executor overload of CameraManager.registerAvailabilityCallback exists only
                // from API 28. Older versions use the Handler overload with the handler from the
                // threads object.
                if (Build.VERSION.SDK_INT >= 28) {
                    val value = c.lazyExecutor.value as Executor
                    manager.registerAvailabilityCallback(value, isCb)
                } else {
                    manager.registerAvailabilityCallback(isCb, c.handler())
                }
                val k = RunnableTask(15, manager, isCb)
                label = 1
                if (ProducerSupport.awaitClose(c1, k, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 16 does the same registration with a CameraCallbackImpl and the source's own
        // cameraManager. Its RunnableTask gets the source instead of the manager.
        16 -> {
            val d = arg2 as CameraCallbackSource
            val a1 = d.threads
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = arg1 as CoroutineScope2
                val at = CameraCallbackImpl(c, d)
                val i = Build.VERSION.SDK_INT
                val c1 = d.cameraManager
                if (i >= 28) {
                    val g = a1.executor
                    c1.registerAvailabilityCallback(g, at)
                } else {
                    c1.registerAvailabilityCallback(at, a1.handler())
                }
                val k = RunnableTask(16, d, at)
                label = 1
                if (ProducerSupport.awaitClose(c, k, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 17 registers with a Handler on every API level. It then publishes the camera id
        // list to the receiver before waiting in awaitClose.
        17 -> {
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = arg1 as CoroutineScope2
                val at = CameraCallbackImpl(arg2 as CameraStateProvider, c)
                val manager = (arg2 as CameraStateProvider).managerSupplier.get() as CameraManager
                manager.registerAvailabilityCallback(at, (arg2 as CameraStateProvider).threads.handler())
                val d = arg2 as CameraStateProvider
                // The cached cameraIds are read under the provider's lock. When none are cached,
                // loadCameraIds is tried, and a null result publishes nothing.
                val g: ArrayList<*>? = synchronized(d.lock) {
                    d.cameraIds
                }
                val d1 = arg2 as CameraStateProvider
                if (g != null) {
                    CameraStateProvider.publish(c, g)
                } else {
                    val list = d1.loadCameraIds()
                    if (list != null) CameraStateProvider.publish(c, list)
                }
                val k = RunnableTask(17, manager, at)
                label = 1
                if (ProducerSupport.awaitClose(c, k, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 18 waits for the JobHolder's job to finish, and only then removes the holder from
        // the coordinator's activeJobs.
        18 -> {
            val c = arg1 as JobHolder
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c1 = c.job
                label = 1
                if (c1.join(this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            (arg2 as CoordinatorHolder).activeJobs.remove(c)
            return Unit
        }

        // Case 19 waits for every deferred in arg1, then calls TorchControl.setState on the torch
        // twice, joining each returned job before going on. When CXCP debug logging is on, it logs
        // before and after.
        19 -> {
            val c = (arg2 as FlagOwner).torch
            run l4@{
                run l5@{
                    // Label 1 resumes after awaitAll, label 2 skips to the second setState, and
                    // label 3 skips to the closing log.
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                if (label == 3) {
                                    CoroutineSupport.throwOnFailure(result)
                                    return@l4
                                } else {
                                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                            } else {
                                CoroutineSupport.throwOnFailure(result)
                                return@l5
                            }
                        } else {
                            CoroutineSupport.throwOnFailure(result)
                        }
                    } else {
                        CoroutineSupport.throwOnFailure(result)
                        val c1 = arg1 as List<*>
                        label = 1
                        if (ComposeHelpers.awaitAll(c1, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
                    }
                    if (NodeUtils.isDebugEnabled("CXCP")) {
                        Log.d("CXCP", "Re-enable Torch to correct the Torch state")
                    }
                    // The two setState calls pass 0 and then 2, each with 6. Each result is
                    // joined, so the second call never starts before the first finishes.
                    val kq = TorchControl.setState(c, 0, 6)
                    label = 2
                    if (kq.join(this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
                }
                val kq2 = TorchControl.setState(c, 2, 6)
                label = 3
                if (kq2.join(this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            if (NodeUtils.isDebugEnabled("CXCP")) {
                Log.d("CXCP", "Re-enable Torch to correct the Torch state, done")
            }
            return Unit
        }

        // Case 20 attaches the CoroutineScope2 receiver to the SessionHandle and ends once attach
        // returns.
        20 -> {
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = arg1 as CoroutineScope2
                val d = arg2 as SessionHandle
                label = 1
                if (d.attach(c, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 21 has the RetryPolicy emit into the Flow2 receiver.
        21 -> {
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = arg1 as Flow2
                val d = arg2 as RetryPolicy
                label = 1
                if (d.emitTo(c, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 22 animates the loader's offset back to zero, then hides it and runs the Runnable
        // in arg2.
        22 -> {
            val c = arg1 as ImageLoader
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val f1 = c.offset
                label = 1
                // The delta is minus the current value, so the offset ends at zero; for example, a
                // current value of 120f gives animateBy(-120f).
                val o2 = f1.animateBy((0.0f) - f1.current, this)
                if ((if (o2 !== mp1.COROUTINE_SUSPENDED) Unit else o2) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            // visibility is set to false and the Runnable runs only after the animation has
            // returned, including when it resumed later.
            c.visibility.state.value = false
            (arg2 as Runnable).run()
            return Unit
        }

        // Case 23 calls the suspend function in arg1 with the dw6 in arg2 as its argument and this
        // as its continuation. It returns that call's result, or the resumed value after label 1.
        23 -> {
            var o2: Any? = mp1.COROUTINE_SUSPENDED
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    o2 = result
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                @Suppress("UNCHECKED_CAST")
                val c = arg1 as Function2<Any?, un1, Any?>
                val d = arg2 as dw6
                label = 1
                val o3 = c.invoke(d, this)
                if (o3 !== mp1.COROUTINE_SUSPENDED) o2 = o3
            }
            return o2
        }

        // Case 24 works like case 23 but passes the CallbackSet's value as the argument.
        24 -> {
            var o2: Any? = mp1.COROUTINE_SUSPENDED
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    o2 = result
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                @Suppress("UNCHECKED_CAST")
                val c = arg1 as Function2<Any?, un1, Any?>
                val a1 = (arg2 as CallbackSet).value
                label = 1
                val o3 = c.invoke(a1, this)
                if (o3 !== mp1.COROUTINE_SUSPENDED) o2 = o3
            }
            return o2
        }

        // Case 25 passes a StateLambda over the gz8 to LifecycleHelper.launchDefault on the
        // Dispatcher4, with two null arguments and 7. It ends with Unit once that call completes.
        25 -> {
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = arg1 as Dispatcher4
                val d = arg2 as gz8
                val po = StateLambda(d, 1)
                label = 1
                if (LifecycleHelper.launchDefault(
                        c,
                        null,
                        null,
                        po,
                        this,
                        7
                    ) === mp1.COROUTINE_SUSPENDED
                ) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }

        // Case 26 may first join the xp4 in arg1, then sets the SpotlightRunner's alpha to 1.
        // Without keepVisible it then awaits cancellation; with keepVisible it blinks between 0
        // and 1 every 500 ms. Any throwable sets alpha to 0 and is rethrown.
        26 -> {
            val d = arg2 as SpotlightRunner
            var e: Throwable? = null
            // The nested blocks act as jump targets. Leaving l8 goes to the first 500 ms wait,
            // leaving l7 enters the blink loop, and leaving l6 with e set goes to the final
            // cleanup.
            run l6@{
                run l7@{
                    run l8@{
                        if (label != 0) {
                            if (label != 1) {
                                if (label != 2) {
                                    if (label != 3) {
                                        // Label 4 resumes after the wait with alpha at 0, so alpha
                                        // goes back to 1 before the next wait.
                                        if (label == 4) {
                                            try {
                                                CoroutineSupport.throwOnFailure(result)
                                                d.alpha.update(1.0f)
                                                return@l8
                                            } catch (t: Throwable) {
                                                e = t
                                                return@l6
                                            }
                                        }
                                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                    // Label 3 resumes after a wait with alpha at 1, so it
                                    // continues at the top of the blink loop.
                                    try {
                                        CoroutineSupport.throwOnFailure(result)
                                        return@l7
                                    } catch (t: Throwable) {
                                        e = t
                                        return@l6
                                    }
                                }
                                // Label 2 resumes from awaitCancellation. A normal return there
                                // becomes UnreachableException, which, like any other throwable
                                // here, ends in alpha 0 and a rethrow.
                                try {
                                    CoroutineSupport.throwOnFailure(result)
                                    throw UnreachableException(0)
                                } catch (t: Throwable) {
                                    e = t
                                    return@l6
                                }
                            }
                            CoroutineSupport.throwOnFailure(result)
                        } else {
                            CoroutineSupport.throwOnFailure(result)
                            // A null xp4 skips the join, so alpha is set to 1 at once.
                            val c = arg1 as xp4?
                            if (c != null) {
                                label = 1
                                if (JobSupport.join(c, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
                            }
                        }
                        try {
                            d.alpha.update(1.0f)
                            if (!d.keepVisible) {
                                label = 2
                                Delays.awaitCancellation(this)
                                return mp1.COROUTINE_SUSPENDED
                            }
                        } catch (t: Throwable) {
                            e = t
                            return@l6
                        }
                    }
                    try {
                        label = 3
                        if (Delays.delay(500L, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
                    } catch (t: Throwable) {
                        e = t
                        return@l6
                    }
                }
                try {
                    // Each round sets alpha to 0, waits 500 ms, sets it to 1 and waits 500 ms, a
                    // 1000 ms cycle. A suspending wait returns COROUTINE_SUSPENDED with the
                    // matching label already stored.
                    do {
                        d.alpha.update(0.0f)
                        label = 4
                        if (Delays.delay(500L, this) === mp1.COROUTINE_SUSPENDED) break
                        d.alpha.update(1.0f)
                        label = 3
                    } while (Delays.delay(500L, this) !== mp1.COROUTINE_SUSPENDED)
                    return mp1.COROUTINE_SUSPENDED
                } catch (t: Throwable) {
                    e = t
                }
            }
            // Every exit through a caught throwable leaves alpha at 0 before rethrowing.
            d.alpha.update(0.0f)
            throw e!!
        }

        // Case 27 computes z = !o() || !p() on the np7, so o() true with p() false gives z true.
        // It passes z, the np7 and the DisplaySpec into a VisibilityDelayCoroutine and runs it
        // through v(false, ...).
        27 -> {
            val c = arg1 as np7
            val o2: Any?
            if (label != 0) {
                if (label == 1) {
                    CoroutineSupport.throwOnFailure(result)
                    o2 = result
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    o2 = null
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val z = !c.o() || !c.p()
                val d = arg2 as DisplaySpec
                val tv1 = VisibilityDelayCoroutine(z, c, null, d)
                label = 1
                val r = c.v(false, tv1, this)
                // The value from v is returned directly, so COROUTINE_SUSPENDED passes through
                // unchanged.
                return if (r !== mp1.COROUTINE_SUSPENDED) r else mp1.COROUTINE_SUSPENDED
            }
            return o2
        }

        // Case 28 runs a ConditionalDispatchBlock over the np7 and the captured Function1 through
        // v(false, ...). It returns that call's result, or the resumed value after label 1.
        28 -> {
            var o2: Any? = mp1.COROUTINE_SUSPENDED
            if (label != 0) {
                if (label == 1) {
                    CoroutineSupport.throwOnFailure(result)
                    o2 = result
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    o2 = null
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = arg1 as np7
                val ew = ConditionalDispatchBlock(c, null, arg2 as Function1<*, *>, 1)
                label = 1
                val o3 = c.v(false, ew, this)
                if (o3 !== mp1.COROUTINE_SUSPENDED) o2 = o3
            }
            return o2
        }

        else -> {
            // The fallback serves any caseId outside 0 to 28 (create stores it as 29). It has
            // z7a.c process the List in arg2 within the BatchScope receiver, then ends with Unit.
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
            } else {
                CoroutineSupport.throwOnFailure(result)
                val c = arg1 as BatchScope
                val c2 = z7a.c
                val d = arg2 as List<*>
                label = 1
                if (c2.process(d, c, this) === mp1.COROUTINE_SUSPENDED) return mp1.COROUTINE_SUSPENDED
            }
            return Unit
        }
        }
    }
}
