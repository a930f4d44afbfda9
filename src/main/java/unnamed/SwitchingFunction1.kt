/*
 * Packs many unrelated one-argument callbacks into one class: each instance holds four untyped
 * captured values plus an integer kind, and invoke picks a branch by kind, casts the captures to
 * the types that branch expects and reads the argument as that branch's own type. The secondary
 * constructors put their arguments into the slots in the order the matching branch reads them and
 * fix the kind. Some branches register a listener, receiver, callback or set member and return an
 * object built from the same pieces. Others handle animation frames, pointer presses, clicks, a
 * publish request or a request result, and return Unit, or a Boolean in kind 15.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import java.util.concurrent.CancellationException

/**
 * Nothing checks the four slots when an instance is built. If a slot's type does not match the
 * cast its kind's branch makes, invoke throws ClassCastException on the first call. Any kind other
 * than 0 to 18 goes to the final branch, which the kind-19 constructor uses.
 */
class SwitchingFunction1(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val capturedFourth: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Slots are filled in a different order from the parameters: viewModel goes to the second slot
     * and onClick to the third, because branch 8 casts the second slot to HomeViewModel and the
     * third to Function1.
     */
    constructor(analytics: AnalyticsPageViewContext?, onClick: Function1<*, *>?, viewModel: HomeViewModel?, navKey: ProfileNavKey?) : this(
        analytics,
        viewModel,
        onClick,
        navKey,
        8
    )

    /**
     * The animator goes to the first slot and the state to the second, which is the order branch 2
     * reads them in.
     */
    constructor(state: k56<*>?, callback: MessageCallback?, key: String?, animator: ProgressAnimator?) : this(
        animator,
        state,
        callback,
        key,
        2
    )

    /**
     * Builds a kind-10 instance with target in the fourth slot. Branch 10 casts sizes to a
     * nullable MutableList, so a null sizes list is allowed.
     */
    constructor(sizes: ArrayList<*>?, counter: AttemptCounter?, items: List<*>?, i: Int, target: BlockTarget?) : this(
        sizes,
        counter,
        items,
        target,
        10
    )

    /**
     * onResult goes to the third slot and message to the fourth. Kind 19 has no branch of its own,
     * so these are read by the else branch.
     */
    constructor(onGranted: Function0<*>?, handler: EventHandler?, message: String?, onResult: Function1<*, *>?) : this(
        onGranted,
        handler,
        onResult,
        message,
        19
    )

    /**
     * The type of param depends on kind: a frame, a DisposeScope, a draw scope, a position, a
     * timestamp, a draft, a Boolean or a Throwable. Branches that return early use a non-local
     * return from invoke.
     */
    override fun invoke(param: Any?): Any? {
        return when (this.kind) {
            // Runs on every animation frame. It keeps the animator's value within its clamp range
            // and stops the animation as soon as the frame goes past that range.
            0 -> {
                val animator = this.capturedFirst as ProgressAnimator
                val engine = this.capturedSecond as TextEngine
                val onUpdate = this.capturedThird as Function1<Any?, Any?>?
                val changed = this.capturedFourth as BooleanHolder
                val frame = param as AnimationFrame

                // Called before clamping, so the comparison below uses the frame's value after
                // this update.
                AnimationUtils.updateState(frame, animator.animationState)
                val clamped = animator.clamp(frame.valueState.value)
                // Example: if clamp limits values to 0..1 and the frame reports 1.2, clamped is
                // 1.0 and differs, so both states take 1.0, onUpdate runs, the frame is cancelled
                // and the flag is set. For 0.5, only onUpdate runs.
                if (clamped != frame.valueState.value) {
                    animator.animationState.valueState.value = clamped
                    engine.targetValueState.value = clamped
                    onUpdate?.invoke(animator)
                    frame.cancelAnimation()
                    // The flag is only ever set to true here, never reset, so it records that at
                    // least one frame was clamped and cancelled.
                    changed.value = true
                } else {
                    if (onUpdate != null) {
                        onUpdate.invoke(animator)
                    }
                }
                Unit
            }
            // Registers one RegistryListener on the registry and returns a SwitchingDisposable
            // built from the same registry and listener.
            1 -> {
                val registry = this.capturedFirst as ListenerRegistry
                val sender = this.capturedSecond as MessageSender
                val viewModel = this.capturedThird as IdleRecommendViewModel
                val state = this.capturedFourth as k56<Any?>
                // The DisposeScope is only cast to check its type; its members are not used.
                param as DisposeScope

                val listener = RegistryListener(registry, sender, viewModel, state, 1)
                registry.addListener(listener)
                SwitchingDisposable(registry, listener, viewModel, 1)
            }
            // Draws a circle behind the element for key, while the state holds a non-null value
            // and progress is above zero.
            2 -> {
                val animator = this.capturedFirst as ProgressAnimator
                val state = this.capturedSecond as k56<Any?>
                val callback = this.capturedThird as MessageCallback
                val key = this.capturedFourth as String

                val drawScope = param as vi2

                if (state.value == null) {
                    Unit
                } else {
                    // If the callback has no bounds for the key, invoke returns Unit straight away
                    // and draws nothing.
                    val bounds = callback.boundsFor(key) ?: return Unit

                    val progress = (animator.currentValue() as Number).toFloat()
                    if (progress > 0f) {
                        // The alpha falls as progress rises: progress 0.5 gives 0.38 × 0.5 = 0.19,
                        // and progress 1 gives 0.
                        val color = wb1.c(
                            0.38f * (1f - progress),
                            ColorPalette.shadowColor
                        )
                        // Radius grows from half the width as the progress rises
                        val radius = (bounds.right - bounds.left) / 2f + drawScope.f0(12f) * progress
                        vi2.o0(drawScope, color, radius, bounds.center(), null, 120)
                    }
                    Unit
                }
            }
            // Starts a text input session only when the holder reports one. The returned
            // disposable is the same whether or not a session was started.
            3 -> {
                val holder = this.capturedFirst as TextLayoutHolder
                val listener = this.capturedSecond as GestureListener
                val value = this.capturedThird as pz8
                val options = this.capturedFourth as me4
                param as DisposeScope

                if (holder.hasSession()) {
                    val originalText = holder.textState
                    val offset = holder.offsetMapping
                    val transformResult = holder.transformation
                    // The reference is created empty and handed to the command handler before the
                    // Watcher exists. It is filled only after startInput, so the handler can reach
                    // the watcher later.
                    val sessionRef = ObjectHolder(0)
                    val commandHandler = EditCommandHandler(originalText, offset, sessionRef, 10)

                    val service = listener.inputService
                    service.startInput(value, options, commandHandler, transformResult)

                    val watcher = Watcher(listener, service)

                    // The same watcher is stored on the listener, in the reference and on the
                    // holder, so all three point to one session.
                    listener.currentSession.set(watcher)
                    sessionRef.value = watcher
                    holder.session = watcher
                }

                EmptyDisposable(1)
            }
            // Hit-tests a press against the eight handle points of the current bounds. The result
            // is stored in handleState, and the press flag and onPress are updated.
            4 -> {
                val onPress = this.capturedFirst as ef3
                val boundsState = this.capturedSecond as k56<Any?>
                val handleState = this.capturedThird as k56<Any?>
                val pressedState = this.capturedFourth as k56<Any?>
                val position = param as tf6

                val offset = position.a
                // boundsState must hold a NodeResult at this point; the cast fails otherwise.
                val pressResult = boundsState.value as NodeResult

                val left = pressResult.left
                val bottom = pressResult.bottom
                val right = pressResult.right
                val top = pressResult.top

                // Each candidate point is packed as x bits in the high word and y bits in the low word
                val handle = when {
                    // The first point that is near wins, so the corners are tested before the edge
                    // midpoints. Example: left 10f and top 20f pack as 0x41200000 in the high word
                    // and 0x41A00000 in the low word. The mask keeps a negative y value's sign
                    // extension out of the x word.
                    OffsetMath.isNear(
                        offset,
                        (java.lang.Float.floatToRawIntBits(left)
                            .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL)
                    ) -> ResizeHandle.TOP_LEFT

                    OffsetMath.isNear(
                        offset,
                        (java.lang.Float.floatToRawIntBits(right)
                            .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL)
                    ) -> {
                        ResizeHandle.TOP_RIGHT
                    }

                    OffsetMath.isNear(
                        offset,
                        (java.lang.Float.floatToRawIntBits(left)
                            .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL)
                    ) -> {
                        ResizeHandle.BOTTOM_LEFT
                    }

                    OffsetMath.isNear(
                        offset,
                        (java.lang.Float.floatToRawIntBits(right)
                            .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL)
                    ) -> {
                        ResizeHandle.BOTTOM_RIGHT
                    }

                    OffsetMath.isNear(
                        offset,
                        (java.lang.Float.floatToRawIntBits(KeyMapper.centerX(pressResult))
                            .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL)
                    ) -> {
                        ResizeHandle.TOP_CENTER
                    }

                    OffsetMath.isNear(
                        offset,
                        (java.lang.Float.floatToRawIntBits(KeyMapper.centerX(pressResult))
                            .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL)
                    ) -> {
                        ResizeHandle.BOTTOM_CENTER
                    }

                    OffsetMath.isNear(
                        offset,
                        (java.lang.Float.floatToRawIntBits(left)
                            .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(
                            KeyMapper.centerY(
                                pressResult
                            )
                        )
                            .toLong() and 0xffffffffL)
                    ) -> {
                        ResizeHandle.LEFT_CENTER
                    }

                    OffsetMath.isNear(
                        offset,
                        (java.lang.Float.floatToRawIntBits(right)
                            .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(
                            KeyMapper.centerY(
                                pressResult
                            )
                        )
                            .toLong() and 0xffffffffL)
                    ) -> {
                        ResizeHandle.RIGHT_CENTER
                    }

                    else -> null
                }

                // A press near a handle stores that handle, marks the press and passes the handle
                // to onPress.
                if (handle != null) {
                    handleState.value = handle
                    pressedState.value = true

                    onPress.a(true, handle, position)
                } else if ((boundsState.value as NodeResult).contains(position.a)) {
                    // A press inside the bounds but away from every handle clears the handle and
                    // still marks the press. A press outside the bounds changes nothing and calls
                    // nothing.
                    handleState.value = null
                    pressedState.value = true

                    onPress.a(true, null, position)
                }
                Unit
            }
            // Adds the second capture to the shared set and returns a RegisteredDisposable built
            // from the set, that value, the other set and the state.
            5 -> {
                val registered = this.capturedFirst as MutableSet<Any?>
                val others = this.capturedThird as Set<*>
                val state = this.capturedFourth as k56<Any?>

                param as DisposeScope

                // The second slot is never cast. Since this is a set, adding a value that is
                // already present leaves the set unchanged.
                registered.add(this.capturedSecond)

                RegisteredDisposable(registered, this.capturedSecond, others, state)
            }
            // Adds a PairedStateCallback to the loader's listener set. A SwitchingAction built
            // from the loader and that callback is wrapped, together with resultState, into the
            // returned disposable.
            6 -> {
                val loader = this.capturedFirst as PreviewLoader
                val firstState = this.capturedSecond as k56<Any?>
                val secondState = this.capturedThird as k56<Any?>
                val resultState = this.capturedFourth as k56<Any?>

                param as DisposeScope

                val callback =
                    PairedStateCallback(firstState, secondState, 1)

                (loader.listeners as LinkedHashSet<Any?>).add(callback)
                val removal =
                    SwitchingAction(2, loader, callback)

                SwitchingDisposable(removal, resultState, loader, 2)
            }

            // Fills a lazy list scope with one entry per gift of the item.
            7 -> {
                val item = this.capturedFirst as GiftListItem?
                val text = this.capturedSecond as String
                val onItemClick = this.capturedThird as Function1<Any?, Any?>
                val painter = this.capturedFourth as om6

                val scope = param as ScopeBuilder
                var gift: List<*>? = item?.gifts

                // A null item or null gift list becomes an empty list, so zero items are added.
                gift = gift ?: emptyList<Any?>()
                val keyFactory = IndexedLambda(28)
                val size = gift.size

                val entry2 = KeyLambda(
                    7,
                    keyFactory,
                    gift
                )

                val entry3 = ContentTypeLambda(
                    4,
                    gift
                )

                val lambda4 = GiftItemContent(
                    gift,
                    text,
                    onItemClick,
                    painter
                )

                // Each added entry gets the item count, a key lambda, a content-type lambda built
                // from the same gift list, and a content block holding the gift, the text, the
                // click handler and the painter.
                scope.addItems(
                    size,
                    entry2,
                    entry3,
                    ComposableBlock(
                        lambda4,
                        true,
                        -1117249557
                    )
                )
                Unit
            }
            // Handles an avatar click: it reports a page_click event for the home list with the
            // user-avatar target, then passes the click on with the view model, nav key and list
            // item.
            8 -> {
                val analytics = this.capturedFirst as AnalyticsPageViewContext
                val viewModel = this.capturedSecond as HomeViewModel
                val onClick = this.capturedThird as Function1<Any?, Any?>
                val navKey = this.capturedFourth as ProfileNavKey

                val store = param as HomeListItemInfo

                analytics.reporter.report(
                    "page_click",
                    RouteConstants.HOME_LIST.withTarget(ClickTarget.USER_AVATAR)
                )
                PaddingModifierKt.onAvatarClick(
                    onClick,
                    viewModel,
                    navKey,
                    store
                )
                Unit
            }

            // Per-frame clock for a group of child animations. It works out each child's play time
            // and value, and sets the group's running flag.
            9 -> {
                val timeState = this.capturedFirst as k56<Any?>
                val group = this.capturedSecond as TransitionGroup
                val scale = this.capturedThird as FloatHolder
                val scope = this.capturedFourth as CoroutineScope2

                val frameTime =
                    (param as Long)

                // When the override state holds a value, that value replaces the frame time in the
                // play-time calculation. The start time, though, is always taken from the frame
                // time.
                val overrideTime = timeState.value as ObservableValue<*>?
                val now =
                    if (overrideTime != null) (overrideTime.value as Number).toLong() else frameTime

                val animations = group.animations
                // Restart the clock on the first frame or when the duration scale changes
                if (group.startTimeNanos == Long.MIN_VALUE || scale.value != AnimationUtils.durationScale(scope.context())) {
                    group.startTimeNanos = frameTime
                    // Every child is flagged for reset so that it re-anchors its own start offset
                    // on the next pass below.
                    var index = 0
                    val itemsSize = animations.size
                    while (index < itemsSize) {
                        val result = animations.items[index] as ChildAnimation
                        result.needsReset = true
                        index++
                    }
                    scale.value = AnimationUtils.durationScale(scope.context())
                }
                val durationScale = scale.value
                // With a zero duration scale, every child jumps to its target value and stays
                // flagged for reset, so it starts again from zero once the scale becomes non-zero.
                if (durationScale == 0f) {
                    var index = 0
                    val itemsSize = animations.size
                    while (index < itemsSize) {
                        val child = animations.items[index] as ChildAnimation
                        val target = child.animation.targetValue
                        child.valueState.value = target
                        child.needsReset = true
                        index++
                    }
                } else {
                    // Elapsed time is divided by the scale. For example, 1000 elapsed at scale 0.5
                    // gives 2000, so the animations run further ahead.
                    val readTimeMillis = ((now - group.startTimeNanos) / durationScale).toLong()
                    // Despite its name, this flag means "every child has finished". It starts true
                    // and turns false at the first child that has not finished.
                    var progressMillis = true

                    var index = 0
                    val itemsSize = animations.size
                    while (index < itemsSize) {
                        val child = animations.items[index] as ChildAnimation
                        // Children already marked finished are skipped and keep their last value.
                        var fragmentList = child.finished
                        if (!fragmentList) {
                            child.host.activeState.value = false
                            // The first pass after a reset sets the child's start offset to the
                            // current play time, so that child's own time starts at 0.
                            if (child.needsReset) {
                                child.needsReset = false
                                child.startOffset = readTimeMillis
                            }
                            val lastOutTimeMillis = readTimeMillis - child.startOffset

                            val invoke = child.animation.valueAt(lastOutTimeMillis)
                            child.valueState.value = invoke

                            // The finished state is saved on the child, so later frames skip it
                            // until something clears the flag.
                            fragmentList = child.animation.isFinishedAt(lastOutTimeMillis)
                            child.finished = fragmentList
                        }
                        if (!fragmentList && progressMillis) {
                            progressMillis = false
                        }
                        index++
                    }
                    // Running is true when at least one child is unfinished. For example, with two
                    // children of which one has finished, running is true.
                    group.runningState.value = !progressMillis
                }
                Unit
            }
            // Adds up the main-axis size of every measured item, appends the total to sizes, and
            // advances the counter by one until it equals the number of items.
            10 -> {
                val sizes = this.capturedFirst as MutableList<Any?>?
                val counter = this.capturedSecond as AttemptCounter
                val items = this.capturedThird as List<*>
                val target = this.capturedFourth as BlockTarget

                val snapshot = param as MeasureSnapshot

                var scroll = 0

                // When itemSizes is null, count is 0 and the loop does not run, so the total stays
                // 0.
                val count = snapshot.itemSizes?.count() ?: 0

                for (y in 0 until count) {
                    val isVertical = target.orientation == qj6.Vertical
                    // A missing size reads as 0. For example, a packed size with width 100 and
                    // height 50 adds 50 in vertical orientation and 100 otherwise.
                    val size = snapshot.itemSizes?.sizeAt(y) ?: 0L
                    // Packed size: width in the high word, height in the low word
                    scroll += (if (isVertical) (size and 0xffffffffL) else (size shr 32)).toInt()
                }

                // Nothing is appended when sizes is null.
                sizes?.add(scroll)

                // Each call adds one to the counter. Once it equals the number of items it is left
                // alone.
                if (counter.count != items.size) {
                    val current = counter.count
                    val step = 1
                    counter.count = current + step
                }
                Unit
            }
            // Binds the scroll state, target and layout info to the coordinator and returns a
            // SwitchingDisposer built from the coordinator.
            11 -> {
                val coordinator = this.capturedFirst as ScrollCoordinator
                val scrollState = this.capturedSecond as ListScrollState
                val target = this.capturedThird as ScrollTarget
                val layoutInfo = this.capturedFourth as LayoutInfo

                param as DisposeScope
                coordinator.binding = ScrollBinding(scrollState, target, layoutInfo)

                SwitchingDisposer(coordinator, 11)
            }
            12 -> {
                val reporter = this.capturedFirst as MapHandler
                val tabHost = this.capturedSecond as TabHost
                val navigator = this.capturedThird as Navigator
                val callbacks = this.capturedFourth as SeekCallbacks

                val handler = param as MediaKind
                val eventParams: ClickTarget

                val distributionEngine = tabHost.controller
                val oldSelectedTab: MediaKind = distributionEngine.selectedTab()
                // When the selected tab has no route, no click is reported, but the navigation
                // below still runs.
                val tabType = distributionEngine.routeFor(distributionEngine.selectedTab())
                if (tabType != null) {
                    // The when has no else, so any other media kind reports nothing.
                    when (handler) {
                        MediaKindHome -> {
                            eventParams = ClickTarget.HOME_TAB
                            reporter.report("page_click", tabType.withTarget(eventParams))
                        }
                        MediaKindDefault -> {
                            eventParams = ClickTarget.MOMENTS_TAB
                            reporter.report("page_click", tabType.withTarget(eventParams))
                        }
                        MediaKindMessage -> {
                            eventParams = ClickTarget.MESSAGE_TAB
                            reporter.report("page_click", tabType.withTarget(eventParams))
                        }
                        MediaKindMe -> {
                            eventParams = ClickTarget.ME_TAB
                            reporter.report("page_click", tabType.withTarget(eventParams))
                        }
                    }
                }
                // The current tab is read before navigating, so the comparison is against the tab
                // shown before this click.
                val currentTab = distributionEngine.currentTab()
                val isReselectOld = currentTab == handler
                Navigator.navigateTo(navigator, handler, null, 6)
                // Tapping the tab that was already current calls onReselect after the navigation.
                if (isReselectOld) {
                    val onReselect = callbacks.onReselect as Function0<*>
                    onReselect.invoke()
                }
                Unit
            }
            // Registers a broadcast receiver for date, time and time zone changes and a lifecycle
            // observer. Both are handed, along with the owner and context, to the returned
            // disposable.
            13 -> {
                val context = this.capturedFirst as Context
                val owner = this.capturedSecond as LifecycleOwnerRef
                val viewModel = this.capturedThird as ConversationViewModel
                val state = this.capturedFourth as k56<Any?>

                param as DisposeScope
                val receiver = SwitchingReceiver(viewModel, 5)

                // One filter covers all three actions, so one receiver handles date changes,
                // manual time changes and time zone changes.
                val filter = IntentFilter("android.intent.action.DATE_CHANGED")

                filter.addAction("android.intent.action.TIME_SET")
                filter.addAction("android.intent.action.TIMEZONE_CHANGED")

                context.registerReceiver(receiver, filter)

                val observer =
                    SwitchingObserver(context, viewModel, state, 3)
                owner.lifecycle.register(observer)

                RegisteredDisposable(owner, observer, context, receiver)
            }
            // Opens a conversation through the view model and nav key, then passes the three parts
            // of the clicked conversation to onOpen.
            14 -> {
                val onOpen = this.capturedFirst as ef3
                val viewModel = this.capturedSecond as ConversationViewModel
                val navKey = this.capturedThird as ProfileNavKey
                val conversations = this.capturedFourth as ConversationsState

                val conversation = param as ImConversation

                ContextUtils.openConversation(viewModel, navKey, conversations)
                onOpen.a(conversation.first, conversation.second, conversation.third)
                Unit
            }
            // Tries to publish a draft. It returns true once the draft is accepted and navigation
            // has run; otherwise it returns false.
            15 -> {
                val viewModel = this.capturedFirst as MomentsViewModel
                val navigator = this.capturedSecond as Navigator
                val eventHandler = this.capturedThird as EventHandler?
                val message = this.capturedFourth as String?

                val draft =
                    (param as MomentPublishDraft)
                val content = draft.content
                val session = viewModel.session
                val uiState = viewModel.uiState
                val currentState =
                    (uiState.value as ContactsState)
                // A missing config, a missing moment config or a limit of zero or less all give a
                // limit of 300.
                val configuredLength = (ConfigStore.remoteConfig.state.value as AppConfig?)?.momentConfig?.maxTextLength
                // Non-positive configured limits fall back to the default
                val maxPublishLength = configuredLength?.takeIf { it > 0 } ?: 300
                // Publishing needs a logged-in session and no upload already pending in the
                // current state.
                if (session.loginStatus.state.value == LoginState.LoggedIn && currentState.pendingUpload == null) {
                    val uris = draft.imageUris
                    // Example with the default limit: 301 characters of text fails, 10 images
                    // fails, any blank image URI fails, a timestamp of 0 fails, and blank text
                    // with no images fails.
                    if (content.length <= maxPublishLength && uris.size <= 9 &&
                        uris.none { (it as String).isBlank() } &&
                        draft.timestamp > 0L && (!content.isBlank() || !uris.isEmpty())
                    ) {
                        val userId = session.userId()
                        val publishCount =
                            (session.publishCounter.state.value as Number).toLong()
                        // User id, publish count and current time are read once, before the state
                        // swap, and are all passed to the task.
                        val currentTimeMillis = ClockProvider.clock.now()
                        // Retry until the state is swapped without a concurrent change
                        while (true) {
                            val timestamp = uiState.value
                            // The new state gets a progress entry holding the first image URI. It
                            // starts at 99 for a text-only draft and 0 when there are images.
                            if (uiState.compareAndSet(
                                    timestamp,
                                    ContactsState.copyWithDefaults(
                                        timestamp as ContactsState,
                                        null, null, null, null, null, false, null, false, null,
                                        null, null, null, null, null, null, null, false, false, null, null, 0,
                                        false, false, null, null,
                                        PublishProgress(
                                            uris.firstOrNull() as String?,
                                            if (uris.isEmpty()) 99 else 0
                                        ),
                                        null, 268435455
                                    )
                                )
                            ) {
                                break
                            }
                        }
                        // The task receives the state read before the swap, not the state after
                        // it.
                        qfb.C(
                            viewModel.scope,
                            null,
                            null,
                            PublishMomentTask(draft, viewModel, userId, publishCount, currentTimeMillis, currentState, null),
                            3
                        )
                        // After returning to the root, navigation goes to the default tab. If the
                        // controller still shows another tab, navigation is requested a second
                        // time.
                        navigator.popToRoot()
                        val handler = MediaKindDefault
                        Navigator.navigateTo(navigator, handler, null, 6)
                        if (navigator.tabController.currentTab() != handler) {
                            Navigator.navigateTo(navigator, handler, null, 6)
                        }
                        return true
                    }
                }
                // On the rejected path, a pending upload read from uiStateView makes the handler
                // show the message. The method then returns false.
                if ((viewModel.uiStateView.state.value as ContactsState).pendingUpload != null && eventHandler != null) {
                    EventHandler.handleEvent(eventHandler, message)
                }

                false
            }
            // Turns an animated value into scroll steps. The frame value is the total target, and
            // consumed tracks how much has been dispatched so far.
            16 -> {
                val consumed = this.capturedFirst as FloatHolder
                val dispatcher = this.capturedSecond as ScrollDispatcher
                val context = this.capturedThird as ScrollContext
                val shouldStop = this.capturedFourth as ScrollStopPredicate

                val frame = param as AnimationFrame

                // Example: frame value 30 and consumed 20 give a delta of 10. If the dispatcher
                // takes all 10, consumed becomes 30; if it takes 6, the 4 left over cancels the
                // frame and consumed stays at 20.
                val delta = (frame.valueState.value as Number).toFloat() - consumed.value
                if (!MathUtils.isNearZero(delta)) {
                    // Stop when the dispatcher could not consume the whole delta
                    if (!MathUtils.isNearZero(delta - dispatcher.dispatchScroll(context, delta))) {
                        frame.cancelAnimation()
                        return Unit
                    } else {
                        consumed.value = (consumed.value + delta)
                    }
                }
                // The stop predicate is checked even when the delta was near zero and nothing was
                // dispatched.
                if (shouldStop.invoke(consumed.value) as Boolean) {
                    frame.cancelAnimation()
                }

                Unit
            }
            // Adds a single item to the content scope under the fixed key "empty-content", holding
            // a block built from the config, style, action and title.
            17 -> {
                val config = this.capturedFirst as EmptyStateConfig
                val style = this.capturedSecond as EmptyStateStyle
                val onAction = this.capturedThird as Function0<*>
                val title = this.capturedFourth as Function0<*>

                val scope = param as ContentScope

                val item = EmptyContentBlock(config, style, onAction, title)

                ContentScope.addItem(
                    scope,
                    "empty-content",
                    ComposableBlock(
                        item,
                        true,
                        1925497596
                    ),
                    2
                )
                Unit
            }
            // Handles the end of a request. Error code 3 starts a retry task; any other outcome
            // settles the pending result.
            18 -> {
                val request = this.capturedFirst as RetryingRequest
                val deferred = this.capturedSecond as DeferredResult
                val pending = this.capturedThird as PendingRequest
                val params = this.capturedFourth as RequestParams

                val error = param as Throwable?
                when {
                    // On a retry the pending result is left untouched here, so whatever waits on
                    // it keeps waiting.
                    error is RequestException && error.code == 3 -> {
                        qfb.C(
                            request.owner.scope,
                            null,
                            null,
                            SwitchingTask(request, params, pending, null, 10),
                            3
                        )
                    }
                    else -> {
                        val result = pending.result
                        when {
                            // A null error counts as success, and the result is completed with the
                            // deferred's completed value.
                            error == null -> {
                                result.complete(deferred.getCompleted())
                            }
                            // Cancellation is passed on as a cancel and not as a failure. Every
                            // other error fails the result.
                            error is CancellationException -> {
                                result.cancelWith(error)
                            }
                            else -> {
                                result.fail(error)
                            }
                        }
                    }
                }
                Unit
            }

            else -> {
                // Handles a permission answer for kind 19 and for any kind without its own branch.
                val onGranted = this.capturedFirst as Function0<*>
                val eventHandler = this.capturedSecond as EventHandler?
                val message = this.capturedFourth as String?
                val onResult = this.capturedThird as Function1<Any?, Any?>

                val granted =
                    (param as Boolean)
                when {
                    granted -> {
                        onGranted.invoke()
                    }
                    else -> {
                        // On denial the message goes to the event handler if there is one, and
                        // onResult always receives "PERMISSION_DENIED".
                        if (eventHandler != null) {
                            EventHandler.handleEvent(eventHandler, message)
                        }

                        onResult.invoke("PERMISSION_DENIED")
                    }
                }
                Unit
            }

        }
    }
}
