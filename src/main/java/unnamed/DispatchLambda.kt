/*
 * Runs one action picked by index each time it is invoked, casting target and argument to the
 * types that action needs. Indices 0 to 11 each have their own branch, and any other index falls
 * to the pending-update branch. The actions are: forwarding key or motion events to ComposeHost,
 * reacting to accessibility scroll changes, removing a registry listener, computing bounds,
 * delivering a callback result, cancelling work by UUID, filling a ValueRef, attaching a node,
 * collecting semantics, and applying layer properties. A target or argument of the wrong type
 * makes the cast throw.
 */
package unnamed

import android.view.KeyEvent
import android.view.MotionEvent

import java.util.UUID

/**
 * Zero-argument function shared by several call sites: [index] picks the action,
 * [target] and [argument] hold the values it captured.
 */
public class DispatchLambda(
    val index: Int,
    val target: Any?,
    val argument: Any?
) : ArityLambda(0), Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The when expression supplies the return value. Branches that exist only for their side
        // effects end in Unit, and branch 4 can also return early.
        return when (index) {
            0 -> ComposeHost.dispatchKeyEvent(target as ComposeHost, argument as KeyEvent)
            1 -> ComposeHost.dispatchMotionEvent(target as ComposeHost, argument as MotionEvent)
            // Compares the current scroll values with the last recorded ones, and refreshes focus
            // bounds and reports a scroll only when at least one axis moved.
            2 -> {
                val bridge = argument as AccessibilityBridge
                val observation = target as ScrollObservation
                val horizontal = observation.horizontalRange
                val vertical = observation.verticalRange
                val oldX = observation.oldXValue
                val oldY = observation.oldYValue
                // An axis with no range or no recorded old value counts as 0f. For example, oldX
                // 10f and a current value of 25f give deltaX 15f, but a first observation with
                // oldX null gives 0f and sends nothing.
                val deltaX = if (horizontal != null && oldX != null) horizontal.value.invoke() - oldX else 0.0f
                val deltaY = if (vertical != null && oldY != null) vertical.value.invoke() - oldY else 0.0f
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val virtualId = bridge.toVirtualViewId(observation.semanticsNodeId)
                    // The content moved, so the cached info of the accessibility-focused node gets
                    // fresh screen bounds. An IllegalStateException here is swallowed so that the
                    // input-focus refresh and the scroll report still run.
                    val accessibilityFocused =
                        bridge.currentNodes().get(bridge.accessibilityFocusedId) as NodeWithBounds?
                    if (accessibilityFocused != null) {
                        try {
                            val wrapper = bridge.accessibilityFocusedInfo
                            if (wrapper != null) {
                                val rect = bridge.boundsInScreen(accessibilityFocused)
                                wrapper.info.setBoundsInScreen(rect)
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    // Same refresh for the input-focused node, independent of the
                    // accessibility-focus result.
                    val inputFocused = bridge.currentNodes().get(bridge.inputFocusedId) as NodeWithBounds?
                    if (inputFocused != null) {
                        try {
                            val wrapper = bridge.inputFocusedInfo
                            if (wrapper != null) {
                                val rect = bridge.boundsInScreen(inputFocused)
                                wrapper.info.setBoundsInScreen(rect)
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    bridge.view.invalidate()
                    // Ranges are stored and the scroll change is sent only when the scrolled node,
                    // its semantics entry and its layout node all exist.
                    val scrolled = bridge.currentNodes().get(virtualId) as NodeWithBounds?
                    if (scrolled != null) {
                        val semanticsEntry = scrolled.node
                        if (semanticsEntry != null) {
                            val treeNode = semanticsEntry.layoutNode
                            if (treeNode != null) {
                                if (horizontal != null) {
                                    bridge.horizontalScrollRanges.set(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    bridge.verticalScrollRanges.set(virtualId, vertical)
                                }
                                bridge.sendScrollChange(treeNode)
                            }
                        }
                    }
                }
                // The baseline is updated even when nothing was sent, so the next call measures
                // its delta from the current values.
                if (horizontal != null) {
                    observation.oldXValue = horizontal.value.invoke()
                }
                if (vertical != null) {
                    observation.oldYValue = vertical.value.invoke()
                }
                Unit
            }
            // Removes the listener while holding the registry lock. stop runs only when this call
            // actually removed it and left the set empty, so removing the same listener twice does
            // not stop the registry again.
            3 -> {
                val registry = (target as ListenerHandle).registry
                val listener = argument as RegistryListener
                synchronized(registry.lock) {
                    if (registry.listeners.remove(listener) && registry.listeners.isEmpty()) {
                        registry.stop()
                    }
                }
                Unit
            }
            // A non-null result from the provider wins. Otherwise the bounds come from the
            // coordinator's measured size, and only while its tail is attached. A null argument
            // makes the cast fail.
            4 -> {
                val provider = target as Function0<*>?
                if (provider != null) {
                    val bounds = provider.invoke() as Bounds?
                    if (bounds != null) {
                        return bounds
                    }
                }
                var coordinator: Coordinator? = argument as Coordinator
                // A detached tail leaves the result null.
                if (!coordinator!!.tail().isAttached) {
                    coordinator = null
                }
                var result: Bounds? = null
                if (coordinator != null) {
                    result = BoundsFactory.of(0L, SizeConversions.toSize(coordinator.measuredSize))
                }
                result
            }
            5 -> {
                (target as CallbackHolder).onResult.invoke(argument as CallbackResult)
                Unit
            }
            // Runs the DispatchAction through runInTransaction and calls SchedulerUtils.schedule
            // only after that call returns.
            6 -> {
                val task = target as CancelByIdTask
                val database = task.database
                val id = argument as UUID
                val action = DispatchAction(16, task, id)
                database.runInTransaction(RunnableAdapter(action, 19))
                SchedulerUtils.schedule(task.owner, task.database, task.schedulers)
                Unit
            }
            // Branches 7 and 8 differ only in where the value written into the ref comes from.
            7 -> {
                (target as ValueRef).value = LocalValues.read(argument as LocalNode, DefaultLocal.INSTANCE)
                Unit
            }
            8 -> {
                (target as ValueRef).value = (argument as ValueNode).currentValue()
                Unit
            }
            9 -> {
                (target as NodeAttacher).attach(argument as ModifierNode)
                Unit
            }
            // Walks the node chain and lets every semantics-flagged node or delegate apply itself
            // to ref.value. The aggregate check on the head skips the walk when no node in the
            // chain has the flag. Merging casts ref.value to SemanticsSettings, so ref.value must
            // already hold one unless a clearing provider created it first.
            10 -> {
                val chain = (target as TreeNode).nodes
                val ref = argument as ValueRef
                // 8 marks nodes that contribute semantics
                if ((chain.head.aggregateChildKindSet and 8) != 0) {
                    var node: ModifierNode? = chain.firstNode
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            // Traverses delegates depth-first without recursion: current holds the
                            // next node to visit, and stack holds any extra branches.
                            var current: ModifierNode? = node
                            var stack: NodeVector? = null
                            while (current != null) {
                                if (current is SemanticsProvider) {
                                    // A clearing provider replaces ref.value with fresh settings,
                                    // discarding what earlier providers wrote.
                                    if (current.shouldClearDescendants()) {
                                        val settings = SemanticsSettings()
                                        ref.value = settings
                                        settings.isClearingSemantics = true
                                    }
                                    if (current.shouldMergeDescendants()) {
                                        (ref.value as SemanticsSettings).isMergingDescendants = true
                                    }
                                    current.applySemantics(ref.value as SemanticsReceiver)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingModifierNode) {
                                    // The first flagged delegate becomes current. When a second
                                    // flagged one is found, both are pushed onto the stack
                                    // instead. For example, flagged A, unflagged B and flagged C:
                                    // A becomes current, then C pushes A and C and clears current.
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    // The stack is allocated only once a second flagged
                                                    // delegate shows up.
                                                    stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.delegateNext
                                    }
                                    // Exactly one flagged delegate means it is visited next
                                    // directly, with no push or pop.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // A handled provider, an unflagged node or several pushed
                                // delegates all continue with the next stack entry. null ends the
                                // walk for this node.
                                current = NodeVectors.popOrNull(stack)
                            }
                        }
                        // Moves on to the next node in the chain.
                        node = node.child
                    }
                }
                Unit
            }
            // Runs the layer block on the shared scope, then compares the resulting shape and clip
            // with the ones stored on the coordinator.
            11 -> {
                val block = target as Function1<LayerScope, Any?>
                val scope = Coordinator.sharedLayerScope
                block.invoke(scope)
                val coordinator = argument as Coordinator
                val sameShape = coordinator.lastShape == scope.shape
                val lastClip = coordinator.lastClip
                val newClip = scope.clip
                val clipChanged = lastClip != newClip
                if (!sameShape || clipChanged) {
                    coordinator.lastShape = scope.shape
                    coordinator.lastClip = newClip
                    // Semantics are invalidated only after properties have been applied at least
                    // once. For example, on the first run layerPropsApplied is false, so a changed
                    // clip only updates the stored values. Later, a clip change, or a new shape
                    // while clipping, invalidates.
                    if (coordinator.layerPropsApplied && (clipChanged || newClip && !sameShape)) {
                        coordinator.layoutNode.invalidateSemantics()
                    }
                }
                coordinator.layerPropsApplied = true
                // The outline is rebuilt on every run from the shape, size, layout direction and
                // density, whether or not anything changed.
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
                Unit
            }
            else -> {
                // Fallback for every index outside 0 to 11.
                val update = argument as PendingUpdate
                val receiver = target as UpdateTarget
                UpdateDispatch.apply(update.host as HostAdapter, receiver, update.payload)
                Unit
            }
        }
    }
}
