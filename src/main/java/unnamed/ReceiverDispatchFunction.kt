/*
 * Routes a single-argument call to one of many handlers chosen by dispatchId, casting receiver and
 * p1 to the types that branch expects. Most branches either update a state flow through a
 * compare-and-set retry loop, so that a concurrent writer cannot lose an update, or launch a
 * coroutine on the receiver's scope. The secondary constructors bind a view model to a named
 * method and fix dispatchId so that invoke reaches the matching branch. Any id outside 0 to 28
 * treats p1 as a mutable command queue and reorders, trims and prunes it in place.
 */
package unnamed

import android.util.Log
import com.zalriren.lito.R

class ReceiverDispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val dispatchId: Int,
) : ReceiverFunctionReference(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {
    /**
     * Fixes dispatchId at 20, so invoke runs the permission-result branch with this view model as
     * receiver.
     */
    constructor(viewModel: SessionViewModel3) : this(
        1,
        viewModel,
        SessionViewModel3::class.java,
        "onMicrophonePermissionResult",
        "onMicrophonePermissionResult(Z)V",
        0,
        20,
    )

    /**
     * Fixes dispatchId at 15, the branch that clears the unread count for the open conversation.
     */
    constructor(viewModel: ChatMessageViewModel) : this(
        1,
        viewModel,
        ChatMessageViewModel::class.java,
        "onClearConversationUnreadCount",
        "onClearConversationUnreadCount(J)V",
        0,
        15,
    )

    /**
     * Fixes dispatchId at 28, the branch that stores the bio cut to 150 characters.
     */
    constructor(viewModel: ProfileViewModel) : this(
        1,
        viewModel,
        ProfileViewModel::class.java,
        "onBioChanged",
        "onBioChanged(Ljava/lang/String;)V",
        0,
        28,
    )

    override fun invoke(p1: Any?): Any? {
        when (dispatchId) {
            0 -> {
                val booleanValue = p1 as Boolean
                val viewModel = receiver as ConversationViewModel
                val l = viewModel.trackedRefs
                // True starts tracking; false refreshes what was tracked, if a session is active,
                // and then empties the tracking state.
                if (booleanValue) {
                    viewModel.startTracking()
                } else {
                    if (viewModel.activeSession != null) {
                        val elements = l.elements
                        val metadata = l.metadata
                        val lastIndex = metadata.size - 2
                        // Walks the occupied slots of the set's hash table, eight control bytes per group.
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080
                                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // Example: with a metadata size of 3, lastIndex is 1; at i = 0
                                    // the sign bit of (0 - 1).inv() is 0, so count is 8; at i = 1
                                    // it is 1, so count is 7 and the loop stops after that group.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A control byte below 128 has its high bit clear, which
                                        // marks an occupied slot; the shift by 8 moves to the next
                                        // byte of the group.
                                        if ((slot and 0xffL) < 128L) {
                                            val ref = elements[(i shl 3) + j] as ConversationRef
                                            // Each tracked ref gets a refresh with mode 0, while
                                            // the current ref below gets mode 1.
                                            asyncCoroutineWithDefaults(viewModel.uiScope(), action = RefreshAction(viewModel, ref, null, 0))
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        viewModel.currentRef?.let { ref ->
                            asyncCoroutineWithDefaults(viewModel.uiScope(), action = RefreshAction(viewModel, ref, null, 1))
                        }
                    }
                    // Clearing comes after the walk so that every ref tracked before the stop is
                    // refreshed once.
                    l.clear()
                    viewModel.currentRef = null
                    viewModel.onTrackingStopped()
                }
            }

            1 -> {
                val blockedUser = p1 as BlockedUser
                val viewModel = receiver as UserCardsViewModel
                asyncCoroutineWithDefaults(CoroutineScopeProvider.scopeOf(viewModel), action = SuspendDispatchLambda(viewModel, blockedUser, null, 11))
            }

            2 -> {
                val rewardId = p1 as String
                val viewModel = receiver as TaskCenterViewModel
                val f = viewModel.uiState
                (f.value as? PresenceState)?.takeIf { l ->
                    l.reward.rewardId == rewardId && l.isClaiming
                }?.let { l ->
                    val isClaimed = l.isClaimed
                    // The same reward, isClaimed and bgAssetUrl are kept, with false in the second
                    // position.
                    f.value = PresenceState(l.reward, false, isClaimed, l.bgAssetUrl)
                }
            }

            3 -> {
                val text = p1 as String
                val manager = receiver as ImagePreloadManager
                val e = manager.stateFlow
                // This snapshot is taken before the retry loop, and the effect check below uses it
                // rather than the value that was written.
                val currentValue = e.value as CreateMomentUiState
                do {
                    val value = e.value
                    val u = value as CreateMomentUiState
                    val content = u.content
                    val maxLength = u.contentMaxLength
                    // Once both texts are over the limit, only an edit that shortens the text is taken.
                    val new =
                        if (content.length > maxLength && text.length > maxLength) {
                            // Example: with maxLength 10 and a 12-character content, an
                            // 11-character text replaces it, while a 13-character text leaves the
                            // content as it was.
                            if (text.length < content.length) text else content
                        } else {
                            StringSlicer.takeChars(maxLength, text)
                        }
                } while (!e.compareAndSet(value, u.copy(new)))
                // Example: with a limit of 10 and an 8-character content, a 12-character text
                // gives 12 > 10 and 12 >= 8, so a SearchEffect carrying the limit is posted.
                if (text.length > currentValue.contentMaxLength && text.length >= currentValue.content.length) {
                    manager.requests.post(
                        SearchEffect(
                            maxLength = currentValue.contentMaxLength,
                        ),
                    )
                }
            }

            4 -> {
                val url = p1 as String
                val manager = receiver as ImagePreloadManager
                // The running job for this url is cancelled and its queued entries are removed
                // before syncQueue runs, so the sync sees a queue without this url.
                manager.jobs.remove(url)?.cancel(null)
                ListStore.removeWhere(manager.queuedUrls, DatabaseOperation(url, 5))
                manager.syncQueue()
            }

            5 -> {
                val country = p1 as String
                val profile = receiver as ProfileViewModel
                val state = profile.uiState
                do {
                    val value = state.value
                    val current = value as EditProfileUiState
                    // The country is set and the picker is hidden in one atomic update.
                    val updated = current.copy(
                        country = country,
                        showCountryPicker = false,
                    )
                } while (!state.compareAndSet(value, updated))
            }

            6 -> {
                val index = (p1 as Number).toInt()
                val viewModel = receiver as GiftPanelViewModel
                val stateFlow = viewModel.stateFlow
                val state = stateFlow.value as GiftPanelUiState
                // Taps are ignored while a send is in progress or when the index has no category.
                if (!state.isSending) {
                    val category = state.categories.getOrNull(index)
                    if (category != null) {
                        if (index != state.selectedTabIndex) {
                            // Auto-selection is turned off only when the user moves to a different
                            // tab.
                            viewModel.isAutoSelecting = false
                        }
                        val giftId = state.selectedGiftId
                        // The selected gift is kept only if the new tab offers it.
                        val clearGift = if (giftId != null) {
                            // Example: if gift g1 is selected and the new tab lists only g2 and
                            // g3, then clearGift is true and the selection becomes null.
                            category.gifts.none { gift -> gift.id == giftId }
                        } else {
                            false
                        }

                        do {
                            val value = stateFlow.value
                            val current = value as GiftPanelUiState
                            val updated = current.copy(
                                selectedTabIndex = index,
                                selectedGiftId = if (clearGift) null else giftId,
                            )
                        } while (!stateFlow.compareAndSet(value, updated))
                    }
                }
            }

            7 -> {
                val giftId = p1 as String
                val viewModel = receiver as GiftPanelViewModel
                val stateFlow = viewModel.stateFlow
                if (!(stateFlow.value as GiftPanelUiState).isSending) {
                    val categories = (stateFlow.value as GiftPanelUiState).categories
                    val category = categories.getOrNull((stateFlow.value as GiftPanelUiState).selectedTabIndex)
                    if (category != null) {
                        val gifts = category.gifts
                        // A gift that is not in the current tab is ignored, and the state and the
                        // auto-select flag stay unchanged.
                        if (gifts.none { gift -> gift.id == giftId }) {
                            return Unit
                        }
                        viewModel.isAutoSelecting = false
                        do {
                            val value = stateFlow.value
                            val current = value as GiftPanelUiState
                            val updated = current.copy(
                                selectedGiftId = giftId,
                            )
                        } while (!stateFlow.compareAndSet(value, updated))
                    }
                }
            }

            8 -> {
                val events = p1 as List<*>
                val contacts = receiver as ContactsCoroutine
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    // Added items are handled at once; removals are launched UNDISPATCHED, so they
                    // begin on the calling thread until their first suspension. Other event types
                    // are skipped.
                    if (event is ItemAdded) {
                        contacts.handleAdded(event.item)
                    } else if (event is ItemRemoved) {
                        asyncCoroutineWithDefaults(contacts.scope, start = CoroutineStartMode.UNDISPATCHED, action = ContinuationWrapper3(event, null, 21))
                    }
                }
            }

            9 -> {
                val longValue = (p1 as Number).toLong()
                val viewModel = receiver as HomeViewModel
                val session = viewModel.session
                asyncCoroutineWithDefaults(
                    CoroutineScopeProvider.scopeOf(viewModel),
                    AppDispatchers.background,
                    action = PlaybackCoroutine(
                        viewModel,
                        (session.userId.flow.value as Number).toLong(),
                        session.loginState.flow.value as LoginState,
                        longValue,
                        null,
                    ),
                )
            }

            10 -> {
                val packedIntSize = (p1 as PackedIntSize).packedValue
                val deferredAction = receiver as DeferredAction
                // The new size is stored first; then the transformed current value is committed.
                deferredAction.size = packedIntSize
                deferredAction.commit(deferredAction.transform(deferredAction.currentValue()))
            }

            11 -> {
                val index = (p1 as Number).toInt()
                val uiState = (receiver as ImMessagePriceViewModel).uiState
                val state = uiState.value as ImMessagePriceUiState
                // The index must lie between 0 and options.size - 1; for example, with 3 options
                // an index of 3 is rejected. Nothing changes until the data is loaded or while a
                // save is in progress.
                if (state.isLoaded && !state.isSaving && index >= 0 && index < state.options.size) {
                    do {
                        val value = uiState.value
                        val current = value as ImMessagePriceUiState
                        val updated = current.copy(
                            selectedIndex = index,
                        )
                    } while (!uiState.compareAndSet(value, updated))
                }
            }

            12 -> {
                val connectionRegistry = receiver as ConnectionRegistry
                connectionRegistry.lock.lock()
                // The lock is held only while the values are copied, and finally releases it even
                // if the copy throws; the copy is then iterated outside the lock.
                val iterator = (try {
                    connectionRegistry.connections.values.toList()
                } finally {
                    connectionRegistry.lock.unlock()
                }).iterator()
                // No registered entry can be handled here; any entry ends in a NullPointerException.
                if (iterator.hasNext()) {
                    iterator.next()!!
                    throw NullPointerException()
                }
            }

            13 -> (receiver as JobSupportBase).onCancelled(p1 as Throwable)
            14 -> {
                val track = p1 as Track
                val viewModel = receiver as SearchViewModel
                val uiState = viewModel.uiState
                val state = uiState.value as SearchState
                // Ignored while a search is loading or when the same track object (compared by
                // identity) is already selected.
                if (!(state.loading || state.selected === track)) {
                    do {
                        val value = uiState.value
                        val current = value as SearchState
                        // Setting loading before the launch makes repeated calls return early
                        // until the task finishes.
                        val updated = current.copy(
                            selected = track,
                            loading = true,
                        )
                    } while (!uiState.compareAndSet(value, updated))
                    asyncCoroutineWithDefaults(CoroutineScopeProvider.scopeOf(viewModel), action = TaskContinuation(viewModel, track, null, 25))
                }
            }

            15 -> {
                val conversationId = (p1 as Number).toLong()
                val viewModel = receiver as ChatMessageViewModel
                val state = viewModel.uiState.value as MessageChatUiState
                val currentId = state.conversationId
                // Acts only when p1 matches the open conversation and the screen is not a preview.
                if (currentId != null && currentId == conversationId && !state.isPreview) {
                    val imSdkClient = viewModel.imClient as ImSdkClient
                    val session = imSdkClient.session
                    // A missing session id or one that is not positive skips the clear.
                    session.sessionId()?.takeIf {
                        it > 0L
                    }?.let { sessionId ->
                        val userId = (session.userId.flow.value as Number).toLong()
                        val deviceKeyHash = VersionedStateStore.shared.now()
                        asyncCoroutineWithDefaults(imSdkClient.scope, action = ClearForegroundUnreadCoroutine(imSdkClient, sessionId, userId, deviceKeyHash, conversationId, null))
                    }
                }
            }

            16 -> {
                val text = p1 as String
                (receiver as ChatMessageViewModel).onDraftChanged(text)
            }

            17 -> {
                val mention = p1 as MentionL
                val viewModel = receiver as ChatMessageViewModel
                val state = viewModel.resolveState(viewModel.uiState.value as MessageChatUiState)
                // A send runs only when no earlier job is still active, the state is ready and the
                // peer id is positive; storing the new job in pendingJob blocks further sends
                // until it ends.
                if ((viewModel.pendingJob?.isActive != true) && state.isReady() && state.peerId > 0L) {
                    val text = mention.text
                    // The mention needs non-blank text and must be one of the offered quick
                    // replies.
                    if (!text.isBlank() && state.quickReplies.contains(mention)) {
                        state.conversationId?.let { conversationId ->
                            viewModel.pendingJob = viewModel.launchJob(
                                action = UploadSuspendLambda(
                                    viewModel,
                                    conversationId,
                                    mention,
                                    null,
                                    1,
                                ),
                            )
                        }
                    }
                }
            }

            18 -> {
                val text = p1 as String
                val viewModel = receiver as ChatMessageViewModel
                (viewModel.uiState.value as MessageChatUiState).conversationId
                    ?.let { conversationId -> viewModel.launchJob(action = UploadSuspendLambda(viewModel, conversationId, text, null, 0)) }
            }

            19 -> {
                val enabled = p1 as Boolean
                (receiver as ChatMessageViewModel).onVoiceModeChanged(enabled)
            }

            20 -> {
                val granted = p1 as Boolean
                val viewModel = receiver as SessionViewModel3
                (if (granted) R.string.im_voice_permission_ready else R.string.im_voice_permission_denied)
                    .let { resId ->
                        viewModel.toastEvents.post(
                            ResourceStrings.getString(resId, null),
                        )
                    }
            }

            21 -> {
                val text = p1 as String
                (receiver as MomentsViewModel).handleInput(text)
            }

            22 -> {
                val text = p1 as String
                (receiver as MomentsViewModel).handleInput(text)
            }

            23 -> {
                val item = p1 as MomentItem
                val viewModel = receiver as MomentsViewModel
                val viewState = viewModel.viewState
                do {
                    val value = viewState.value
                    val current = value as MomentsViewState
                    // Replaces only momentItem and keeps the rest of the view state.
                    val updated = current.copy(
                        momentItem = item,
                    )
                } while (!viewState.compareAndSet(value, updated))
            }

            24 -> {
                val momentId = (p1 as Number).toLong()
                val viewModel = receiver as MomentsViewModel
                asyncCoroutineWithDefaults(viewModel.scope, action = MomentsCoroutine(viewModel, momentId, null, 2))
            }

            // The only branch that returns the handler's result instead of Unit.
            25 -> return (receiver as ActionHandler2).handle(p1 as Continuation2<*>)
            26 -> {
                val nickname = p1 as String
                val profile = receiver as ProfileViewModel
                val state = profile.uiState
                do {
                    val value = state.value
                    val current = value as EditProfileUiState
                    val updated = current.copy(
                        nickname = StringSlicer.takeChars(20, nickname),
                    )
                } while (!state.compareAndSet(value, updated))
            }

            27 -> {
                val albums = p1 as List<*>
                val profile = receiver as ProfileViewModel
                val state = profile.uiState
                do {
                    val value = state.value
                    val current = value as EditProfileUiState
                    val updated = current.copy(
                        albums = albums.take(9),
                    )
                } while (!state.compareAndSet(value, updated))
            }

            28 -> {
                val bio = p1 as String
                val profile = receiver as ProfileViewModel
                val state = profile.uiState
                do {
                    val value = state.value
                    val current = value as EditProfileUiState
                    val updated = current.copy(
                        bio = StringSlicer.takeChars(150, bio),
                    )
                } while (!state.compareAndSet(value, updated))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val commands = p1 as MutableList<QueuedCommand>
                // Priority commands move to the front, keeping their order.
                val priority = ArrayList<QueuedCommand>()
                for (command in commands) {
                    if (command is PriorityCommand) {
                        priority.add(command)
                    }
                }
                commands.removeAll(priority)
                // Inserting in reverse at index 0 keeps the original order: [A, P1, B, P2] becomes
                // [P1, P2, A, B].
                for (command in priority.reversed()) {
                    commands.add(0, command)
                }
                // Everything ahead of the last barrier is dropped and tied to the barrier's completion.
                val barrierIndex = commands.indexOfLast { it is BarrierCommand }
                // A barrier already at index 0, or no barrier (index -1), leaves the queue as it
                // is.
                if (barrierIndex > 0) {
                    val barrier = commands[barrierIndex] as BarrierCommand
                    for (i in 0 until barrierIndex) {
                        // Always removes the head, barrierIndex times. Example: [K1, G, Bar, K2]
                        // has barrierIndex 2, so K1 and G go and [Bar, K2] is left.
                        val command = commands.removeAt(0)
                        val job = when (command) {
                            is KeyedCommand -> command.job
                            is BarrierCommand -> command.job
                            else -> null
                        }
                        if (job != null) {
                            // When the barrier's job completes, invokeOnCompletion calls a
                            // forwarder holding the dropped command's job.
                            barrier.job.invokeOnCompletion(CompletionForwarder(job, 5))
                        }
                        if (command is GroupCommand) {
                            // A dropped group's request is finished with null.
                            command.request.finish(null)
                        }
                    }
                }
                // A command is pruned when a later command supersedes it.
                val prunedIndices = LinkedHashSet<Int>()
                val iterator = commands.iterator()
                // The iterator only walks the list; index tracks the position so that later
                // entries can be searched by index.
                var index = 0
                while (iterator.hasNext()) {
                    val next = index + 1
                    val command = iterator.next()
                    val prunedBy: Int? = run {
                        if (command is GroupCommand) {
                            val id = command.request.id
                            // A group's match set is its own keys plus a key built from its
                            // request id.
                            val keys = (command.keys + CommandKey(id)).toSet()
                            val size = commands.size
                            for (j in next until size) {
                                val other = commands[j]
                                val contains = when (other) {
                                    is KeyedCommand -> keys.contains(CommandKey(other.key))
                                    is GroupCommand -> {
                                        val otherId = other.request.id
                                        val otherKeys = (other.keys + CommandKey(otherId)).toSet()
                                        // A later group counts when it shares the request id or
                                        // has the same key set.
                                        id == otherId || keys == otherKeys
                                    }
                                    else -> false
                                }
                                if (contains) {
                                    // The first later match wins, and its index is returned.
                                    return@run j
                                }
                            }
                        } else if (command is KeyedCommand) {
                            val size = commands.size
                            for (j in next until size) {
                                val other = commands[j]
                                if (other is KeyedCommand && other.key == command.key) {
                                    return@run j
                                }
                            }
                        }
                        null
                    }
                    if (prunedBy != null) {
                        val other = commands[prunedBy]
                        Log.d("CXCP", "$command is pruned by $other")
                        // Only indices are collected here, since removing during the walk would
                        // shift later positions.
                        prunedIndices.add(index)
                        if (command is KeyedCommand && other is KeyedCommand) {
                            // When a keyed command is superseded by a later keyed command, the
                            // later command's completion is forwarded to the pruned one.
                            other.job.invokeOnCompletion(CompletionForwarder(command, 6))
                        }
                    }
                    index = next
                }
                val removed = ArrayList<QueuedCommand>()
                for (prunedIndex in prunedIndices.sorted()) {
                    // Indices go in ascending order, and each one is lowered by the number already
                    // removed; for example, pruning 1 and 3 from [a, b, c, d] removes b, then
                    // removes index 2, which is now d.
                    removed.add(commands.removeAt(prunedIndex - removed.size))
                }
                for (command in removed) {
                    // Pruned groups have their requests finished only after all removals are done.
                    if (command is GroupCommand) {
                        command.request.finish(null)
                    }
                }
            }
        }
        return Unit
    }
}
