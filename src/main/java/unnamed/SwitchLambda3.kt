/*
 * Dispatches on selectorValue to one of 29 numbered branches or a fallback, each a small callback
 * over two captured values and the single input. Most branches cast the captured values and the
 * input to the exact types that branch expects, so whoever builds an instance must pair the
 * selector with matching captures, or the cast throws ClassCastException. Several branches take an
 * EffectScope and return a disposal object tagged with its own integer, while others return Unit,
 * a Boolean, a list of pairs, a new registry or an empty string. The class keeps no state of its
 * own and mutates only what the captured objects expose.
 */
package unnamed

import android.net.Uri
import kotlin.text.MatchResult

/**
 * capturedReference and extraCaptured are read only through the casts inside the branch chosen by
 * selectorValue, so their meaning changes per selector.
 */
class SwitchLambda3(
    val selectorValue: Int,
    val capturedReference: Any?,
    val extraCaptured: Any?,
) : (Any?) -> Any?
{
    /**
     * The runtime type of input depends on the selector, for example a Throwable for 0 and 2, a
     * map entry for 1, an Int for 7, 9 and 10, and a Long for 5, 25 and the fallback.
     */
    override fun invoke(input: Any?): Any?
    {
        when (selectorValue)
        {
            0 ->
            {
                val loader = capturedReference as PreviewLoader
                val request = extraCaptured as ImageRequest
                val throwable = input as Throwable
                // Forwards the failure under the request's key and swallows it by returning Unit.
                loader.onLoadFailed(request.key, throwable)
                return Unit
            }

            1 ->
            {
                val localSession = capturedReference as Session2
                @Suppress("UNCHECKED_CAST") val pendingKeys = extraCaptured as LinkedHashSet<String>
                @Suppress("UNCHECKED_CAST") val entry = input as Map.Entry<String, ConversationRef2>
                val key = entry.key
                val conversationRef = entry.value
                // Acts as a predicate over map entries and is true only for an entry owned by the
                // current user, in PENDING state, whose key is not yet in pendingKeys; an owned
                // PENDING entry "a" with pendingKeys {"a"} yields false.
                if (conversationRef.ownerId != localSession.currentUserId()) return false
                if (conversationRef.state != PurchaseState.PENDING) return false
                return key !in pendingKeys
            }

            2 ->
            {
                val host = capturedReference as CallbackHost
                val runnable = extraCaptured as ScheduledTask
                val throwable = input as Throwable
                // The throwable is only received here; the scheduled task is taken off the host's
                // handler so it does not run.
                host.handler.removeCallbacks(runnable)
                return Unit
            }

            3 ->
            {
                val openRef = capturedReference as AttemptCounter
                val closeRef = extraCaptured as AttemptCounter
                val match = input as MatchResult
                // -1 marks "no match yet", so openRef keeps the start of the first match while
                // closeRef moves to the exclusive end of the latest; matches at 3..5 and then
                // 10..12 leave open 3 and close 13.
                if (openRef.value == -1)
                {
                    openRef.value = match.range.first
                }
                closeRef.value = match.range.last + 1
                return ""
            }

            4 ->
            {
                val viewModel = capturedReference as HomeViewModel
                val localLoader = extraCaptured as FeedLoader
                input as EffectScope
                // Nothing happens on entry; the returned action is tagged 4 and carries the view
                // model and loader.
                return DisposeAction(4, viewModel, localLoader)
            }

            5 ->
            {
                val viewModel = capturedReference as HomeViewModel
                val trackerContext = extraCaptured as AnalyticsPageViewContext
                val userId = input as Long
                val trackingContext = PageClickTracker(trackerContext, 0)
                val localLogin = viewModel.login
                val currentList = viewModel.uiState.value
                // An id absent from the current UI state, or a busy state, turns the click into a
                // no-op.
                val selectedUser = currentList.users.firstOrNull { it.userInfo.id == userId }
                if (selectedUser == null) return Unit
                if (currentList.isBusy) return Unit
                // Users flagged isHi are always handled; others only the first time they are seen
                if (!selectedUser.isHi)
                {
                    // A set's add returns false for an id already present, so a non-Hi user is
                    // handled at most once per seenIds.
                    if (!viewModel.seenIds.add(userId)) return Unit
                }
                // The user id and login state are read now, so the launched work sees their values
                // at the moment of the click.
                val currentUserId = localLogin.currentUserId.flow.value
                val loginState = localLogin.loginState.flow.value
                val scope = ScopeUtils.scopeOf(viewModel)
                AppUtils3.launch(
                    scope, null, null,
                    HomeViewModelRun(
                        viewModel, currentUserId,
                        loginState, selectedUser,
                        userId, trackingContext, null,
                    ),
                    3,
                )
                return Unit
            }

            6 ->
            {
                val host = capturedReference as EffectHost
                val listener = extraCaptured as EffectListener
                input as EffectScope
                // Returns a disposal action tagged 5 holding the host and listener, without
                // touching either on entry.
                return DisposeAction(5, host, listener)
            }

            7 ->
            {
                val context = capturedReference as ContextHolder
                @Suppress("UNCHECKED_CAST") val visibleState = extraCaptured as ObservableState<Boolean>
                val firstVisibleIndex = input as Int
                // getOrNull makes an out-of-range index give null, leaving the state untouched;
                // the state is only ever set to true here.
                val entryPoint = context.urls.getOrNull(firstVisibleIndex) as String?
                if (entryPoint != null && entryPoint.startsWith("file:"))
                {
                    visibleState.value = true
                }
                return Unit
            }

            8 ->
            {
                val outer = capturedReference as ViewCache
                val element = extraCaptured as CacheEntry
                input as EffectScope
                // The element is registered and the cache flagged active before the action tagged
                // 6 is returned.
                outer.registry.register(element)
                outer.active.value = true
                return DisposeAction(6, outer, element)
            }

            9 ->
            {
                val itemLookup = capturedReference as GridSpanProvider
                val headerGroupCache = extraCaptured as GridLineProvider
                // Pairs each item on the line with its constraints: spans [2, 1, 3] starting at
                // item 5 give (5, slots 0..2), (6, offset 2 span 1) and (7, offset 3 span 3).
                val lineConfiguration = itemLookup.lineConfiguration(input as Int)
                var currentHelper = lineConfiguration.firstItemIndex
                val headerLookupStart = lineConfiguration.spans
                val sectionHeaders = ArrayList<Pair<Int, ChildConstraints>>(headerLookupStart.size)
                val size = headerLookupStart.size
                // Running slot offset of the current item within the line
                var accumulator = 0
                for (index in 0 until size)
                {
                    // toInt keeps only the low 32 bits of the packed value as the span.
                    val span = headerLookupStart[index].packedValue.toInt()
                    val constraints = ChildConstraints(headerGroupCache.childConstraints(accumulator, span))
                    sectionHeaders.add(Pair(currentHelper, constraints))
                    currentHelper++
                    accumulator += span
                }
                return sectionHeaders
            }

            10 ->
            {
                val lineProvider = capturedReference as GridLineProvider
                val gridHelper = extraCaptured as GridItemProvider
                val position = input as Int
                val headerInfo = lineProvider.spanProvider
                val headerOffset = headerInfo.slotsPerLine
                val localIndex = headerInfo.spanOf(position)
                // Measures a single item with constraints starting at slot 0 and covering that
                // item's span.
                return gridHelper.measureItem(position, lineProvider.childConstraints(0, localIndex), 0, localIndex, gridHelper.spacing)
            }

            11 ->
            {
                val viewCache = capturedReference as SaveableRegistry
                val headerCache = extraCaptured
                input as EffectScope
                // The key is added on entry; the action tagged 7 receives the registry and the
                // same key.
                viewCache.keys.add(headerCache)
                return DisposeAction(7, viewCache, headerCache)
            }

            12 ->
            {
                val editMode = capturedReference as SaveableOwner
                val monitor = extraCaptured as SaveableParent
                val result = input as Map<*, *>
                // Builds a fresh registry from the restored map, the owner and the parent.
                return SaveableRegistry(editMode, result, monitor)
            }

            13 ->
            {
                val trackedItems = capturedReference as List<*>
                val helper = extraCaptured as PlacementInfo
                val scope = input as PlaceableScope
                // A null result places nothing; an entry without an offset provider is placed at
                // offset 0.
                val offsets = PlacementUtils.collectPlacements(trackedItems, helper.offsetsProvider as Function0<*>)
                if (offsets != null)
                {
                    for (entry in offsets)
                    {
                        val placement = entry as Pair<*, *>
                        val placeable = placement.first as PlacedItem
                        val offsetProvider = placement.second as Function0<*>?
                        val offset = if (offsetProvider != null)
                        {
                            (offsetProvider() as PackedOffset).packed
                        } else
                        {
                            0L
                        }
                        PlaceableScope.placeAt(scope, placeable, offset)
                    }
                }
                return Unit
            }

            14 ->
            {
                val boundary = capturedReference as BridgeSettings
                val worker = extraCaptured as MessageBridge
                val rawMessage = input as String
                // A disabled bridge, an oversized message or a closed dispatcher all drop the
                // message and return Unit.
                if (boundary.enabled)
                {
                    val actualDispatcher = worker.dispatcher
                    // Messages longer than 256 KiB are ignored
                    if (rawMessage.length <= 262144)
                    {
                        synchronized(actualDispatcher.lock)
                        {
                            // closed is checked, and the message parsed and dispatched, all while
                            // the dispatcher's lock is held.
                            if (!actualDispatcher.closed)
                            {
                                val sourceLabel = actualDispatcher.source
                                when (val parsedMessage = ChatUtils.fromString(rawMessage))
                                {
                                    is ResponseMessage ->
                                    {
                                        val payload = parsedMessage.id
                                        // Responses without an id are ignored.
                                        if (payload != null)
                                        {
                                            actualDispatcher.dispatch(
                                                sourceLabel, payload, parsedMessage.payload,
                                                ResponseTask(parsedMessage, null, 0),
                                            )
                                        }
                                    }

                                    is RequestMessage ->
                                    {
                                        val body = parsedMessage.body
                                        // Bodies typed "request" are dispatched under their id,
                                        // and requireNotNull throws IllegalArgumentException if it
                                        // is missing; every other type is launched as an event
                                        // task in the source's scope.
                                        if (body.type == "request")
                                        {
                                            val bidList = requireNotNull(body.id)
                                            actualDispatcher.dispatch(
                                                sourceLabel, bidList, body.payload,
                                                RequestTask(actualDispatcher, body, null, 10),
                                            )
                                        } else
                                        {
                                            AppUtils3.launch(
                                                actualDispatcher.scopeFor(sourceLabel),
                                                null,
                                                null,
                                                EventTask(actualDispatcher, sourceLabel, body, null, 11),
                                                3,
                                            )
                                        }
                                    }

                                    else -> throw MissingBranchException(0)
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            15 ->
            {
                val observerRef = capturedReference as (Any?) -> Any?
                val owner = extraCaptured as CallbackTarget
                input as EffectScope
                // The observer runs once immediately with the owner, and the returned callback
                // tagged 14 wraps the same observer.
                observerRef(owner)
                return DisposeCallback(observerRef, 14)
            }

            16 ->
            {
                val clearReference = capturedReference as EntrySerializer
                val recordReference = extraCaptured as EntrySerializer
                val entryReference = input as MapEntryBuilder
                // Describes a map entry as two elements named "key" and "value", each using its
                // own serializer's descriptor.
                MapEntryBuilder.element(entryReference, "key", clearReference.descriptor())
                MapEntryBuilder.element(entryReference, "value", recordReference.descriptor())
                return Unit
            }

            17 ->
            {
                val lifecycleOwner = capturedReference as LifecycleOwnerRef
                val component = extraCaptured as SwitchChatState
                input as EffectScope
                val observer2 = LifecycleObserverLambda(component, 1)
                // The observer is added on entry and the disposer receives owner, observer and
                // component together.
                lifecycleOwner.lifecycle.addObserver(observer2)
                return ObserverDisposer(lifecycleOwner, observer2, component, 6)
            }

            18 ->
            {
                val renderConfig = capturedReference as ScrollConfig
                val cache = extraCaptured as ChatMessageCache
                val descriptor = input as ScrollItem

                val start = descriptor.offset
                // Only items overlapping the visible range are matched against the message list
                val matchesMessage = if (start < renderConfig.viewportEnd && start + descriptor.size > renderConfig.viewportStart)
                {
                    val messages = cache.messages
                    // Item indices count from the end of the message list, so with 5 messages
                    // index 1 maps to messages[3]; an out-of-range index yields null and therefore
                    // false.
                    val message = messages.getOrNull(ListUtils.lastIndex(messages) - descriptor.index)
                    message?.id == descriptor.key
                } else
                {
                    false
                }
                return matchesMessage
            }

            19 ->
            {
                @Suppress("UNCHECKED_CAST") val clickHandler = capturedReference as (ImChatMessage, String) -> Unit
                val message = extraCaptured as ImChatMessage
                val url = input as String
                // Forwards the tapped URL together with its message.
                clickHandler(message, url)
                return Unit
            }

            20 ->
            {
                @Suppress("UNCHECKED_CAST") val saveAction = capturedReference as (ImChatMessage) -> Unit
                val message = extraCaptured as ImChatMessage
                val imagePath = input as String
                // Only the message is passed on; the image path is received but not forwarded.
                saveAction(message)
                return Unit
            }

            21 ->
            {
                val reportType = capturedReference as MessageAnchor?
                val message = extraCaptured as ImChatMessage
                val position = input as ChatHeaderHolder
                // A null anchor makes this a no-op; otherwise it records the message id and the
                // header position.
                if (reportType != null)
                {
                    val messageName = message.id
                    reportType.messageId = messageName
                    reportType.coordinates = position
                }
                return Unit
            }

            22 ->
            {
                val pageContext = capturedReference as AnalyticsPageViewContext
                val viewModelRef = extraCaptured as ChatMessageViewModel
                val flag = input as Boolean
                // The click is tracked before the view model handles it.
                pageContext.tracker.track("page_click", AnalyticsPage.CHAT.params(AnalyticsElement.USER_AVATAR))
                viewModelRef.onAvatarClicked(flag)
                return Unit
            }

            23 ->
            {
                val rotationValues = capturedReference as SwitchChatState
                val shakeState = extraCaptured as AutoScrollState
                val offset = (input as PointerOffset).packedValue

                var isInside = true
                // Missing or detached coordinates count as outside.
                val coordinates = shakeState.coordinates?.takeIf { it.isAttached() }
                if (coordinates != null)
                {
                    val local = PointerOffset.minus(offset, coordinates.localToWindow(0L))
                    // The size packs the width in its high 32 bits and the height in its low 32
                    // bits, while the offset packs the float bits of x and y the same way.
                    val width = (coordinates.size() shr 32).toInt().toFloat()
                    val height = (coordinates.size() and 0xffffffffL).toInt().toFloat()
                    val x = Float.fromBits((local shr 32).toInt())
                    val y = Float.fromBits((local and 0xffffffffL).toInt())
                    val curveDepth = shakeState.curveDepth
                    if (width > 0.0f && height > 0.0f && 0.0f <= x && x <= width && 0.0f <= y && y <= height)
                    {
                        // The point must lie below a parabola that rises from the bottom edge
                        val depth = minOf(curveDepth, 0.3f * height)
                        // For width 100, height 200 and curveDepth 100, depth is min(100, 60) =
                        // 60; at x = 50 the threshold is y >= 140, and at x = 0 it rises to about
                        // 160.6.
                        val normalizedX = 2.0f * x / width - 1.0f
                        isInside = y >= depth * 0.3432836f * normalizedX * normalizedX + (height - depth)
                    } else
                    {
                        isInside = false
                    }
                } else
                {
                    isInside = false
                }

                // The flag is written only when no action is pending and the level is below 60;
                // the compare-and-set loop retries until the copy lands, and a null value stays
                // null.
                if (rotationValues.pendingAction == null)
                {
                    val current = rotationValues.touchState.value
                    if ((current?.level ?: 0) < 60)
                    {
                        val stateFlow = rotationValues.touchState
                        do
                        {
                            val expected = stateFlow.value
                        } while (!stateFlow.compareAndSet(expected, expected?.copy(isInside = isInside)))
                    }
                }
                return Unit
            }

            24 ->
            {
                val attachment = capturedReference as ContentSource
                @Suppress("UNCHECKED_CAST") val callback = extraCaptured as (String) -> Unit
                val referenceUrl = input as String
                val imageCache = attachment as ContentKeyHolder
                // The callback receives the holder's own URL only when resolving its parsed Uri
                // gives a non-null result; the input URL is not consulted.
                val references = AppUtils.resolve(Uri.parse(imageCache.url))
                if (references != null)
                {
                    callback(imageCache.url)
                }
                return Unit
            }

            25 ->
            {
                val messageFormatter = capturedReference as ScreenNavigator
                val kind = extraCaptured as ImageKind
                val userId = input as Long
                val reportMessage = kind.message
                // Opens a report screen for the kind's message; the user id input is not used.
                messageFormatter.open(reportMessage, ReportType.Report)
                return Unit
            }

            26 ->
            {
                val speedProvider = capturedReference as ChatSource
                val animationValues = extraCaptured as ProgressAnimator
                val receiver = input as LayerScope
                val availableWidth = (speedProvider.state.frame as FrameSource).offset()
                val contentWidth = Float.fromBits((receiver.size and 0xffffffffL).toInt())
                // Skips the transform when either value is NaN or the low half of the layer size
                // is zero, which would otherwise divide by zero.
                if (!availableWidth.isNaN() && !contentWidth.isNaN() && contentWidth != 0.0f)
                {
                    val scale = (animationValues.currentValue() as Number).toFloat()
                    receiver.setScaleX(ScaleUtils.scaleX(receiver, scale))
                    receiver.setScaleY(ScaleUtils.scaleY(receiver, scale))
                    // The origin's vertical fraction is (offset + size) / size, so an offset of 50
                    // over a size of 100 puts it at 1.5, below the layer's bottom edge.
                    receiver.setTransformOrigin(TransformOrigins.of(0.5f, (availableWidth + contentWidth) / contentWidth))
                }
                return Unit
            }

            27 ->
            {
                val colorChoice = capturedReference as String
                @Suppress("UNCHECKED_CAST") val animationTarget = extraCaptured as () -> Unit
                val dialog = input as PropertyReceiver
                // Sets a value of 1.0, a description from the captured string, and a click action
                // that runs the captured lambda.
                dialog.set(PropertyKeys.valueKey, 1.0f)
                PropertySetters.setDescription(dialog, colorChoice)
                val clickHandler = ClickCallback(3, animationTarget)
                dialog.set(ActionKeys.click, ClickAction(null, clickHandler))
                return Unit
            }

            28 ->
            {
                @Suppress("UNCHECKED_CAST") val constraintsProvider = capturedReference as (SelectionTarget, Int) -> Unit
                val confirmedPurchase = extraCaptured as SelectionTarget
                val result = input as Int
                // Forwards the target and the integer input to the captured two-argument function.
                constraintsProvider(confirmedPurchase, result)
                return Unit
            }

            else ->
            {
                val helperReference = capturedReference as Map<*, *>
                val visibilityUpdater = extraCaptured as FeedTab
                val itemId = input as Long
                // Fetches the id set that belongs to the tab and removes the item's id from it.
                val helper = ArrayHelpersKt.valueFor(visibilityUpdater, helperReference) as IdSet
                helper.remove(itemId)
                return Unit
            }
        }
    }
}
