/*
 * Packs many different one-argument callbacks into one function object. A constructor stores an
 * integer kind and two captured values, and invoke switches on kind, casting the captures and the
 * argument to whatever types that branch needs. The branches place layout children, merge and clip
 * link styles, complete waiters, launch coroutines, register lifecycle observers and build
 * disposer handles, and call the Tencent IM SDK. Each cast is unchecked, so a kind paired with
 * captures of the wrong types fails with ClassCastException when invoked. Kind 26 builds a second
 * instance of kind 29, which has no branch of its own and takes the else branch.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Instances are immutable once built, so one instance can be invoked many times with different
 * arguments; most branches return Unit, while kinds 11, 14, 15, 17 and 25 to 28 return a value or
 * handle.
 */
class CaseDispatchFunction : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke; 0 to 28 each have a branch, and any other value reaches the
     * else branch, which expects a Thread and a CoroutineScope.
     */
    @JvmField
    val kind: Int

    /**
     * First captured value; its type depends on kind, for example ResourceTracker for kinds 0 and
     * 1 and File for kind 2.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @Suppress("UNUSED_PARAMETER")
    constructor(scope: LinkScope, range: AnnotationRange, updater: TextStateUpdater) {
        // The scope parameter is not stored; this constructor fixes kind 22, the link-style
        // branch, with the range and updater as captures.
        kind = 22
        first = range
        second = updater
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val tracker = first as ResourceTracker
                val session = second as MediaSession
                // Kind 0 records a subscription that pairs the captured session with the invoked
                // argument.
                tracker.subscriptions.add(SubscriptionEntry(session, value))
                Unit
            }
            1 -> {
                val keys = second as Set<*>
                val tracker = first as ResourceTracker
                // Kind 1 looks up only keys in the captured set; a cache entry is either a single
                // MediaSession or a SparseTable holding several.
                if (keys.contains(value)) {
                    val cache = tracker.callbackCache
                    val pending = tracker.pendingOps
                    val entry = cache.get(value)
                    if (entry != null) {
                        if (entry is SparseTable) {
                            val elements = entry.elements
                            val metadata = entry.metadata
                            // Groups 0 through size minus 2 are scanned, so a metadata array of
                            // three words scans groups 0 and 1, and one of one word or none scans
                            // nothing.
                            val lastGroup = metadata.size - 2
                            if (lastGroup >= 0) {
                                var group = 0
                                while (true) {
                                    var word = metadata[group]
                                    // Skip groups whose eight slots are all empty or deleted
                                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Evaluates to 8 for every group before the last and to 7
                                        // for the last: with group 0 and lastGroup 1 the
                                        // difference is -1, its inverse 0 shifts to 0, giving 8;
                                        // with group equal to lastGroup the inverse is -1, which
                                        // shifts to 1, giving 7.
                                        val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                        for (slot in 0 until slots) {
                                            // A metadata byte below 0x80 marks an occupied slot
                                            if ((word and 0xffL) < 128L) {
                                                // Each group covers eight element slots, so group 1,
                                                // slot 3 reads elements[11].
                                                pending.add(elements[(group shl 3) + slot] as MediaSession)
                                            }
                                            // Moves the next slot's metadata byte into the low
                                            // eight bits for the next test.
                                            word = word shr 8
                                        }
                                        // Only the last group scans fewer than eight slots, so
                                        // this ends the scan after it.
                                        if (slots != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            // A non-table entry is treated as a single session and queued
                            // directly.
                            pending.add(entry as MediaSession)
                        }
                    }
                }
                Unit
            }
            2 -> {
                val file = first as File
                val send = second as ConsumerScope
                // Kind 2 offers Unit to the captured channel only when the argument equals the
                // file's name; other names are ignored.
                if ((value as String) == file.name) {
                    ContextElements.offer(send, Unit)
                }
                Unit
            }
            3 -> {
                val node = first as OffsetLayoutNode
                val placeable = second as Placeable
                val scope = value as PlaceableScope
                // Kinds 3 and 5 share this logic: node offsets are rounded to pixels, and
                // placeRelative is used when the node is rtlAware, plain place otherwise.
                val rtlAware = node.rtlAware
                val x = node.x
                if (rtlAware) {
                    PlaceableScope.placeRelative(scope, placeable, scope.roundToPx(x), scope.roundToPx(node.y))
                } else {
                    scope.place(placeable, scope.roundToPx(x), scope.roundToPx(node.y), 0.0f)
                }
                Unit
            }
            4 -> {
                val modifiedNode = first as LayoutInfoHolder
                val placeable = second as Placeable
                val scope = value as PlaceableScope
                // The packed offset holds x in the high 32 bits and y in the low 32, so
                // 0x0000000A00000014 places at x 10, y 20.
                val offset = (modifiedNode.alignment.invoke(scope) as PixelOffset).packedValue
                if (modifiedNode.rtlAware) {
                    PlaceableScope.placeRelativeWithLayer(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                } else {
                    PlaceableScope.placeWithLayer(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                Unit
            }
            5 -> {
                val node = first as ShiftLayoutNode
                val placeable = second as Placeable
                val scope = value as PlaceableScope
                val rtlAware = node.rtlAware
                val x = node.x
                if (rtlAware) {
                    PlaceableScope.placeRelative(scope, placeable, scope.roundToPx(x), scope.roundToPx(node.y))
                } else {
                    scope.place(placeable, scope.roundToPx(x), scope.roundToPx(node.y), 0.0f)
                }
                Unit
            }
            6 -> {
                val onClick = first as Function2<Any?, Any?, Any?>
                val host = second as ComposeHost
                // Kind 6 forwards the argument's coordinates together with the host's current
                // frame value to the captured callback.
                onClick.invoke((value as Position).coordinates, host.currentFrame().value)
                Unit
            }
            7 -> {
                val state: ReadableState = first as MutableState
                val children = second as ArrayList<*>
                val scope = value as PlaceableScope
                val placeChildren = PlaceChildrenFunction(2, children)
                // The approachPass flag is set only while the children are placed and cleared
                // right after, before the state is read.
                scope.approachPass = true
                placeChildren.invoke(scope)
                scope.approachPass = false
                state.getValue()
                Unit
            }
            8 -> {
                val onPurchase = first as Function2<Any?, Any?, Any?>
                val activity = second as Activity
                val product = value as Product
                // Kind 8 passes the product id and the captured activity to the purchase callback.
                onPurchase.invoke(product.productId, activity)
                Unit
            }
            9 -> {
                val valueConsumer = first as ValueConsumer
                val sparseTable = second as SparseTable?
                valueConsumer.accept(value)
                // Kind 9 always hands the argument to the consumer first; the table also receives
                // it only when one was captured.
                if (sparseTable != null) {
                    sparseTable.add(value)
                }
                Unit
            }
            10 -> {
                val setup = first as AppsFlyerUserSetup
                var cause = second as Throwable?
                var error = value as Throwable?
                synchronized(setup.lock) {
                    // Kind 10, under the setup lock: a CancellationException argument is dropped,
                    // and any other error is attached as suppressed to the captured cause; with
                    // cause IOException and a CancellationException argument, failure becomes that
                    // IOException with nothing suppressed.
                    if (cause != null) {
                        if (error != null) {
                            if (error is CancellationException) {
                                error = null
                            }
                            if (error != null) {
                                ThrowableUtils.addSuppressed(cause, error)
                            }
                        }
                    } else {
                        // Without a captured cause, failure is cleared regardless of the argument.
                        cause = null
                    }
                    setup.failure = cause
                    val state = setup.state
                    val next = ShutDownState.ShutDown
                    // The state moves to ShutDown inside the same lock that records failure.
                    state.update(null, next)
                }
                Unit
            }
            11 -> {
                val owner = first as LifecycleOwnerRef?
                val stateRef = second as RefHolder
                // Kind 11 wraps the state holder in an observer and registers it only when an
                // owner with a lifecycle exists.
                val observer = StateRefObserver(stateRef, 2)
                if (owner != null) {
                    val lifecycle = owner.getLifecycle()
                    if (lifecycle != null) {
                        lifecycle.addObserver(observer)
                    }
                }
                // With no owner, the holder is moved straight to the ON_RESUME target state and
                // updated; the returned Joiner keeps the owner, observer and holder together.
                if (owner == null) {
                    val event = LifecycleEvent.ON_RESUME
                    stateRef.state = event.getTargetState()
                    stateRef.update()
                }
                Joiner(owner, observer, stateRef, 8)
            }
            12 -> {
                val flowMutablePair = first as StateHolder
                val name = second as ContentKey
                val key = value as ContentKey
                // Kind 12 publishes the captured key together with the argument as one pair in the
                // holder's state.
                val contentPair = ContentPair(name, key)
                flowMutablePair.state.setValue(contentPair)
                Unit
            }
            13 -> {
                val scrollHandle = first as ScrollHandle
                val state = second as ScrollController
                val delta = value as DragEvent
                // Kind 13 flips the drag offset when reversed, zeroes one of its components
                // depending on orientation, then scrolls by the result.
                val direction = if (delta.reversed) -1.0f else 1.0f
                val offset = delta.offset
                scrollHandle.scrollBy(
                    1,
                    Offset.times(
                        direction,
                        if (state.orientation == Orientation.Horizontal) Offset.copy(offset, 0.0f, 1) else Offset.copy(offset, 0.0f, 2)
                    )
                )
                Unit
            }
            14 -> {
                val deserializer = first as StateDeserializer
                val config = second as DecoderConfig
                val bundle = value as Bundle
                // Kind 14 returns the decoded value built from the argument bundle and captured
                // config.
                BundleDecoder(bundle, config).decode(deserializer)
            }
            15 -> {
                val context = first as Context
                val account = second as MutableState
                // Kind 15 stores the account derived from the context and returns a disposer.
                account.setValue(AppUtils.fromContext(context))
                ResultDisposer(5)
            }
            16 -> {
                val callbacks = first as List<Callback>
                val registry = second as WaiterRegistry
                val throwable = value as Throwable?
                if (throwable != null) {
                    // Kind 16 fails every captured callback with the throwable when one is given;
                    // otherwise each is resumed with Unit.
                    val iterator = callbacks.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as CallbackImpl).fail(throwable)
                    }
                } else {
                    for (callback in callbacks) {
                        (callback as CallbackImpl).resume(Unit)
                    }
                }
                // Callbacks are removed from the registry only after all of them have been
                // completed, and under the registry lock.
                synchronized(registry.lock) {
                    registry.waiters.removeAll(callbacks)
                }
                Unit
            }
            17 -> {
                val hashMap = first as HashMap<Any?, Any?>
                val context = second as ResolveContext
                val key = value as ResourceKey
                var result: Any? = null
                // Kind 17 requires an entry for the key; a missing one goes to failArgument,
                // otherwise the stored argument pair is resolved and returned.
                val entry = hashMap.get(key)
                if (entry != null) {
                    val arguments = entry as ArgumentPair
                    result = key.resolve(context, arguments.first, arguments.second)
                } else {
                    Errors.failArgument("Required value was null.")
                }
                result
            }
            18 -> {
                val taskScope = first as TaskScope
                val target = second as EventTarget
                val payload = value as EventPayload
                // Kind 18 launches a task for the target and payload on DispatcherHolder.context.
                CoroutineLauncher.launch(taskScope, DispatcherHolder.context, null, ScopedSuspendTask(target, payload, null, 11), 2)
                Unit
            }
            19 -> {
                val client = first as ImSdkClient
                val messages = second as ArrayList<String>
                val callback = value as V2TIMCallback
                // Kind 19 passes the message list and callback to the client bridge.
                client.bridge.handleMessages(messages, callback)
                Unit
            }
            20 -> {
                val client = first as ImSdkClient
                val messageId = second as String
                val callback = value as V2TIMValueCallback<List<V2TIMMessage>>
                var result: Any? = null
                val bridge = client.bridge
                val messageIds = listOf(messageId)
                // Kind 20 queries the SDK for the single message id only after the bridge reports
                // initialization; otherwise failState is called.
                if (bridge.initialized) {
                    V2TIMManager.getMessageManager().findMessages(messageIds, callback)
                    result = Unit
                } else {
                    Errors.failState("Tencent IM SDK must be initialized before finding messages")
                }
                result
            }
            21 -> {
                val block = first as Function0<Any?>
                val condition = second as Function0<Boolean>?
                val resource = value as CloseableResource
                block.invoke()
                // Kind 21 runs the block first; a missing condition counts as completed, and the
                // resource is closed only when completed.
                val completed = if (condition != null) condition.invoke() else true
                if (completed) {
                    resource.close()
                }
                Unit
            }
            22 -> {
                val range = first as AnnotationRange
                // Kind 22 layers the styles: bit 1 of the interaction flags adds focusedStyle over
                // the base style, bit 2 adds hoveredStyle, and bit 4 adds pressedStyle; flags 5
                // give base merged with focused, then with pressed.
                val interaction = (second as TextStateUpdater).interaction
                val styleScope = value as StyleScope
                val link = range.item as LinkAnnotation
                val baseStyle = link.getStyles()?.style
                var focusedStyle: SpanStyle? =
                    if ((interaction.getFlags() and 1) != 0) link.getStyles()?.focusedStyle else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.merge(focusedStyle)
                }
                var hoveredStyle: SpanStyle? =
                    if ((interaction.getFlags() and 2) != 0) link.getStyles()?.hoveredStyle else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                var pressedStyle: SpanStyle? = null
                if ((interaction.getFlags() and 4) != 0) {
                    pressedStyle = link.getStyles()?.pressedStyle
                }
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                val flag = ActionFlag(0)
                // The new current style is rebuilt from base each time, so earlier results are not
                // stacked on top of each other.
                styleScope.current = styleScope.base.combine(ActionRunner(flag, range, mergedStyle, 9))
                Unit
            }
            23 -> {
                val scope = first as LinkScope
                val range = second as AnnotationRange
                val graphics = value as GraphicsScope
                val text = scope.text
                val layoutState = scope.layoutState
                val layout = layoutState.getValue() as LayoutResult?
                val layoutText = layout?.input?.text
                var path: ShapePath? = null
                // Clip only while the layout still belongs to the same text
                if (text == layoutText) {
                    val current = layoutState.getValue() as LayoutResult?
                    if (current != null) {
                        val paragraphs = current.paragraphs
                        // No clip is set when visibleRange returns null.
                        val visible = LinkScope.visibleRange(range, current)
                        if (visible != null) {
                            val end = visible.end
                            val start = visible.start
                            val rangePath = current.getPathForRange(start, end)
                            val firstBounds = current.getBoundingBox(start)
                            // end is exclusive, so end minus 1 is the last character inside the
                            // range.
                            val lastOffset = end - 1
                            val lastBounds = current.getBoundingBox(lastOffset)
                            // A single-line range starts at the smaller left of its first and last
                            // boxes, for example 10 from lefts 40 and 10; a range spanning lines
                            // starts at 0.
                            val left = if (paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(lastOffset)) {
                                Math.min(lastBounds.left, firstBounds.left)
                            } else {
                                0.0f
                            }
                            val top = firstBounds.top
                            // Move the path by the negated (left, top) offset
                            rangePath.translate(
                                ((left.toRawBits().toLong() shl 32) or (0xffffffffL and top.toRawBits().toLong())) xor -0x7fffffff80000000L
                            )
                            // After translation, the range's (left, top) corner sits at the origin
                            // of the path.
                            path = rangePath
                        }
                    }
                }
                // Without a path the graphics scope is left unchanged, with no shape and no clip.
                val shape = if (path != null) PathShape(path) else null
                if (shape != null) {
                    graphics.setShape(shape)
                    graphics.setClip(true)
                }
                Unit
            }
            24 -> {
                val placements = first as List<*>?
                val lazyPlacements = second as List<*>?
                val scope = value as PlaceableScope
                // Kind 24 places the fixed pairs at their packed offsets, then the pairs whose
                // offsets come from providers.
                if (placements != null) {
                    val size = placements.size
                    for (index in 0 until size) {
                        val pair = placements[index] as Pair<*, *>
                        PlaceableScope.placeRelativeAtOffset(scope, pair.first as Placeable, (pair.second as PixelOffset).packedValue)
                    }
                }
                if (lazyPlacements != null) {
                    val size = lazyPlacements.size
                    for (index in 0 until size) {
                        val pair = lazyPlacements[index] as Pair<*, *>
                        val placeable = pair.first as Placeable
                        // The provider runs at placement time; a missing provider places at offset
                        // 0.
                        val offsetProvider = pair.second as Function0<*>?
                        PlaceableScope.placeRelativeAtOffset(
                            scope,
                            placeable,
                            if (offsetProvider != null) (offsetProvider.invoke() as PixelOffset).packedValue else 0L
                        )
                    }
                }
                Unit
            }
            25 -> {
                val coroutineScope = first as CoroutineScope
                val registry = second as NodeRegistry
                // Kind 25 launches the registry task in the captured scope and returns a disposer.
                CoroutineLauncher.launch(coroutineScope, null, CoroutineStartMode.UNDISPATCHED, PendingSuspendTask(registry, null), 1)
                ScopeDisposer(2)
            }
            26 -> {
                val animatedValue = first as Animatable
                val scope = second as CoroutineScope
                val currentThread = Thread.currentThread()
                // The nested kind 29 instance runs each listener action inline when invoked on the
                // thread that registered it and launches it in the scope otherwise.
                val waitListener = WaitListener(CaseDispatchFunction(29, currentThread, scope))
                (animatedValue as AnimatableImpl).addListener(waitListener)
                // The returned disposer keeps the animatable for later removal of the listener.
                ListenerDisposer(animatedValue, 19)
            }
            27 -> {
                val parent = first as NodeRegistry
                val child = second as NodeRegistry
                // Kind 27 adds the child before returning a disposer that holds both registries.
                parent.children.add(child)
                RegistrationDisposer(11, parent, child)
            }
            28 -> {
                val registry = first as NodeRegistry
                val listener = second as NodeListener
                // Kind 28 only builds a disposer for the registry and listener; no registration
                // happens in this branch.
                RegistrationDisposer(12, registry, listener)
            }
            else -> {
                val thread = first
                val coroutineScope = second as CoroutineScope
                val action = value as Function0<*>
                // Run directly on the owning thread, otherwise hand off to the scope
                if (thread === Thread.currentThread()) {
                    action.invoke()
                } else {
                    CoroutineLauncher.launch(coroutineScope, null, null, StatusRunnable(action, null, 17), 3)
                }
                Unit
            }
        }
    }

    /**
     * Accepts any kind; callers must pass captures matching the casts of that kind's branch.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Parameter order differs from field order: the tracker becomes first and the key set second,
     * matching the casts in kind 1.
     */
    constructor(keys: Set<*>, tracker: ResourceTracker) {
        kind = 1
        second = keys
        first = tracker
    }
}
