/*
 * Bundles many zero-argument callbacks into one callable: the kind fixed at construction picks a
 * branch in invoke, which casts the bound receiver to the type that branch needs and runs one
 * action on it. Most branches forward to a view model. Some call a single method, some swap one
 * state field through a compare-and-set retry loop, and some check guards on the current state
 * before launching a coroutine in the view model's scope. Other branches answer thread checks,
 * build a content capture holder or dispatch pending focus events. Receiver and kind must agree,
 * since a mismatch fails the cast with ClassCastException.
 */
package unnamed

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.zalriren.lito.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DispatchFunctionRef : BoundFunctionReference, () -> Any? {
    /**
     * Chooses the branch run by invoke. Values 0 to 28 have their own branches, and any other
     * value falls to the else branch, which closes a SelectionViewModel.
     */
    val kind: Int

    /**
     * Binds goBack on a Navigator receiver, with arity and flags both passed to the base as zero.
     */
    constructor(receiver: Any?, kind: Int) :
        super(0, 0, Navigator::class.java, receiver, "goBack", "goBack()V") {
        this.kind = kind
    }

    /**
     * Binds dismiss on a SheetViewModel in the same way; kinds 24 and 25 use this receiver type.
     */
    constructor(receiver: SheetViewModel, kind: Int) :
        super(0, 0, SheetViewModel::class.java, receiver, "dismiss", "dismiss()V") {
        this.kind = kind
    }

    /**
     * General form that passes arity, flags, owner, name and signature through unchanged and keeps
     * only kind here.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, flags, owner, receiver, name, signature) {
        this.kind = kind
    }

    /**
     * The result type depends on kind. Action branches return Unit, kinds 5 to 7 return a Boolean,
     * kind 1 returns a CaptureSessionHolder or null, and kinds 8 and 21 return whatever their
     * resolve call yields.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                (this.receiver as Navigator).goBack()
                Unit
            }
            1 -> {
                val view = this.receiver as View
                val sdk = Build.VERSION.SDK_INT
                // Preparation needs API 30 while the session lookup needs API 29, so on API 29 a
                // holder can be built without preparation.
                if (sdk >= 30) {
                    ContentCaptureApi30.prepare(view)
                }
                var holder: CaptureSessionHolder? = null
                if (sdk >= 29) {
                    val session: ContentCaptureSession? = ContentCaptureApi29.sessionOf(view)
                    if (session != null) {
                        holder = CaptureSessionHolder(7, session, view)
                    }
                }
                // Null when the API level is below 29 or the view has no content capture session.
                holder
            }
            2 -> {
                val viewModel = this.receiver as ActionViewModel
                // Kinds 2 and 3 launch the same ActionTask and differ only in its third
                // constructor argument, 1 here and 0 in kind 3.
                Coroutines.launch(viewModel.viewModelScope, null, null, ActionTask(viewModel, null, 1), 3)
                Unit
            }
            3 -> {
                val viewModel = this.receiver as ActionViewModel
                Coroutines.launch(viewModel.viewModelScope, null, null, ActionTask(viewModel, null, 0), 3)
                Unit
            }
            4 -> {
                val viewModel = this.receiver as StatusViewModel
                // The update runs only while the model is active and its status is settled;
                // otherwise the call does nothing.
                if (viewModel.active && viewModel.status.value is SettledStatus) {
                    viewModel.update(false)
                }
                Unit
            }
            // Kinds 5 and 6 match the thread name by prefix, case-sensitive because ignoreCase is
            // false, so any numbered thread of that name matches.
            5 ->
                Thread.currentThread().name.startsWith("Firebase Background Thread #", false)
            6 ->
                Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)
            // True on any thread other than the main looper's thread.
            7 ->
                !Looper.getMainLooper().isCurrentThread
            8 ->
                (this.receiver as DeferredValue).resolve()
            // Kinds 9, 10 and 11 behave the same as kind 0.
            9 -> {
                (this.receiver as Navigator).goBack()
                Unit
            }
            10 -> {
                (this.receiver as Navigator).goBack()
                Unit
            }
            11 -> {
                (this.receiver as Navigator).goBack()
                Unit
            }
            12 -> {
                val state = (this.receiver as FormViewModel).state
                // Retries until compareAndSet wins, so a concurrent change between read and write
                // is reread rather than overwritten; only confirmVisible changes.
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, (value as FormState).copy(confirmVisible = false)))
                Unit
            }
            13 -> {
                val viewModel = this.receiver as FormViewModel
                val value = viewModel.state.value as FormState
                val draft = value.draft
                // Nothing is launched when there is no draft or the state is invalid.
                if (draft != null && value.isValid()) {
                    Coroutines.launch(viewModel.viewModelScope, null, null, LaunchTask(viewModel, draft, value, null, 10), 3)
                }
                Unit
            }
            // Kinds 14 and 15 both exit the form.
            14 -> {
                (this.receiver as FormViewModel).exit()
                Unit
            }
            15 -> {
                (this.receiver as FormViewModel).exit()
                Unit
            }
            16 -> {
                (this.receiver as ClosableViewModel).close()
                Unit
            }
            17 -> {
                val viewModel = this.receiver as RegisterViewModel
                val value = viewModel.state.value as RegisterState
                // Does nothing unless the form is complete and no submit is in flight. If the
                // avatar is still uploading, a toast is shown instead of submitting.
                if (value.isComplete() && !value.submitting) {
                    if (value.avatarUploading) {
                        viewModel.showToast(ResourceStrings.getString(R.string.register_avatar_toast3, null))
                    } else {
                        val birthday = value.birthday
                        val date = runCatching {
                            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            format.isLenient = false
                            // Strict parsing rejects impossible dates such as a thirteenth month.
                            // Any parse failure leaves date null, and a null date keeps adult
                            // true, so submission goes ahead.
                            format.parse(birthday)
                        }.getOrNull()
                        var adult = true
                        if (date != null) {
                            val locale = Locale.US
                            // the day the user turns 18, at midnight
                            val adultDay = Calendar.getInstance(locale)
                            adultDay.time = date
                            adultDay.add(Calendar.YEAR, 18)
                            adultDay.set(Calendar.HOUR_OF_DAY, 0)
                            adultDay.set(Calendar.MINUTE, 0)
                            adultDay.set(Calendar.SECOND, 0)
                            adultDay.set(Calendar.MILLISECOND, 0)
                            // Both calendars use the device's default time zone and are cut to
                            // midnight, so only the calendar day counts.
                            val today = Calendar.getInstance(locale)
                            today.set(Calendar.HOUR_OF_DAY, 0)
                            today.set(Calendar.MINUTE, 0)
                            today.set(Calendar.SECOND, 0)
                            today.set(Calendar.MILLISECOND, 0)
                            // The user counts as adult when the eighteenth birthday is today or
                            // earlier. If it falls today, after is false and adult is true; if it
                            // falls tomorrow, after is true and the birthday toast is shown.
                            adult = !adultDay.after(today)
                        }
                        if (!adult) {
                            viewModel.showToast(ResourceStrings.getString(R.string.register_birthday_text4, null))
                        } else {
                            // Reached only for a complete, idle form with no avatar upload and an
                            // adult or unparseable birthday.
                            Coroutines.launch(viewModel.viewModelScope, null, null, SubmitTask(viewModel, value, null, 12), 3)
                        }
                    }
                }
                Unit
            }
            18 -> {
                val state = (this.receiver as RegisterViewModel).state
                // Kinds 18 and 19 set dialogVisible to true and false with the same retry loop as
                // kind 12.
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, (value as RegisterState).copy(dialogVisible = true)))
                Unit
            }
            19 -> {
                val state = (this.receiver as RegisterViewModel).state
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, (value as RegisterState).copy(dialogVisible = false)))
                Unit
            }
            20 -> {
                val invalidator = this.receiver as FocusInvalidator
                val targetNodes = invalidator.targetNodes
                val eventNodes = invalidator.eventNodes
                val host = invalidator.host
                // With no active target, every queued event node is told it is inactive. With an
                // attached target, its ancestors get the real state first and the remaining nodes
                // are made inactive afterwards. A detached active target skips both passes.
                val active = host.activeTarget()
                if (active == null) {
                    val elements = eventNodes.elements
                    val metadata = eventNodes.metadata
                    // Groups of eight slots are indexed from 0 to lastGroup. A metadata array of
                    // size 1 or less gives a negative lastGroup, so nothing is visited.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // groups without any occupied slot are skipped
                            if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                                // Gives 8 for every group before lastGroup and 7 for lastGroup.
                                // For example, with group 3 and lastGroup 3 the difference is 0,
                                // its inverse is -1, and an unsigned shift right by 31 gives 1.
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A low metadata byte below 128 marks an occupied slot. Its
                                    // element sits at index group times eight plus slot, so group
                                    // 2, slot 5 is element 21.
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    // Brings the next slot's byte into the low position.
                                    slots = slots shr 8
                                }
                                // Only lastGroup has a count of 7, so this ends the scan after
                                // that group.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                } else if (active.isAttached) {
                    // The active target is refreshed first only when it was itself queued for
                    // invalidation.
                    if (targetNodes.contains(active)) {
                        active.invalidateFocus()
                    }
                    val focusState = active.focusState
                    // Throws IllegalStateException with this message if the active target's node
                    // is detached, before any ancestor is visited.
                    check(active.node.isAttached) { "visitAncestors called on an unattached node" }
                    var ancestor: Modifier.Node? = active.node
                    var layoutNode: LayoutTreeNode? = NodeTraversal.requireLayoutNode(active)
                    // Counts the focus targets met from the active node upward, the active one
                    // included.
                    var targetCount = 0
                    while (layoutNode != null) {
                        // 0x400: focus target nodes, 0x1000: focus event nodes
                        if (((layoutNode.nodes.head as Modifier.Node).aggregateChildKindSet and 0x1400) != 0) {
                            while (ancestor != null) {
                                val kindSet = ancestor.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        targetCount++
                                    }
                                    if (ancestor is FocusEventNode && eventNodes.contains(ancestor)) {
                                        // While at most one target has been passed, the event node
                                        // lies between the active target and the next target up,
                                        // so it receives the exact state; above that it receives
                                        // ActiveParent.
                                        if (targetCount <= 1) {
                                            ancestor.onFocusEvent(focusState)
                                        } else {
                                            ancestor.onFocusEvent(FocusStatus.ActiveParent)
                                        }
                                        // Removing the node keeps it out of the inactive pass that
                                        // follows, so it does not also receive Inactive.
                                        eventNodes.remove(ancestor)
                                    }
                                }
                                ancestor = ancestor.parent
                            }
                        }
                        // The next layout node up is scanned starting from the tail of its node
                        // chain, following parent links.
                        layoutNode = layoutNode.parent()
                        ancestor = layoutNode?.nodes?.tail
                    }
                    // Event nodes left after the ancestor walk are off the active target's path;
                    // they are told they are inactive, using the same slot scan as above.
                    val elements = eventNodes.elements
                    val metadata = eventNodes.metadata
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // groups without any occupied slot are skipped
                            if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                // Focus is reset when no target is active or the root target has ended up
                // inactive.
                if (host.activeTarget() == null || host.rootTarget.focusState == FocusStatus.Inactive) {
                    host.resetFocus()
                }
                // Clearing both queues and the scheduled flag lets the next invalidation be
                // scheduled afresh.
                targetNodes.clear()
                eventNodes.clear()
                invalidator.invalidationScheduled = false
                Unit
            }
            21 ->
                FocusTarget.resolve((this.receiver as FocusTargetHolder).target)
            22 -> {
                val viewModel = this.receiver as GiftPanelViewModel
                val state = viewModel.state
                val value = state.value as GiftPanelState
                // A tap while sending, loading or refreshing is ignored. The sending flag set
                // below keeps a double tap from launching two sends.
                if (!value.sending && !value.loading && !value.refreshing) {
                    val options = viewModel.options
                    val option = options.firstOrNull() as GiftOption?
                    val recipient = viewModel.recipient
                    // Only the first option is used. A missing option, a non-positive amount or a
                    // missing recipient shows the send-failed toast.
                    if (option != null && option.amount > 0L && recipient != null) {
                        val giftId = value.selectedGiftId
                        // The gift must be found by id in the currently selected category. An
                        // out-of-range category index, or an id absent from that category, gives
                        // null and the select-gift toast.
                        val gift: Gift? = if (giftId != null) {
                            val category = value.categories.getOrNull(value.selectedCategoryIndex) as GiftCategory?
                            category?.gifts?.firstOrNull { (it as Gift).id == giftId } as Gift?
                        } else {
                            null
                        }
                        if (gift == null) {
                            viewModel.emit(ToastMessage(R.string.gift_panel_select_gift))
                        } else {
                            val now = TimeSource.INSTANCE.now()
                            val session = viewModel.session
                            // The pair is built only when there is a session and its store holds a
                            // value for the current user id; otherwise null is passed to the task.
                            val pair = if (session != null) {
                                val store = session.store
                                val userId = (store.userId.flow.value as Number).toLong()
                                val linked = store.valueFor(userId)
                                if (linked != null) Pair(linked, userId) else null
                            } else {
                                null
                            }
                            // Marks the panel as sending before the launch, so the guard above
                            // rejects further taps.
                            do {
                                val current = state.value
                            } while (!state.compareAndSet(current, (current as GiftPanelState).copy(sending = true)))
                            Coroutines.launch(
                                viewModel.viewModelScope, null, null,
                                SendGiftTask(viewModel, option, gift, recipient, pair, now, options, null), 3
                            )
                        }
                    } else {
                        viewModel.emit(ToastMessage(R.string.gift_panel_send_failed))
                    }
                }
                Unit
            }
            23 -> {
                (this.receiver as GiftPanelViewModel).reload()
                Unit
            }
            24 -> {
                (this.receiver as SheetViewModel).dismiss()
                Unit
            }
            25 -> {
                (this.receiver as SheetViewModel).dismiss()
                Unit
            }
            26 -> {
                (this.receiver as FeedViewModel).load(true)
                Unit
            }
            27 -> {
                val viewModel = this.receiver as FeedViewModel
                val store = viewModel.store
                val state = viewModel.state
                val value = state.value as FeedState
                // Loading more requires a non-empty, error-free list that has more pages and no
                // refresh or load already running.
                if (!value.refreshing && !value.loadingMore && !value.items.isEmpty() && value.error == null && value.hasMore) {
                    val cursor = viewModel.cursor
                    val userId = (store.userId.flow.value as Number).toLong()
                    val profile = store.profile.flow.value as Profile
                    val page = viewModel.page
                    // Setting loadingMore before the launch closes the guard above against a
                    // second trigger.
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(current, (current as FeedState).copy(loadingMore = true)))
                    // The launched job is kept on the view model.
                    viewModel.loadJob = Coroutines.launch(
                        viewModel.viewModelScope, null, null,
                        LoadMoreTask(viewModel, page, cursor, userId, profile, null), 3
                    )
                }
                Unit
            }
            28 -> {
                val state = (this.receiver as SelectionViewModel).state
                val value = state.value as SelectionState
                val current = value.current
                // Confirms only once. A missing current item, a locked or loading state, or an
                // earlier confirmation makes this a no-op.
                if (current != null && !value.locked && !value.loading && !value.confirmed) {
                    // Each retry appends current to the latest chosen list and sets confirmed.
                    // Current comes from the first read and is not refreshed on retry.
                    do {
                        val latest = state.value
                        val selection = latest as SelectionState
                    } while (!state.compareAndSet(
                            latest,
                            selection.copy(history = ListOps.appended(selection.chosen, current), confirmed = true)
                        ))
                }
                Unit
            }
            else -> {
                (this.receiver as SelectionViewModel).close()
                Unit
            }
        }
}
