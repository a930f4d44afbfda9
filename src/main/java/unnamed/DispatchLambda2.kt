/*
 * Runs one of many small callbacks chosen by `kind`, each treating `captured` as a different
 * receiver and `p1` as that receiver's input. The single suspend entry point is `invoke`: it casts
 * both values to the types its branch expects, acts on the receiver, and returns `Unit` for every
 * kind except 17. Many branches change a state flow with a read–copy–`compareAndSet` retry loop,
 * so concurrent writers never overwrite each other's changes. Branches that log first check
 * `LogSettings.minLevel` against a fixed level.
 */
package unnamed

import android.os.Build
import android.view.View
import java.util.concurrent.CancellationException

/**
 * `captured` must have the type the chosen `kind` branch casts it to; a mismatched pair fails with
 * a cast exception inside `invoke`, not at construction.
 */
class DispatchLambda2(
    val captured: Any,
    val kind: Int,
) : Controller {

    /**
     * Logs the new value, then asks the scheduler to switch to custom mode, passing the queue
     * depth read from its store. Any failure other than cancellation is logged and swallowed, so
     * the caller always sees normal completion.
     */
    suspend fun updateUploadThreshold(sent: Int) {
        val s = sent
        val msg = "Analytics upload threshold updated: value=$s"
        // `Int.MAX_VALUE` turns logging off; otherwise the message is written only when `minLevel`
        // is 3 or lower, e.g. 2 logs and 4 skips.
        if (LogSettings.minLevel != Int.MAX_VALUE && 3 >= LogSettings.minLevel) {
            RestResponseBody.createLogger("AnalyticsUploadScheduler").debug(msg)
        }
        try {
            val scheduler = captured as UploadScheduler
            scheduler.switchToCustom(
                queueDepthForCheck = scheduler.store.sendPeriodically()
            )
        } catch (throwable: Throwable) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // logged and swallowed as an ordinary error.
            if (throwable is CancellationException) throw throwable
            if (LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                RestResponseBody.createLogger("AnalyticsUploadScheduler")
                    .error("Failed to check analytics after threshold update", throwable)
            }
        }
    }

    override suspend fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // `p1` must be a `Number`; `toInt` truncates it, so 7.9 arrives as 7.
                val sent = (p1 as Number).toInt()
                updateUploadThreshold(sent)
                return kotlin.Unit
            }
            1 -> {
                val target = captured as ImageTarget
                // `startStylusHandwriting` exists only from API 34; on older devices this branch
                // does nothing and still returns `Unit`.
                if (Build.VERSION.SDK_INT >= 34) {
                    target.inputMethodManager().startStylusHandwriting(target.view as View)
                }
                return kotlin.Unit
            }
            3 -> {
                val p = p1
                val cb = captured as CameraCallbackSource
                // Success and failure results replace the state value; session expiry instead
                // sends `Unit` on the events channel; any other type is ignored.
                val mutState = cb.state
                when (p) {
                    is RecordingSuccess -> mutState.value = p
                    is RecordingFailed -> mutState.value = p
                    is SessionExpired -> cb.events.send(Unit)
                }
                return kotlin.Unit
            }
            4 -> {
                val viewModel = captured as TaskCenterViewModel
                val tid = viewModel.pendingTaskId
                if (tid != null) {
                    // The reset happens only when a pending task id exists and it no longer
                    // matches the current request; a null id leaves the view model untouched.
                    if (!viewModel.isCurrentRequest(viewModel.taskState, tid, viewModel.requestToken)) {
                        viewModel.reset()
                    }
                }
                return kotlin.Unit
            }
            // The only branch that returns the delegate's result instead of `Unit`.
            17 -> return messagePriceConfigUpdate(captured, p1)
            5 -> {
                val momentConfig = p1 as ImageRequestResult?
                val manager = captured as ImagePreloadManager
                val queueRef = manager.queuedUrls

                // A null config, a null field or a non-positive value falls back to 300; the size
                // string falls back to 5_242_880 when it is unparsable or not positive, so "abc"
                // and "0" both give that default.
                val maxImageCount = momentConfig?.config?.maxImageCount?.takeIf { it > 0 } ?: 300
                val maxSizeBytes = momentConfig?.config?.maxImageSize?.toLongOrNull()?.takeIf { it > 0 } ?: 5_242_880L

                // Queued images larger than the size limit are dropped and their jobs cancelled
                val removedItems = ArrayList<CreateMomentImage>()
                // Images with an unknown (null) size are kept. Removals are collected first and
                // applied afterwards, so the queue is not changed while it is being iterated.
                queueRef.forEach { image ->
                    val size = image.sizeBytes
                    if (size != null && size > maxSizeBytes) {
                        removedItems.add(image)
                    }
                }
                // Cancels the job of each dropped image; an id with no stored job gives null and
                // is skipped.
                removedItems.forEach { image ->
                    val job = manager.jobs.remove(image.id)
                    job?.cancel()
                }
                queueRef.removeAll(removedItems)

                // Re-reads the state on every pass and retries until no other writer changed it in
                // between. The new limits are written even when no image was removed.
                while (true) {
                    val cur = manager.stateFlow.value as CreateMomentUiState
                    val filtered = cur.images.filterNot { it in removedItems }
                    val n = cur.copy(images = filtered, contentMaxLength = maxImageCount, originalImageMaxBytes = maxSizeBytes)
                    if (manager.stateFlow.compareAndSet(cur, n)) {
                        break
                    }
                }
                // Published only after the compare-and-set succeeds, so listeners see the filtered
                // images together with the new limits.
                manager.publishState()
                // The event carries the size limit and is sent only when at least one image was
                // dropped.
                if (removedItems.isNotEmpty()) {
                    manager.requests.send(ImagesRemovedEvent(maxSizeBytes))
                }
                return kotlin.Unit
            }
            6 -> {
                val check = captured as ChannelFlowOwner
                // Reloads with `true` only when the current connection value is not an `IQuality`.
                if (check.connection.current() !is IQuality) {
                    check.reload(true)
                }
                return kotlin.Unit
            }
            7 -> {
                // The safe cast turns a non-`LoginState` input into null, which counts as logged
                // out, just like any state other than `LoggedIn`.
                val isLoggedIn = p1 as? LoginState
                val holder = captured as DeleteAccountReasonHolder
                val st = holder.uiState
                while (true) {
                    val cur = st.value as DeleteAccountReasonUiState
                    val n = cur.copy(isLoggedIn = isLoggedIn == LoginState.LoggedIn)
                    if (st.compareAndSet(cur, n)) break
                }
                return kotlin.Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val loadResult = p1 as Pair<UserInfo?, Map<Int, String>>
                val userInfo = loadResult.first
                val rewardTitles = loadResult.second
                val holder = captured as ProfileViewModel
                val st = holder.uiState
                // With user info, the state is merged against `originalUserInfo` and titles are
                // resolved for the user's `titleId`; without it, only the titles are cleared and
                // every other field stays as it was.
                if (userInfo != null) {
                    while (true) {
                        val cur = st.value as EditProfileUiState
                        val merged = mergeDescriptors(cur, userInfo, cur.originalUserInfo)
                        val n = merged.copy(rewardTitles = RewardTitleMaps.resolve(rewardTitles, userInfo.titleId))
                        if (st.compareAndSet(cur, n)) {
                            break
                        }
                    }
                } else {
                    while (true) {
                        val cur = st.value as EditProfileUiState
                        val n = cur.copy(rewardTitles = emptyMap())
                        if (st.compareAndSet(cur, n)) {
                            break
                        }
                    }
                }
                return kotlin.Unit
            }
            9 -> {
                val index = (p1 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val dispatcher = captured as (Int) -> Unit
                dispatcher.invoke(index)
                return kotlin.Unit
            }
            10 -> {
                val balance = p1 as? UserBalance
                val viewModel = captured as GiftPanelViewModel
                val mutState = viewModel.stateFlow
                while (true) {
                    val cur = mutState.value as GiftPanelUiState
                    // A balance is shown only when its status is 1; a null balance or any other
                    // status clears it to null.
                    val coinBalance = if (balance != null && balance.status == 1) balance.balanceDisplay else null
                    val n = cur.copy(coinBalance = coinBalance)
                    if (mutState.compareAndSet(cur, n)) break
                }
                return kotlin.Unit
            }
            11 -> {
                val category = p1 as Category
                val st = (captured as PreviewViewModel).stateFlow
                while (true) {
                    val cur = st.value as PlayerState2
                    // A locked state keeps its applied category
                    val n = cur.copy(
                        category = category,
                        appliedCategory = if (cur.isLocked) cur.appliedCategory else category,
                    )
                    if (st.compareAndSet(cur, n)) {
                        break
                    }
                }
                return kotlin.Unit
            }
            // Every category passed here must have a loader in the captured map, because the
            // looked-up value is cast to a non-null `FeedLoader`.
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val loader = MapCopies.get(
                    p1 as MomentCategory,
                    captured as Map<MomentCategory, FeedLoader>,
                ) as FeedLoader
                FeedLoader.faceDetector(loader)
                return kotlin.Unit
            }
            13 -> {
                // Any `Number` is accepted and forwarded as a float progress value.
                val event = (p1 as Number).toFloat()
                val pv = captured as StatusHolder
                pv.progressView.setProgress(event)
                return kotlin.Unit
            }
            14 -> {
                (captured as BalanceSubscriber).onBalanceUpdated()
                return kotlin.Unit
            }
            15 -> {
                val status = p1 as FlagValue
                val viewModel = captured as FormViewModel
                val st = viewModel.uiState
                while (true) {
                    val cur = st.value as ProfileUiState
                    // Only `flagValue` changes; the loop retries if another writer changed the
                    // state first.
                    if (st.compareAndSet(cur, cur.copy(flagValue = status.value))) break
                }
                return kotlin.Unit
            }
            16 -> {
                // `p1` is an ordinal into `UiEvent.entries`, and an out-of-range value throws.
                // `selectTab` is called only when the tab actually differs from the selected one.
                val tab = UiEvent.entries[(p1 as Number).toInt()]
                val viewModel = captured as ProfileViewModel2
                val st = viewModel.uiStateHolder.state.value as RelationListUiState
                if (st.selectedTab != tab) {
                    viewModel.selectTab(tab)
                }
                return kotlin.Unit
            }
            18 -> {
                val session = p1 as SessionData
                val ble = captured as SessionTracker
                // The session is stored before any reset. `needsReset` is cleared before
                // `resetState` runs, so the reset happens once per raised flag. The report is sent
                // for every session.
                ble.currentSession = session
                if (ble.needsReset) {
                    ble.needsReset = false
                    ble.resetState()
                }
                ble.report(
                    session.sessionDetails.id,
                    EventKind.GENERAL,
                )
                return kotlin.Unit
            }
            19 -> {
                // Forwards the list unchanged to the consumer's output.
                val conversations = p1 as OwnedConversationList
                (captured as ConsumerScope).output.emit(conversations)
                return kotlin.Unit
            }
            20 -> {
                val method = captured as () -> Unit
                method()
                return kotlin.Unit
            }
            21 -> {
                val command = p1 as PlayerCommand
                val controller = captured as PlayerController
                // Holding the lock across the holder assignment and the dispatch keeps another
                // command from interleaving between them. A ready player is wrapped first, so the
                // dispatched event carries the same holder that was just stored.
                synchronized(controller.lock) {
                    if (command is PlayerReady) {
                        val wrapped = PlayerHolder(command.player as VideoPlayer)
                        controller.holder = wrapped
                        controller.dispatch(PlayerReady(wrapped))
                    } else {
                        controller.dispatch(command)
                    }
                }
                return kotlin.Unit
            }
            22 -> {
                val range = p1 as VoiceRange
                val viewModel = captured as VoicePlaybackViewModel
                val oldField = viewModel.currentRange
                // Clears state only when a previous range existed and the new one differs; the
                // first range, or a repeat of the same range, leaves everything as it is.
                if (oldField != null && oldField != range) {
                    val convId = (viewModel.uiState.value as PlayerState).conversationId
                    if (convId != null) {
                        viewModel.closeConversation(convId.toLong(), "account_changed")
                    }
                    viewModel.currentRange = null
                    viewModel.loadedItems = emptyList()
                    // After this, both lists refer to the same empty list.
                    viewModel.displayedItems = viewModel.loadedItems
                }
                return kotlin.Unit
            }
            23 -> {
                val result = p1 as? ImageResult
                when (result) {
                    is CompletedResult -> {
                        val preview = captured as GiftPreviewViewModel
                        val request = result.request
                        val format = result.format
                        // Only a result whose `previewId` matches the active preview clears it;
                        // results for an earlier preview are ignored.
                        if (preview.activePreview?.previewId == request.previewId) {
                            if (LogSettings.minLevel != Int.MAX_VALUE && 3 >= LogSettings.minLevel) {
                                RestResponseBody.createLogger("WebBridge")
                                    .debug("Gift preview completed: previewId=${request.previewId}, format=$format")
                            }
                            preview.clearPreview()
                        }
                    }
                    is FailedResult -> {
                        val preview = captured as GiftPreviewViewModel
                        val request = result.request
                        val error = result.error
                        val format = result.format
                        if (preview.activePreview?.previewId == request.previewId) {
                            // Same gate as the other log calls, but with level 5: the warning is
                            // written when `minLevel` is 5 or lower.
                            if (LogSettings.minLevel != Int.MAX_VALUE && 5 >= LogSettings.minLevel) {
                                RestResponseBody.createLogger("WebBridge").warn(
                                    "Gift preview failed: previewId=${request.previewId}, format=$format, error=${error.javaClass.simpleName}"
                                )
                            }
                            preview.clearPreview()
                        }
                    }
                    else -> Unit
                }
                return kotlin.Unit
            }
            else -> {
                // Handles every kind without its own branch. It needs a `String` input and posts a
                // map holding it under "type" to the bridge as a "refresh" message, but only while
                // the forwarder is enabled and a bridge is present.
                val type = p1 as String
                val forwarder = captured as RefreshEventForwarder
                if (forwarder.isEnabled) {
                    val bridge = forwarder.bridge
                    if (bridge != null) {
                        val map = LinkedHashMap<String, Any?>()
                        JsonFields.putString(type, "type", map)
                        bridge.post(JsonPayload(map), "refresh")
                    }
                }
                return kotlin.Unit
            }
        }
    }
}
