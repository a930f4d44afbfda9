/*
 * Packs many unrelated UI and service callbacks into one Function0, where the integer branch fixed
 * at construction chooses what invoke does with three untyped values. Each branch casts first,
 * second and third to the types it expects. It then reads or updates state cells, starts work
 * through FeatureLauncher.launch, navigates, or forwards to a helper. Several branches update a
 * shared state holder with a compare-and-set loop that rebuilds the copy from the latest value
 * until the swap succeeds. Most branches return Unit, and a few return a value the caller uses.
 */
package unnamed

import android.content.Context
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.Pair
import kotlin.Unit
import kotlin.ranges.IntRange
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * Only the branch decides invoke's behavior, and the three values are cast to whatever that branch
 * expects. Pairing a branch with values of other types throws ClassCastException when invoke runs,
 * not when the object is built.
 */
class DispatchAction2(val first: Any?, val second: Any?, val third: Any?, val branch: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Return values differ by branch: most give Unit, branch 3 gives translated bounds or
        // null, branches 4 and 24 give a Boolean, and branch 17 gives a built result. Branches 6,
        // 8 and 9 pass through whatever their helper returns.
        return when (branch) {
            // Branch 0 (end a user's session after a refused token refresh) is LoginExpiredAction.
            1 -> {
                // Branch 1 releases the held lock first, then lowers the packed counter only if
                // its tag still equals the tag recorded in the pending counter; a mismatched tag
                // leaves the count alone.
                val lock = first as HeldLock
                val counter = second as RefCounter
                val pending = third as PendingCounter
                lock.release()
                val state: java.util.concurrent.atomic.AtomicInteger = counter.state as PackedCounter
                val expected = pending.tag
                // Bits 27..30 hold the tag; the count is decremented only while the tag matches.
                while (true) {
                    // The loop repeats only when another thread changes the value between get and
                    // compareAndSet; with a mismatched tag, next equals current, so the swap
                    // succeeds at once without changing anything.
                    val current = state.get()
                    // Example: with expected tag 3 and current = (3 shl 27) + 5, extracted is 3
                    // and next becomes (3 shl 27) + 4; with tag 2 in those bits, next stays equal
                    // to current.
                    val extracted = current ushr 27 and 15
                    val next = if (extracted == expected) current - 1 else current
                    if (state.compareAndSet(current, next)) break
                }
                Unit
            }
            2 -> {
                val action = first as CancelableAction
                val scope = second as LaunchScope
                val visible = third as StateCell<Any?>
                // Branch 2 does nothing unless shouldCancel() is true; then it starts the
                // ShowTimerRunnable work for the action on the given scope and sets visible to
                // false.
                if (action.shouldCancel()) {
                    FeatureLauncher.launch(scope, null, null, ShowTimerRunnable(action, null, 1), 3)
                    visible.value = false
                }
                Unit
            }
            3 -> {
                val node = first as MediaNode
                // Branch 3 resolves the node's bounds against the given coordinates; when they
                // cannot be resolved it returns null and skips the scroll calculation entirely.
                val bounds = MediaNode.resolveBounds(node, second as NodeCoordinates, third as BoundsProvider)
                if (bounds == null) {
                    null
                } else {
                    // The owner supplies both the viewport size check and the scroll delta; the
                    // delta is negated before translate, so a delta of (12, -3) moves the bounds
                    // by (-12, 3).
                    val owner = node.owner
                    // A packed viewport size equal to -1L is treated as not yet placed, and
                    // StateChecks.fail is called with that message before any scroll delta is
                    // computed.
                    if (PackedSize.isEqual(owner.viewportSize, -1L)) {
                        StateChecks.fail("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits negates the two packed float components.
                    bounds.translate(
                        owner.calculateScrollDelta(bounds, owner.computeViewportSize(), 0L) xor -0x7fffffff80000000L,
                    )
                }
            }
            4 -> {
                // Branch 4 yields true only when enabled holds true and the content count has
                // reached the threshold; with threshold 5, a count of 5 gives true and 4 gives
                // false. Because && short-circuits, getCount() is not called while disabled.
                val wrapper = first as Wrapper
                val threshold: ReadableCell<*> = second as StateCell<*>
                val enabled = third as StateCell<*>
                (enabled.value as Boolean && wrapper.content.getCount() >= (threshold.value as Number).toInt())
            }
            5 -> {
                // Branch 5 has two independent parts. It first shows the confirm dialog when the
                // passed state is a ConfirmedState whose config is enabled. It then decides, from
                // the view model's own state, whether to reset, finish or start a claim.
                val confirmState = first as ConfirmState
                val dialogController = second as ConfirmDialogController
                val viewModel = third as RewardViewModel
                val confirmed = confirmState as? ConfirmedState
                if (confirmed != null) {
                    val config = confirmed.config
                    if (config != null && config.isEnabled) {
                        ConfirmDialogController.show(dialogController, ConfirmAction.CONFIRM, null, confirmed.message, 2)
                    }
                }
                val session = viewModel.sessionStateManager
                val uiState = viewModel.uiState
                val value = uiState.value
                val current = (value as? ConfirmedState)
                // The second part runs only when the view model's current UI state is a
                // ConfirmedState and reward info has been loaded; both are read at invoke time.
                if (current != null) {
                    val rewardInfo = viewModel.rewardInfo
                    if (rewardInfo != null) {
                        val loginStateView = session.loginStateView
                        val userIdView = session.userIdView
                        val loginState = loginStateView.source.value
                        // A user who is not logged in, or whose id differs from the id stored on
                        // the view model (a null stored id included), causes a reset instead of a
                        // claim.
                        if (loginState != LoginState.LoggedIn) {
                            viewModel.reset()
                        } else {
                            val userId = viewModel.userId
                            val currentUserId = (userIdView.source.value as Number).toLong()
                            if (userId == null || userId != currentUserId) {
                                viewModel.reset()
                            } else if (viewModel.isVisible && !current.claiming) {
                                val status = rewardInfo.status
                                if (status == RewardStatus.CLAIMED_TODAY) {
                                    viewModel.events.emit(ClaimEvent.Completed)
                                } else if (current.config.isEnabled && status == RewardStatus.AVAILABLE) {
                                    // The claim id comes from the view model when set; otherwise
                                    // the reward info's id is stored there, so later calls reuse
                                    // that first id even if rewardInfo.id changes.
                                    val claimId = viewModel.claimId ?: rewardInfo.id.also { viewModel.claimId = it }
                                    // Keeps the available item only if it is the single one.
                                    var found = false
                                    var onlyAvailable: SignInRewardItem? = null
                                    // Example: items whose statuses are AVAILABLE, another status,
                                    // AVAILABLE end with onlyAvailable null because the second
                                    // AVAILABLE clears it; a list with no AVAILABLE item also
                                    // leaves it null.
                                    for (item in rewardInfo.items) {
                                        if (item.status == RewardItemStatus.AVAILABLE) {
                                            if (found) {
                                                onlyAvailable = null
                                                break
                                            }
                                            found = true
                                            onlyAvailable = item
                                        }
                                    }
                                    val selected = onlyAvailable
                                    // When no single item was selected, the safe calls give null,
                                    // which is not RANDOM_BOX, so no reveal is requested.
                                    val requiresRandomBoxReveal = selected?.content?.kind == RewardKind.RANDOM_BOX
                                    val requestTime = viewModel.requestTime
                                    val userIdLong = (userIdView.source.value as Number).toLong()
                                    val sessionUserId = session.currentUserId()
                                    val sessionId = SessionRegistry.sessionId()
                                    // The state is replaced with a copy before the job is
                                    // launched, so any later invoke already sees the updated
                                    // state; the launched job is kept in claimJob.
                                    uiState.updateState(null, ConfirmedState.copy(current, null, true, 5))
                                    viewModel.claimJob = FeatureLauncher.launch(
                                        CoroutineScopeProvider.of(viewModel),
                                        null,
                                        null,
                                        ClaimCoroutine(viewModel, claimId, requestTime, userIdLong, sessionUserId, current, sessionId, requiresRandomBoxReveal, selected, rewardInfo, null),
                                        3,
                                    )
                                }
                            }
                        }
                    }
                }
                Unit
            }
            6 -> {
                // Branch 6 takes the CertificateChainCleaner held in pinner.b, calls its method a
                // with address.h.d and the value of handshake.a(), and returns that call's result
                // unchanged.
                val pinner = first as CertificatePinner
                val handshake = second as Handshake
                val address = third as Address
                val certificateChainCleaner: CertificateChainCleaner = pinner.b
                val certificates = handshake.a()
                certificateChainCleaner.a(address.h.d, certificates)
            }
            7 -> {
                val owner = first as MediaOwner
                val holder = second as ResultHolder
                val recorder = third as Recorder
                // Branch 7 settles pending bring-into-view requests from the last element
                // backwards. Each request whose current bounds are null or already in view is
                // removed and resumed with Unit. The loop stops at the first request not in view,
                // or when the vector is empty.
                val requests = owner.pendingRequests
                while (true) {
                    val vector = requests.vector as RequestVector
                    var size = vector.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        VectorChecks.fail("MutableVector is empty.")
                        return null
                    }
                    size--
                    val bounds = (vector.content[size] as BringIntoViewRequest).currentBounds.invoke() as Bounds?
                    if (bounds != null && !MediaOwner.isInView(owner, bounds, 0L, 0L, 3)) {
                        break
                    }
                    // The request removed is the same last element whose bounds were just checked,
                    // so requests are resumed in last-to-first order.
                    val currentVector = requests.vector as RequestVector
                    val continuation = (currentVector.removeAt(currentVector.size - 1) as BringIntoViewRequest).continuation
                    continuation.resumeWith(Unit)
                }
                // Focus tracking is switched off once the focused bounds are in view; if the
                // provider returns null, tracking stays on.
                if (owner.trackingFocus) {
                    val focused = owner.focusedBoundsProvider.invoke() as Bounds?
                    if (focused != null && MediaOwner.isInView(owner, focused, 0L, 0L, 3)) {
                        owner.trackingFocus = false
                    }
                }
                // The scroll target is recomputed after the drain and stored in holder.result,
                // even when no request was resumed.
                holder.result = owner.calculateScrollTarget(recorder, 0L)
                Unit
            }
            // Branches 8 and 9 only cast their values and forward them, in the order shown, to
            // static helpers of CredentialProviderPlayServicesImpl, returning what those helpers
            // return.
            8 -> CredentialProviderPlayServicesImpl.`$r8$lambda$_y5WH3MEXM44F4UiflADvlnUoCA`(
                first as Executor, second as Task, third as ChannelHolder,
            )
            9 -> CredentialProviderPlayServicesImpl.`$r8$lambda$I96JcpYfaG8OJdM_2J7UmFIJHiE`(
                first as Exception, second as Executor, third as Task,
            )
            10 -> {
                // Branch 10 clears the visibility and selection cells before calling the callback,
                // so the callback runs with both already reset; it receives false, a null value
                // and a zero PointerOffset.
                val callback = first as SelectionCallback
                val visible = second as StateCell<Any?>
                val selection = third as StateCell<Any?>
                val hidden = false
                visible.value = hidden
                selection.value = null
                callback.onResult(hidden, null, PointerOffset(0L))
                Unit
            }
            11 -> {
                // Branch 11 does nothing, not even notifying the handler, unless the current
                // sign-in UI state is active.
                val viewModel = first as SignInState
                val handler = second as EventHandler?
                val message = third as String
                val uiState = viewModel.uiState
                val active = (uiState.value as SignInUiState).isActive
                if (active) {
                    // The copy is rebuilt from the latest value on each try, so a concurrent
                    // update between the read and the swap is not overwritten; the loop repeats
                    // until the swap succeeds.
                    while (true) {
                        val initialValue = uiState.value
                        if (uiState.compareAndSet(
                                initialValue,
                                SignInUiState.copy(
                                    initialValue as SignInUiState,
                                    null,
                                    false,
                                    false,
                                    null,
                                    null,
                                    true,
                                    null,
                                    false,
                                    439,
                                ),
                            )
                        ) break
                    }
                    // The sign-in work is launched on the view model's scope after the state swap,
                    // and the message goes to the handler only when one was passed.
                    val scope = CoroutineScopeProvider.of(viewModel)
                    FeatureLauncher.launch(scope, null, null, SignInCoroutine(viewModel, null, 1), 3)
                    if (handler != null) {
                        EventHandler.handle(handler, message)
                    }
                }
                Unit
            }
            12 -> {
                // Branch 12 marks every photo whose id is in the selected set by copying it with
                // true as its third value, leaving other photos as they are. Example: selection
                // {2} over photos 1, 2 and 3 copies only photo 2.
                val controller = first as PhotoUploadController
                val selection = second as StateCell<Any?>
                val confirming = third as StateCell<Any?>
                val selected = selection.value as Set<*>
                // With an empty selection the photo list is left untouched, but the selection and
                // confirming cells below are still reset.
                if (!selected.isEmpty()) {
                    val uiState = controller.uiState
                    while (true) {
                        val current = uiState.value
                        val processing = current as PhotoProcessingState
                        val photos = processing.photos
                        // The list is rebuilt on every retry from the latest state, so photos
                        // added concurrently are included in the swapped value.
                        val items = ArrayList<Any?>(CollectionUtils2.sizeOrDefault(photos, 10))
                        val iterator = (photos as Iterable<PhotoItem>).iterator()
                        while (true) {
                            if (!iterator.hasNext()) break
                            val item = iterator.next()
                            val isSelected = (selected.contains(item.id))
                            val updated = if (!isSelected) item else PhotoItem.copy(item, null, null, true, 15)
                            items.add(updated)
                        }
                        if (uiState.compareAndSet(current, PhotoProcessingState.copy(processing, items, false, false, 6))) break
                    }
                }
                // Selection returns to PhotoIdle and confirming to false whether or not any photo
                // was marked.
                selection.value = PhotoIdle
                confirming.value = false
                Unit
            }
            13 -> {
                val holder = first as ScreenStateHolder
                val entry = second as NavEntry
                val handled = third as StateCell<Any?>
                // Branch 13 marks the entry handled before looking up its route; a route with no
                // registered listener only sets handled.
                handled.value = true
                val route = entry.route
                val listener = holder.listeners[route] as Function0<*>?
                listener?.invoke()
                Unit
            }
            14 -> {
                // Branch 14 shows the confirm dialog and only afterwards passes the result to
                // onConfirm.
                val dialogController = first as ConfirmDialogController
                val onConfirm = second as Function1<Any?, Any?>
                val result = third as RecommendationResult
                ConfirmDialogController.show(dialogController, ConfirmAction.CONFIRM, null, null, 6)
                onConfirm.invoke(result)
                Unit
            }
            15 -> {
                val onSelect = first as Function1<Int, Any?>
                val onDismiss = second as Function0<Any?>
                val selectedIndex = third as ReadableCell<*>
                // The selected index is read when invoke runs, not when the action was built, and
                // onSelect receives it before onDismiss is called.
                onSelect.invoke((selectedIndex.value as Number).toInt())
                onDismiss.invoke()
                Unit
            }
            16 -> {
                // Branch 16 schedules a client log upload only when every check passes. The IM
                // session must be connected, and the notify's user id must be positive and match
                // both the IM session user and the current logged-in user. The notify's device id
                // must also equal this device's id. Any failed check returns Unit silently.
                val handler = first as NotifyHandler
                val notify = second as NotifyReceived
                val payload = third as NotifyPayload
                val sessionState = handler.imManager.sessionStateView.source.value as ImSessionState
                val userId = notify.userId
                // A user id of 0 is rejected here just like a missing one.
                if (!sessionState.connected || userId == null || userId <= 0L) {
                    Unit
                } else {
                    val sessionUserId = sessionState.userId
                    if (sessionUserId == null || sessionUserId.toLong() != userId.toLong()) {
                        Unit
                    } else {
                        val targetDeviceId = notify.deviceId
                        val deviceId = AnalyticsConstants.current.deviceId()
                        // A notify without a device id is ignored, so only notifies carrying this
                        // device's id go further.
                        if (targetDeviceId == null || targetDeviceId.toLong() != deviceId) {
                            Unit
                        } else if (handler.sessionStateManager.loginStateView.source.value != LoginState.LoggedIn) {
                            Unit
                        } else {
                            val currentUserId = (handler.sessionStateManager.currentUserId())
                            if (currentUserId == null) {
                                Unit
                            } else if (currentUserId.toLong() != userId.toLong()) {
                                Unit
                            } else {
                                try {
                                    val uploader = handler.logUploader
                                    val reason = payload.reason
                                    var note: String? = null
                                    // A null or blank reason is passed on as null; a reason of
                                    // three spaces becomes null, while "disk full" passes through
                                    // unchanged.
                                    if (reason != null && !reason.isBlank()) {
                                        note = reason
                                    }
                                    uploader.scheduleUpload(payload.type, note)
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    // The error is logged only when LogConfig.minLevel is at most
                                    // 6 and not Int.MAX_VALUE; a minLevel of 4 logs it and 7 drops
                                    // it.
                                    if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                                        CoreUtils.tagged("ImNotifyHandler")
                                            .e("Unable to schedule client log upload from IM notify", e)
                                    }
                                }
                                Unit
                            }
                        }
                    }
                }
            }
            17 -> {
                // Branch 17 reads the current layout info and the loader's visible index range at
                // invoke time. It returns them, with the loader and item scope, in a new
                // DispatchAction2Result, and changes no state.
                val layoutInfoValue = first as DerivedValue
                val loader = second as FeedLoader
                val itemScope = third as PxLazyItemScope
                val layoutInfo = layoutInfoValue.value as FeedLayoutInfo
                val range = loader.layout.visibleRange.value as IntRange
                val rangeInfo = VisibleRangeInfo(range, layoutInfo)
                DispatchAction2Result(loader, layoutInfo, itemScope, rangeInfo)
            }
            18 -> {
                // Branch 18 pops the back stack only while the given entry is still the current
                // one, so an invoke after the entry has stopped being current leaves the stack
                // unchanged.
                val reviewState = first as ReviewState
                val entry = second as NavEntry
                val navigator = third as Navigator
                val current = reviewState.navState.currentEntry()
                val isEqual = (current == entry)
                if (isEqual) {
                    navigator.popBackStack()
                }
                Unit
            }
            // Branch 19 (the terms dialog's confirm on the login screen) is ContextAction.
            20 -> {
                val viewModel = first as ChatMessageViewModel
                val checkIn = second as StateCell<Any?>
                val shown = third as StateCell<Any?>
                val chatState = viewModel.chatState
                // Branch 20 swaps in a reset copy of the chat state only while the panel is open;
                // the check-in reset and shown flag below are applied either way.
                if ((chatState.value as MessageChatUiState).isPanelOpen()) {
                    while (true) {
                        val current = chatState.value
                        if (chatState.compareAndSet(
                                current,
                                MessageChatUiState.copy(
                                    current as MessageChatUiState,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    false,
                                    false,
                                    false,
                                    0.0,
                                    null,
                                    null,
                                    false,
                                    false,
                                    false,
                                    false,
                                    0,
                                    false,
                                    null,
                                    false,
                                    null,
                                    null,
                                    false,
                                    0,
                                    0,
                                    false,
                                    false,
                                    0,
                                    0,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null,
                                    -328705,
                                    32767,
                                ),
                            )
                        ) break
                    }
                }
                val checkInState = checkIn.value as CheckInState
                checkIn.value = CheckInState.copy(checkInState, 0, false, 0, 3)
                // shown becomes true even when the panel was closed and the chat state was left
                // alone.
                shown.value = true
                Unit
            }
            21 -> {
                val before = first as Function0<Any?>
                val viewModel = second as ChatMessageViewModel
                val after = third as Function0<Any?>
                // Branch 21 runs before, then the same open-panel reset as branch 20, except that
                // one boolean argument of the copy is true instead of false, then after. Both
                // callbacks run whether or not the panel was open.
                before.invoke()
                val chatState = viewModel.chatState
                if ((chatState.value as MessageChatUiState).isPanelOpen()) {
                    while (true) {
                        val current = chatState.value
                        if (chatState.compareAndSet(
                                current,
                                MessageChatUiState.copy(
                                    current as MessageChatUiState,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    false,
                                    false,
                                    false,
                                    0.0,
                                    null,
                                    null,
                                    false,
                                    false,
                                    false,
                                    true,
                                    0,
                                    false,
                                    null,
                                    false,
                                    null,
                                    null,
                                    false,
                                    0,
                                    0,
                                    false,
                                    false,
                                    0,
                                    0,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null,
                                    -524289,
                                    32767,
                                ),
                            )
                        ) break
                    }
                }
                after.invoke()
                Unit
            }
            22 -> {
                val fadeState = first as FadeState
                val scope = second as LaunchScope
                val onDone = third as Function0<Any?>
                val progress = fadeState.progress()
                // Branch 22 calls onDone directly when progress is zero or more and otherwise
                // launches FadeCoroutine on the scope; progress 0.0 calls onDone, while -0.25
                // launches the fade without calling onDone here.
                val reversed = (progress < 0.0f)
                if (!reversed) {
                    onDone.invoke()
                } else {
                    FeatureLauncher.launch(scope, null, null, FadeCoroutine(fadeState, null, 3), 3)
                }
                Unit
            }
            23 -> {
                val viewModel = first as SessionViewModel2
                val conversation = second as ConversationRef
                val pending = third as StateCell<Any?>
                // Branch 23 starts the conversation work for the id and clears pending as soon as
                // the launch call returns.
                val conversationId = conversation.id
                FeatureLauncher.launch(
                    CoroutineScopeProvider.of(viewModel),
                    null,
                    null,
                    ConversationCoroutine(viewModel, conversationId, null, 11),
                    3,
                )
                pending.value = null
                Unit
            }
            24 -> {
                val source = first as ChatSource
                val scope = second as LaunchScope
                val target = third as ChatSource
                val confirmChange = source.anchors.confirmChange as Function1<Any?, Any?>
                val expanded = (ChatSourceState.Expanded)
                // Branch 24 asks the source anchors' confirmChange whether moving to Expanded is
                // allowed and launches ChatSourceCoroutine for the target only when it answers
                // true; the branch returns true either way.
                val allowed = (confirmChange.invoke(expanded) as Boolean)
                if (allowed) {
                    FeatureLauncher.launch(scope, null, null, ChatSourceCoroutine(target, null, 6), 3)
                }
                true
            }
            25 -> {
                val loader = first as FeedLoader
                val scope = second as LaunchScope
                val viewModel = third as MomentsViewModel
                // Branch 25 refreshes when exactly one page is loaded. With two or more pages it
                // launches FeedLoaderCoroutine. With fewer than one it launches only if hasMore()
                // is true and refreshes otherwise, so 0 pages with nothing more gives a refresh.
                val pages = loader.loadedPages()
                val single = (pages == 1)
                if (!single) {
                    val current = loader.loadedPages()
                    val empty = (current < 1)
                    val shouldLoad = if (!empty) true else loader.hasMore()
                    if (!shouldLoad) {
                        viewModel.refresh()
                    } else {
                        FeatureLauncher.launch(scope, null, null, FeedLoaderCoroutine(loader, null, 2), 3)
                    }
                } else {
                    viewModel.refresh()
                }
                Unit
            }
            26 -> {
                // Branch 26 does nothing for a null item. Otherwise it tracks a page_click with
                // the feed-detail avatar action, then opens the user with author info copied to
                // carry the item's follow state, plus the item's extra.
                val item = first as MomentItem?
                val onOpenUser = second as Function2<Any?, Any?, Any?>
                val context = third as AnalyticsPageViewContext
                if (item != null) {
                    val tracker = context.tracker
                    val params = RouteConstants.FEED_DETAIL.withAction(NavAction.USER_AVATAR)
                    tracker.track("page_click", params)
                    onOpenUser.invoke(UserInfo.copy(UserInfoMapper.of(item.author), 0L, null, null, null, null, null, null, null, null, false, null, null, 0L, 0L, item.followState, null, null, false, false, false, false, 535822335), item.extra)
                }
                Unit
            }
            27 -> {
                val viewModel = first as MomentsViewModel
                val item = second as MomentItem
                val viewState = third as StateCell<*>
                val state = viewState.value as MomentsViewState
                // Branch 27 starts MomentsCoroutine for the author id while multi-select is on,
                // and otherwise opens the author's profile directly.
                if (state.multiSelect) {
                    val authorId = item.author.id
                    FeatureLauncher.launch(viewModel.scope, null, null, MomentsCoroutine(viewModel, authorId, null, 2), 3)
                } else {
                    MomentsViewModel.openProfile(viewModel, item.author.id, null, 14)
                }
                Unit
            }
            28 -> {
                val navigator = first as Navigator
                val result = second as RecommendationResult
                val item = third as MomentItem
                // Branch 28 navigates to a user-info key for the result's id; its user info comes
                // from the result but takes its follow state and extra from the item.
                val key = UserInfoNavKey(result.id, UserInfo.copy(UserInfoMapper.of(result), 0L, null, null, null, null, null, null, null, null, false, null, null, 0L, 0L, item.followState, null, null, false, false, false, false, 535822335), item.extra, 8)
                Navigator.navigate(navigator, key, null, 6)
                Unit
            }
            else -> {
                // Every branch value not matched above, including 0, 19, negatives and anything
                // above 28, lands here and is cast as this branch expects.
                val onOwner = first as Function0<Any?>
                val onOther = second as Function0<Any?>
                val viewState = third as StateCell<*>
                val state = viewState.value as MomentsViewState
                // Only one of the two callbacks runs, chosen by whether the moments view state
                // reports isOwner.
                if (state.isOwner) onOwner.invoke() else onOther.invoke()
                Unit
            }
        }
    }
}
