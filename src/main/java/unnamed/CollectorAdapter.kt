/*
 * Adapts one Collector interface to many unrelated flow-collection behaviors, chosen by the
 * integer caseId fixed at construction. The receiver and target slots are untyped, and emit casts
 * them and each incoming value to the types its chosen branch expects. Some branches filter, map
 * or pair values and forward them to another Collector. Others update shared objects, either under
 * their locks, with a compare-and-set loop, or through holders that keep state between emissions.
 * A mismatch between caseId and the objects supplied surfaces as a ClassCastException on the first
 * emit that reaches the cast.
 */
package unnamed

import android.util.Log
import com.zalriren.lito.R
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each instance handles exactly one case, so any per-case state must live in the receiver or
 * target objects, never in the adapter itself.
 */
class CollectorAdapter :
    Collector {
    /**
     * Selects the branch in emit; values 0 to 25 have their own branch and any other value,
     * negative included, falls through to the final StateChange branch.
     */
    val caseId: Int
    /**
     * Its runtime type depends on caseId: a collector, a holder, a string id, a predicate or a
     * view model, cast inside each branch.
     */
    val receiver: Any?
    val target: Any?

    constructor(
        caseId: Int,
        receiver: Any?,
        target: Any?
    ) {
        this.caseId = caseId
        this.receiver = receiver
        this.target = target
    }

    /**
     * Stores the same three fields as the primary constructor, so both build identical adapters
     * for the same arguments.
     */
    constructor(
        caseId: Int,
        receiver: String,
        target: Any?
    ) {
        this.caseId = caseId
        this.target = target
        this.receiver = receiver
    }

    // Emits START to the target collector the first time a positive count arrives.
    suspend fun emitStartOnce(count: Int) {
        // A zero or negative count leaves the flag untouched, so a later positive count can still
        // trigger START.
        if (count <= 0) {
            return
        }
        // The FlagHolder is the only memory of whether START was sent, so adapters sharing one
        // holder emit START at most once between them.
        val started = receiver as FlagHolder
        if (started.value) {
            return
        }
        // The flag is set before the suspending emit, so if that emit throws, later calls still
        // see it set and do not retry START.
        started.value = true
        (target as Collector).emit(LoadPhase.START)
    }

    /**
     * Each call runs exactly one branch, and the downstream emit of forwarding branches is
     * awaited, so back-pressure from the downstream collector reaches the caller.
     */
    override suspend fun emit(value: Any?) {
        // Camera availability: only ids equal to the receiver string notify listeners, and other
        // ids are ignored silently.
        if (caseId == 0) {
            val value = value as CameraId
            if (value.cameraId == receiver as String) {
                Log.d(
                    "CXCP",
                    "${value.toTag()} has become available! Notifying listeners..."
                )
                // Listeners stay registered, so a second matching id calls onComplete on the same
                // listeners again.
                for (listener in (target as EventBus).listeners as Iterable<CompletableResult>) {
                    listener.onComplete(Unit)
                }
            }
        } else if (caseId == 1) {
            // Device lifecycle events drive the StateMachineOwner held inside the receiver's
            // ChannelHolder, which is read at each emission.
            val value = value as DeviceEvent
            if (value is DeviceOpened) {
                val stateMachine = (receiver as ChannelHolder).value as StateMachineOwner
                val listener = value.listener
                // The state check and the listener assignment share the lock, so a listener is
                // never installed after the session has begun closing.
                synchronized(stateMachine.lock) {
                    val state = stateMachine.state
                    if (state == SessionState.CLOSING || state == SessionState.CLOSED)
                        // Exits only the synchronized block; since nothing follows the branches,
                        // emit also ends without launching.
                        return@synchronized
                    stateMachine.playbackListener = listener
                    stateMachine.scope.launch(block = ActionFlag(stateMachine, null, 0))
                }
            } else if (value is DeviceDisconnected) {
                ((receiver as ChannelHolder).value as StateMachineOwner).disconnect()
            } else if (value is DeviceClosed) {
                ((receiver as ChannelHolder).value as StateMachineOwner).disconnect()
                // On close, the owner is disconnected before the connection's final state is
                // recorded.
                val connection = target as Connection
                synchronized(connection.lock) {
                    // An already connected connection is left as it is; only an unconnected one
                    // gets a terminal state.
                    if (!connection.isConnected) {
                        val error = value.error
                        if (error != null) {
                            connection.error = error
                            val code = error.code
                            // Codes 6, 1 and 2 count as a plain disconnect; any other code, say 3,
                            // becomes ERROR and is logged through CameraError.describe.
                            if (code == 6 || code == 1 || code == 2) {
                                connection.state = ConnectionState.DISCONNECTED
                                Log.d("CXCP", "$connection is disconnected")
                            } else {
                                connection.state = ConnectionState.ERROR
                                Log.d(
                                    "CXCP",
                                    "$connection encountered error: ${CameraError.describe(code)}"
                                )
                            }
                        } else {
                            // A close without an error is treated as a normal CLOSED end.
                            connection.state = ConnectionState.CLOSED
                        }
                        // Closing the flow and resetting run on every path inside the unconnected
                        // case, after the state is set.
                        connection.flow.close()
                        connection.reset()
                    }
                }
            }
        } else if (caseId == 2) {
            // An OkResult passes its own value to the handler, while ErrorResult passes the
            // receiver string instead; any other result throws.
            val handler = target as EventHandler
            val result = value as ResultType
            if (result is OkResult) {
                EventHandler.handle(handler, result.value)
            } else if (result == ErrorResult) {
                EventHandler.handle(handler, receiver as String)
            } else {
                throw NoWhenBranchMatchedException()
            }
        } else if (caseId == 3) {
            // A missing key or null items both emit an empty list; malformed JSON throws from
            // decodeFromString and ends collection.
            val collector = receiver as Collector
            val json = (value as Preferences).get((target as SavedItemsStore).key) as String?
            val items = (if (json == null) null else JsonConfig.json.decodeFromString(
                UserInfoList.serializer(),
                json
            ).items) ?: emptyList<Any?>()
            collector.emit(items)
        } else if (caseId == 4) {
            // A null record means the task vanished, so a synthetic canceled snapshot is emitted,
            // using the receiver string as its id.
            val collector = target as Collector
            val record = value as DownloadRecord?
            if (record != null) {
                collector.emit(record.toDownloadSnapshot())
            } else {
                collector.emit(
                    DownloadSnapshot(
                        id = receiver as String,
                        status = DownloadStatus.CANCELED,
                        progress = 0L,
                        totalSize = null,
                        priority = DownloadPriority.NORMAL,
                        attempt = 0,
                        error =
                            DownloadError(
                                DownloadErrorType.CANCELED,
                                "Download task no longer exists",
                                false,
                            ),
                        mediaId = "",
                        path = null
                    )
                )
            }
        } else if (caseId == 5) {
            // Saved shows the toast only when a handler exists but always invokes the target
            // callback, whereas Failed passes its message and skips the callback.
            val value = value as ProfileEditResult
            val handler = receiver as EventHandler?
            if (value == ProfileEditSaved) {
                if (handler !== null) {
                    EventHandler.handle(handler, resourceString(R.string.profile_edit_toast2, null))
                }
                (target as Function0<*>).invoke()
            } else if (value !is ProfileEditFailed) {
                throw NoWhenBranchMatchedException()
            } else {
                if (handler !== null) {
                    EventHandler.handle(handler, value.message)
                }
            }
        } else if (caseId == 6) {
            // A downstream failure is stored in the target holder and then rethrown, so the holder
            // keeps the error while the exception still propagates.
            try {
                (receiver as Collector).emit(value)
            } catch (th: Throwable) {
                (target as ChannelHolder).value = th
                throw th
            }
        } else if (caseId == 7) {
            // The first value failing the predicate is not forwarded; AbortException carrying this
            // adapter is thrown instead.
            if ((receiver as suspend (Any?) -> Boolean).invoke(value)) {
                (target as Collector).emit(value)
            } else {
                throw AbortException(this)
            }
        } else if (caseId == 8) {
            // The side action is awaited before forwarding, so if it throws, the value is never
            // emitted downstream.
            val collector = receiver as Collector
            (target as suspend (Any?) -> Any?).invoke(value)
            collector.emit(value)
        } else if (caseId == 9) {
            // The store is reset only when the status differs from the one last kept in the
            // holder, so repeated equal statuses do nothing.
            val value = value as ChatStatus
            val holder = receiver as ChannelHolder
            if (value != holder.value) {
                holder.value = value
                (target as ChatStateStore).reset()
            }
        } else if (caseId == 10) {
            // The lambda is read from the StateHolder on every emission, so the latest one
            // receives the index, but only while the receiver list is non-empty.
            val index = (value as Number).toInt()
            if (!(receiver as List<*>).isEmpty()) {
                ((target as StateHolder).value as (Int) -> Any?).invoke(index)
            }
        } else if (caseId == 11) {
            // The bucket holds the currently active interactions; each end event removes the start
            // event it carries.
            val value = value as UiInteraction
            val frequencyTable = target as FrequencyTable
            val bucket = receiver as Bucket
            if (value is HoverEnter || value is FocusGained || value is PressStart) {
                bucket.add(value)
            } else if (value is HoverExit) {
                bucket.remove(value.enter)
            } else if (value is FocusLost) {
                bucket.remove(value.focus)
            } else if (value is PressRelease) {
                bucket.remove(value.press)
            } else {
                if (value is PressCancel) {
                    bucket.remove(value.press)
                }
            }
            // Flags are rebuilt from scratch on every event: HoverEnter gives 2, FocusGained 1 and
            // PressStart 4, so an active hover plus a press gives 6 and an empty bucket gives 0.
            val items = bucket.items
            val size = bucket.size
            var flags = 0
            for (index in 0 until size) {
                val event = items[index] as UiInteraction
                if (event is HoverEnter) {
                    flags = flags or 2
                } else if (event is FocusGained) {
                    flags = flags or 1
                } else if (event is PressStart) {
                    flags = flags or 4
                }
            }
            frequencyTable.owner.update(flags)
        } else if (caseId == 12) {
            // The map links each original press to its shifted copy, so later release and cancel
            // events can refer to the press that was actually emitted.
            val debounce = target as Debounce
            val map = debounce.map
            val collector = receiver as Collector
            var interaction = value as UiInteraction
            if (interaction is PressStart) {
                val shifted = PressStart(interaction.position.offsetBy(debounce.offset))
                map[interaction] = shifted
                interaction = shifted
            } else if (interaction is PressCancel) {
                // A press missing from the map leaves the cancel event unchanged.
                val touched = map.remove(interaction.press)
                if (touched != null) {
                    interaction = PressCancel(touched)
                }
            } else {
                if (interaction is PressRelease) {
                    val released = map.remove(interaction.press)
                    if (released != null) {
                        interaction = PressRelease(released)
                    }
                }
            }
            // Interactions other than press events pass through unchanged.
            collector.emit(interaction)
        } else if (caseId == 13) {
            val value = value as UserInfo?
            ContextUtils.ensure(coroutineContext)
            val chatMessageViewModel = receiver as ChatMessageViewModel
            val chatId = target as Long
            // Without a self id for this chat, nothing is updated.
            val selfId = chatMessageViewModel.sessionRepository.getSelfIdOrNull(chatId)
                ?: return
            // Updates only for a cleared user or the self user; info about other users is ignored.
            if (value == null || value.mid == selfId) {
                val stateFlow = chatMessageViewModel.chatState
                // Compare-and-set retry loop: when the conversation or current user differs from
                // chatId, the unchanged state is set back, which just ends the loop.
                while (true) {
                    val currentState = stateFlow.value
                    val currentConversationId = currentState.conversationId
                    val resetState =
                        if (currentConversationId != chatId || chatMessageViewModel.currentUserId() != chatId) {
                            currentState
                        } else {
                            currentState.copy(selfInfo = value)
                        }
                    if (stateFlow.compareAndSet(currentState, resetState)) {
                        break
                    }
                }
            }
        } else if (caseId == 14) {
            // Pagination trigger: with 20 items loaded, index 20 loads the next page while index
            // 19 does not.
            if ((value as Number).toInt() >= ((target as StateHolder).value as MomentsViewState).items.size) {
                (receiver as MomentsViewModel).loadNextPage(null)
            }
        } else if (caseId == 15) {
            val collector = receiver as Collector
            val map = value as Map<*, *>
            // A moment id missing from the map emits null.
            val id = (target as MomentItem).momentId
            collector.emit(map[id])
        } else if (caseId == 16) {
            val collector = receiver as Collector
            val value = value as Preferences
            // Only a stored value of exactly true enables the controller; a missing or false key
            // falls back to the controller's own flag.
            val enabled = (target as NavigationController).enabled ||
                value.get(NavigationController.KEY) == true
            collector.emit(enabled)
        } else if (caseId == 17) {
            val value = value as UiInteraction
            // The list holds presses still down; a release whose press is not in the list leaves
            // it unchanged.
            val activeEvents = receiver as ArrayList<Any>
            if (value is PressStart) {
                activeEvents.add(value)
            } else if (value is PressRelease) {
                activeEvents.remove(value.press)
            } else {
                if (value is PressCancel) {
                    activeEvents.remove(value.press)
                }
            }
            (target as StateHolder).value = !activeEvents.isEmpty()
        } else if (caseId == 18) {
            // Every observation is logged, unchanged states included, before any decision is
            // taken.
            val value = value as BillingState
            val session = receiver as PurchaseSession
            val holder = target as ChannelHolder
            session.analytics.event(
                "billing_connection",
                "observed",
                "previous=${holder.value} current=$value"
            )
            if (value == BillingState.READY) {
                val previousState = holder.value
                // The first READY, with no previous state, does not reset the session; only a
                // change into READY from another state does.
                if (previousState != null && previousState != value) {
                    session.reset(null)
                }
            }
            // Stored last, so the next event sees this one as its previous state.
            holder.value = value
        } else if (caseId == 19) {
            val session = target as PurchaseSession
            val collector = receiver as Collector
            val value = value as Pair<*, *>
            val expectedKey = value.first as SessionKey
            val effect = value.second as PurchaseEffect
            // Effects whose key no longer matches the session are logged and dropped rather than
            // emitted.
            val canHandle = session.matches(expectedKey)
            if (!canHandle) {
                session.analytics.event(
                    "effect",
                    "skipped",
                    "reason=session_changed effect=${effect::class.simpleName}"
                )
            }
            if (canHandle) {
                collector.emit(effect)
            }
        } else if (caseId == 20) {
            val collector = receiver as Collector
            val loginSessionId = (value as UserHiSucceeded).loginSessionId
            val currentSessionId = (target as Coordinator).repository.latest()

            // A null latest session id drops every success event.
            if (currentSessionId != null && loginSessionId == currentSessionId) {

                collector.emit(value)
            }
        } else if (caseId == 21) {
            val collector = receiver as Collector
            val id = (value as UserIdHolder).id()
            val latestId = (target as SessionHolder).repository.latest()

            // Same rule as the previous case: forward only when the id equals the latest
            // repository id, and drop all when none exists.
            if (latestId != null && id == latestId) {

                collector.emit(value)
            }
        } else if (caseId == 22) {
            val value = value as UiInteraction
            val controller = receiver as Controller

            // Removals apply at once while the controller is active; otherwise they are queued on
            // the controller.
            if (value is RemoveEvent) {
                if (controller.active) {
                    controller.onRemove(value)
                } else {
                    controller.queue.add(value)
                }
            } else {
                val scope = target as CoroutineScope
                var tracker = controller.tracker
                // The tracker is created once per controller and then reused for every later
                // event.
                if (tracker == null) {
                    val bounded = controller.bounded
                    val session = controller.session
                    tracker = Tracker()
                    tracker.flag = bounded
                    tracker.callback = session
                    tracker.anim = 0.0F.toAnim()
                    tracker.items = ArrayList<Any>()
                    notifyChanged(controller)
                    controller.tracker = tracker
                }
                // Start events are appended and end events remove their start, so the last element
                // is the newest interaction still active.
                val events = tracker.items as ArrayList<Any>
                if (value is HoverEnter) {
                    events.add(value)
                } else if (value is HoverExit) {
                    events.remove(value.enter)
                } else if (value is FocusGained) {
                    events.add(value)
                } else if (value is FocusLost) {
                    events.remove(value.focus)
                } else if (value is DragStart) {
                    events.add(value)
                } else if (value is DragStop) {
                    events.remove(value.start)
                } else {
                    if (value is DragCancel) {
                        events.remove(value.start)
                    } else {
                        // Unrecognized interactions return before any animation logic runs.
                        return
                    }
                }
                val lastEvent = events.lastOrNull() as UiInteraction?
                if (tracker.last as UiInteraction? != lastEvent) {
                    if (lastEvent !== null) {
                        (tracker.callback as Function0<*>).invoke()
                        val targetValue = when (lastEvent) {
                            is HoverEnter -> 0.08f
                            is FocusGained -> 0.1f
                            is DragStart -> 0.16f
                            else -> 0.0f
                        }
                        // The animation value and spec both come from the newest active
                        // interaction.
                        val spec = when (lastEvent) {
                            is HoverEnter -> AnimSpecs.DEFAULT
                            is FocusGained -> AnimSpec(45, 0, Easings.standard)
                            is DragStart -> AnimSpec(45, 0, Easings.standard)
                            else -> AnimSpecs.DEFAULT
                        }
                        scope.launch(block = AnimJob(tracker, targetValue, spec, null, 1))
                    } else {
                        // Once no interaction remains, the reset spec is chosen from the
                        // interaction that was shown before.
                        val prevEvent = tracker.last as UiInteraction?
                        val spec = when (prevEvent) {
                            is HoverEnter -> AnimSpecs.DEFAULT
                            is FocusGained -> AnimSpecs.DEFAULT
                            is DragStart -> AnimSpec(150, 0, Easings.standard)
                            else -> AnimSpecs.DEFAULT
                        }
                        scope.launch(block = ResetJob(tracker, spec, null, 24))
                    }
                    // Updated after launching, so the next event compares against this one.
                    tracker.last = lastEvent
                }
            }
        } else if (caseId == 23) {
            val value = value as PackedOffset
            val valueMapped = value.packed
            val animator = receiver as OffsetAnimator
            val invalidMask = 9205357640488583168L
            // Move asynchronously only when both offsets are set and their low halves differ.
            if (((animator.value as PackedOffset).packed and 0x7fffffff7fffffffL) != invalidMask &&
                (valueMapped and 0x7fffffff7fffffffL) != invalidMask &&
                Float.fromBits(((animator.value as PackedOffset).packed and 0xffffffffL).toInt()) !=
                Float.fromBits((valueMapped and 0xffffffffL).toInt())
            ) {
                (target as CoroutineScope).launch(block = MoveJob(animator, value, null, 5))
            } else {
                // When the launch condition fails, the new offset is applied directly through
                // update, without launching a job.
                animator.update(value)
            }
        } else if (caseId == 24) {
            // Here the receiver must be a FlagHolder and the target a Collector, as emitStartOnce
            // requires.
            emitStartOnce((value as Number).toInt())
        } else if (caseId == 25) {
            val collector = receiver as Collector
            val map = value as Map<*, *>
            // The target Long may be null, and it is paired as-is with each map.
            collector.emit(Pair(target as Long?, map))
        } else {
            // The fallback for every caseId without its own branch.
            val value = value as StateChange
            (receiver as ViewGroupHolder).dispatch(target as ChangeTarget, value)
        }
    }
}
